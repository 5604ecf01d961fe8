/*
 * Shows the records returned for the "id" string extra. onCreate sets up the toolbar, the list and
 * the status views, then calls loadData, which fetches a list of Mobiles records asynchronously
 * through ApiInterface. A usable body goes to a MobileAdapter and turns on the success layout. An
 * HTTP error status picks a message by code, and a transport failure shows a connection message;
 * both show the error layout. Each callback path hides the progress bar, and the callbacks write
 * to views that onCreate must have looked up before loadData runs.
 */
package com.example.cops_trackonway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileActivity extends AppCompatActivity {

    private Toolbar mobile_tool;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new MobileAdapter on every successful response; nothing else reads it.
     */
    private RecyclerView.Adapter mobile_adapter;
    private ApiInterface apiInterface;
    private List<Mobiles> mobiles;
    private TextView error_code, error_desc;
    private ProgressBar progressBar;
    private RelativeLayout success_layout, error_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);

        Intent intent = getIntent();
        // The value is null when the launching Intent has no "id" extra; it is passed on to
        // loadData unchanged.
        String search_key = intent.getStringExtra("id");

        mobile_tool = findViewById(R.id.toolbar_mobile);
        setSupportActionBar(mobile_tool);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The up button, drawn as a close icon, leads to onSupportNavigateUp, which finishes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle("Search Result");
        recyclerView = findViewById(R.id.recycler_mobile);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not depend on its items, so RecyclerView can skip a relayout of
        // itself when items change.
        recyclerView.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);

        success_layout = findViewById(R.id.succes_layout);
        error_layout = findViewById(R.id.error_layout);

        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);

        // Called last because its callbacks write to every view found above.
        loadData(search_key);
    }

    /**
     * Builds the API interface from ApiClient on each call. enqueue runs the request off the main
     * thread, and Retrofit on Android delivers onResponse and onFailure back on the main thread,
     * so the callbacks can touch views directly.
     */
    public void loadData(String id) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        apiInterface.getMobiles(id).enqueue(new Callback<List<Mobiles>>() {
            @Override
            public void onResponse(Call<List<Mobiles>> call, Response<List<Mobiles>> response) {
                // Success needs both a 2xx status and a non-null body. An empty list still counts,
                // so it shows the success layout with no rows.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        mobiles = response.body();
                        mobile_adapter = new MobileAdapter(mobiles, MobileActivity.this);
                        recyclerView.setAdapter(mobile_adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                    }
                    success_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                }
                else {
                    // Picks a title and description by status. For example, 404 shows
                    // "Ooops!!...Not Found" with an empty description, and a 401 or any other
                    // unlisted code falls to the default text.
                    switch (response.code()) {
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                    }
                    success_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the spinner stops whether the data or an error was
                // shown.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Mobiles>> call, Throwable t) {
                // Reached when the call throws rather than returning a status, such as on a
                // network error; only a generic connection message is shown.
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                success_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this activity before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }
}
