/*
 * Declares the Retrofit endpoints the app calls: a form-encoded login POST and GET lookups keyed
 * by query strings, each answered with a JSON array that Gson turns into a list of the matching
 * model class. Callers build an implementation with create(ApiInterface.class) on the shared
 * client and enqueue the returned Call, so results arrive in a callback rather than as a return
 * value.
 */
package com.example.cops_trackonway;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Every endpoint sends Cache-Control: no-cache, so each lookup asks for fresh server data
     * instead of a cached reply.
     */
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    @POST("user_login.php")
    Call<List<Login>> login(
            @Field("user") String user,
            @Field("pass") String pass
    );

    @Headers("Cache-Control: no-cache")
    @GET("getDetails.php")
    Call<List<FirstCategory>> getFirstCategory(
            @Query("table") String category,
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("getMobiles.php")
    Call<List<Mobiles>> getMobiles(
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("getWorker.php")
    Call<List<Workers>> getWorkers(
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("getBusDetails.php")
    Call<List<Bus>> getBus(
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("search.php")
    Call<List<Search>> search(
            @Query("table") String table,
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("user_details.php")
    Call<List<User>> user(
            @Query("user_id") String user_id
    );

    @Headers("Cache-Control: no-cache")
    @GET("qr_scan.php")
    Call<List<Scan>> scan(
            @Query("key") String key
    );

    @Headers("Cache-Control: no-cache")
    @GET("updateFine.php")
    Call<List<Fine>> updateFine(
            @Query("key") String key,
            @Query("id") String id,
            @Query("desc") String desc,
            @Query("amount") String amount
    );
}
