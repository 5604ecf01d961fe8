/*
 * A search-as-you-type screen. The "Category" extra sets the toolbar title and, through findTable,
 * the table name sent with every query. Each text change cancels the call held in searchCall, then
 * either clears the results for empty input or starts a new search through ApiInterface. A
 * successful response replaces the list adapter with a SearchAdapter, which passes the table on to
 * ResultActivity. Error statuses and transport failures fill the error layout. onFailure ignores
 * cancelled calls, so a request superseded by newer typing shows no connection error.
 */
package com.example.cops_trackonway;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberSearchActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Toolbar toolbar;
    private LinearLayout errorLayout;
    private EditText key_search;
    private TextView error_code, error_desc;
    private ApiInterface apiInterface;
    /**
     * Holds the latest successful result list; each new response replaces it.
     */
    private List<Search> search;
    /**
     * Holds only the most recent request, which is the one cancelled when the next keystroke
     * arrives.
     */
    private Call<List<Search>> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_search);

        Intent intent = getIntent();
        String search_category = intent.getStringExtra("Category");
        // findTable switches on this string, so a launching Intent without a "Category" extra
        // makes the switch throw a NullPointerException.
        final String table = findTable(search_category);
        toolbar = findViewById(R.id.toolbar_popup);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle(search_category);

        key_search = findViewById(R.id.edit_regno);
        // Focuses the input field so that typing can start at once.
        key_search.requestFocus();
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.search_recycle);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        errorLayout = findViewById(R.id.layout_error);
        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);

        key_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Cancelling the earlier call sends it to onFailure with isCanceled true. For
                // example, typing "KL" starts a search for "K", which is cancelled when the search
                // for "KL" starts.
                if (searchCall != null) {
                    searchCall.cancel();
                }
                // When the field is cleared, no request is made and the spinner and list are
                // hidden, leaving the screen blank. A single space is not empty, so it still
                // starts a search.
                if (charSequence.toString().equals("")) {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    startSearch(table, charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Table is final so that the callback can capture it for the SearchAdapter it builds. The
     * keyword is sent exactly as typed.
     */
    public void startSearch(final String Table, String keyword) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        searchCall = apiInterface.search(Table, keyword);
        searchCall.enqueue(new Callback<List<Search>>() {
            @Override
            public void onResponse(Call<List<Search>> call, Response<List<Search>> response) {
                // Hidden first, so the spinner stops on both success and error statuses.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    search = response.body();
                    // A new adapter is built on each response rather than updating the old one;
                    // the table rides along for the row clicks.
                    recyclerView.setAdapter(new SearchAdapter(search, NumberSearchActivity.this, Table));
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Uses the same status-to-message mapping as the mobiles screen. For example,
                    // 500 shows "Internal Server error." and any unlisted code shows the default
                    // text.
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
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Search>> call, Throwable t) {
                // A call cancelled by a newer keystroke ends here and must leave the views alone,
                // because the newer search now owns the spinner.
                if (call.isCanceled()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Maps a category label to a table name. For example, "Taxi" gives "taxi_permit" and "Workers"
     * gives "guest_workers". Any unlisted label gives "table", and a null label throws at the
     * switch.
     */
    public String findTable(String category)
    {
        String Table = "table";
        switch (category){
            case "Mobiles": Table = "used_mobiles";
                break;
            case "Taxi": Table = "taxi_permit";
                break;
            case "Auto": Table = "permit";
                break;
            case "Bus": Table = "bus_permit";
                break;
            case "Goods": Table = "goods_permit";
                break;
            case "Workers": Table = "guest_workers";
                break;
            default: Table = "table";
        }
        return Table;
    }
}
