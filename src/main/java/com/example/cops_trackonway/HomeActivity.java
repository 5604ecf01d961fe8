/*
 * Runs the signed-in dashboard: six buttons open NumberSearchActivity with a Category extra naming
 * what to search, a floating button starts a QR scan, and a navigation drawer offers app info and
 * logout. onStart reads the login data that LoginActivity stored under APP_LOGIN_DATA and either
 * greets the user or clears that data and returns to the login screen. A scanned code goes to the
 * scan endpoint, and the first result's table, together with the scanned text, opens
 * ResultActivity. The progress dialog shown before that request is shared with the callback, which
 * cancels it on every outcome.
 */
package com.example.cops_trackonway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Button btn_mobile, btn_auto, btn_taxi, btn_goods, btn_bus, btn_workers;
    private LinearLayout dashboard;
    private TextView welcome,nav_name,nav_username;
    /**
     * Holds the latest scan response; each callback overwrites it, and only the callback reads it.
     */
    private List<Scan> result;

    private FloatingActionButton fab;
    private IntentIntegrator qrScan;
    /**
     * Created anew for each scan result and cancelled from the network callback, so it must be
     * assigned before checkData runs.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dashboard = findViewById(R.id.layout_dashbord);
        // One integrator serves every scan; its settings are applied again on each button press.
        qrScan=new IntentIntegrator(this);

        btn_mobile         = findViewById(R.id.btn_mobile);
        btn_auto           = findViewById(R.id.btn_auto);
        btn_taxi           = findViewById(R.id.btn_taxi);
        btn_goods          = findViewById(R.id.btn_goods);
        btn_bus            = findViewById(R.id.btn_bus);
        btn_workers        = findViewById(R.id.btn_worker);
        welcome            = findViewById(R.id.txt_welcome);

        btn_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Category extra carries one of six fixed strings (Mobiles, Taxi, Auto, Bus,
                // Goods, Workers), set per button; the slide animations replace the default
                // transition.
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Mobiles");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        btn_taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Taxi");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        btn_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Auto");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        btn_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Bus");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        btn_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Goods");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        btn_workers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(HomeActivity.this,NumberSearchActivity.class);
                intent.putExtra("Category","Workers");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up,R.anim.slide_down);
            }
        });

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning is limited to QR formats, silent and orientation-locked; initiateScan
                // starts the scanner, whose result comes back through onActivityResult.
                qrScan.setBeepEnabled(false);
                qrScan.setOrientationLocked(true);
                qrScan.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                qrScan.setPrompt("Scan a QR-Code");
                qrScan.initiateScan();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The name and username views live in the drawer header, not the main layout, so they are
        // looked up through getHeaderView(0).
        View headerView = navigationView.getHeaderView(0);

        nav_name = headerView.findViewById(R.id.navigation_name);
        nav_username=headerView.findViewById(R.id.navigation_username);

        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets that icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {

        } else if (id == R.id.nav_home) {

        } else if (id == R.id.nav_info) {
            startActivity(new Intent(HomeActivity.this, AppInfoActivity.class));
        } else if (id == R.id.nav_logout) {
            // Logout runs only when InternetConnection reports a connection; otherwise the stored
            // session stays and a snackbar is shown.
            if (InternetConnection.checkConnection(HomeActivity.this)) {
                SharedPreferences preferences = getSharedPreferences("APP_LOGIN_DATA", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("login_status");
                editor.remove("user_id");
                editor.remove("name");
                editor.remove("username");
                // clear() empties the whole preferences file anyway, so after the commit no login
                // key remains, and onStart would send the user back to login.
                editor.clear();
                editor.commit();
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                // finish removes the dashboard, so Back from the login screen cannot return to it.
                finish();
            } else {
                Snackbar.make(dashboard, "Failed to connect.", Snackbar.LENGTH_LONG).show();
            }
        }
        // The drawer closes after every selection, including items that do nothing, and returning
        // true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onStart() {
        // The defaults make a missing session fail the check below: status false and user id "0".
        SharedPreferences preferences = getSharedPreferences("APP_LOGIN_DATA", MODE_PRIVATE);
        Boolean status = preferences.getBoolean("login_status", false);
        String id = preferences.getString("user_id", "0");
        String name = preferences.getString("name", "Null");
        String username = preferences.getString("username", "Null");

        // Both a true status and an id other than "0" are needed; for example, a stored status of
        // true with no user_id reads id "0" and still goes to login.
        if (status && !"0".equals(id)) {
            welcome.setText("Welcome, " + name);
            nav_username.setText(username);
            nav_name.setText(name);
        } else {
            // An invalid session is wiped so no partial login data survives, then the login screen
            // replaces this one.
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finish();
        }

        // The connection check only shows a warning; it does not stop the dashboard from showing.
        if (!InternetConnection.checkConnection(HomeActivity.this)) {
            Snackbar.make(dashboard, "Unable to load!...Failed to connect.", Snackbar.LENGTH_LONG).show();
        }
        super.onStart();
    }


//    QR SCAN..............................................................................................................

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if (result != null) {
            // Null contents means the scan was cancelled, so nothing happens and no dialog
            // appears.
            if (result.getContents() != null) {
                try {
                    progressDialog = new ProgressDialog(HomeActivity.this);
                    progressDialog.show();
                    // The try only covers showing the dialog and starting the request; errors in
                    // the later network callback are handled there.
                    checkData(result.getContents());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Something wents wrong!! Try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void checkData(final String key) {

        ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        // The scanned text is sent unchanged as the key parameter.
        Call<List<Scan>> call = apiInterface.scan(key);

        call.enqueue(new Callback<List<Scan>>() {
            @Override
            public void onResponse(Call<List<Scan>> call, Response<List<Scan>> response) {
                result = response.body();
                // A null body, as with a non-2xx response, or an empty list ends in a toast;
                // otherwise only the first element's table is used.
                if (result == null || result.isEmpty()) {
                    progressDialog.cancel();
                    Toast.makeText(HomeActivity.this, "Something went Wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent=new Intent(HomeActivity.this,ResultActivity.class);
                intent.putExtra("table",result.get(0).getTable());
                // ResultActivity receives the table name from the server and the scanned text
                // itself as the id.
                intent.putExtra("id",key);
                progressDialog.cancel();
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<List<Scan>> call, Throwable t) {
                // Network failures also cancel the dialog, so it does not stay on screen.
                progressDialog.cancel();
                Toast.makeText(HomeActivity.this, "Something went Wrong!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
