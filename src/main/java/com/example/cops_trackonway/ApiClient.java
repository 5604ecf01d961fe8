package com.example.cops_trackonway;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    // The back end's address: a setting, by default the stand-in on this machine
    public static final String BASE_URL = System.getProperty("api.url", "http://localhost:8080/");
    private static Retrofit retrofit;

    /**
     * Built once, on the first call, from BASE_URL as read at class load. Retrofit rejects a base
     * URL whose path does not end in "/".
     */
    public static Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
