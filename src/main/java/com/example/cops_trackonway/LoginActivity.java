/*
 * Shows the login form, checks that both fields are filled, and posts the trimmed credentials to
 * the login endpoint. The first entry of a successful reply is written to the APP_LOGIN_DATA
 * preferences that HomeActivity reads on start, and this screen is replaced by the dashboard.
 * Every other outcome cancels the progress dialog and shows a toast or snackbar, leaving the user
 * here to retry.
 */
package com.example.cops_trackonway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity{

    private Button login;
    private EditText txt_username,txt_password;
    private RelativeLayout main_layout;
    /**
     * Created on each login attempt and cancelled on every callback path, so each request ends
     * with the dialog dismissed.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        login = findViewById(R.id.btn_login);
        txt_username = findViewById(R.id.edit_username);
        txt_password = findViewById(R.id.edit_password);
        main_layout = findViewById(R.id.main_layout);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before validation, so a field of only spaces counts as empty.
                String user = txt_username.getText().toString().trim();
                String pass = txt_password.getText().toString().trim();

                // The dialog and the request start only after validation passes; a failed check
                // only shows a toast.
                if (validateLogin(user, pass)) {
                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.show();
                    doLogin(user, pass);
                }
            }
        });
    }

    private boolean validateLogin(String user, String pass) {
        if (user == null || user.trim().length() == 0) {
            Toast.makeText(this, "Username is required", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pass == null || pass.trim().length() == 0) {
            Toast.makeText(this, "Password is required", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void doLogin(String user, String pass) {
        ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<List<Login>> call = apiInterface.login(user,pass);

        call.enqueue(new Callback<List<Login>>() {
            @Override
            public void onResponse(Call<List<Login>> call, Response<List<Login>> response) {

                // Only a 2xx code other than 202 counts as a login; Retrofit treats 202 as
                // successful, but here it goes to the failed-fetch case in the switch below.
                if(response.isSuccessful() && response.code() != 202){
                    try{
                        // A null body, an empty list or a null status makes one of these calls
                        // throw before apply, so nothing is saved and the catch reports a failed
                        // login.
                        List<Login> result=response.body();
                        SharedPreferences preferences=getSharedPreferences("APP_LOGIN_DATA",MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("login_status",result.get(0).getStatus());
                        editor.putString("user_id",result.get(0).getUser_id());
                        editor.putString("name",result.get(0).getName());
                        editor.putString("username",result.get(0).getUsername());
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so HomeActivity sees the values when it starts.
                        editor.apply();
                        Intent intent=new Intent(LoginActivity.this, HomeActivity.class);
                        progressDialog.cancel();
                        startActivity(intent);
                        // Finishing keeps the login screen off the back stack behind the
                        // dashboard.
                        LoginActivity.this.finish();
                    }catch (Exception e){
                        progressDialog.cancel();
                        Toast.makeText(LoginActivity.this, "Failed To Login...!"+e.toString(), Toast.LENGTH_SHORT).show();
                    }

                }else{
                    progressDialog.cancel();

                    // 404 is read as bad credentials and 202 as a failed fetch; any other code,
                    // such as 500, gets the generic error.
                    switch (response.code()){
                        case 404:
                            Snackbar.make(main_layout, "Invalid username or password.", Snackbar.LENGTH_SHORT).show();
                            break;
                        case 202:
                            Snackbar.make(main_layout, "Failed to fetch...!!", Snackbar.LENGTH_SHORT).show();
                            break;
                        default:
                            Snackbar.make(main_layout, "Error! Please try again!", Snackbar.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<List<Login>> call, Throwable t) {
                progressDialog.cancel();
                Snackbar.make(main_layout, "Error!! Something wents wrong! Try again.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStart() {
        // Only warns when there is no connection; the form still works, and a failed request is
        // reported by onFailure.
        if(!InternetConnection.checkConnection(LoginActivity.this)){
            Snackbar.make(main_layout, "Failed To Connect..!! Retry..", Snackbar.LENGTH_LONG).show();
        }
        super.onStart();
    }
}
