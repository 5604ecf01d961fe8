/*
 * Sets up a screen whose toolbar shows the title "App info" with a close icon in the up position,
 * and fills a text view with the app's version name read from the package manager. Tapping that up
 * control finishes the activity.
 */
package com.example.cops_trackonway;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AppInfoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        toolbar = findViewById(R.id.toolbar_info);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar, so these calls have to come after it.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle("App info");

        version = findViewById(R.id.txt_version);
        try {
            // The app looks up its own package by name. getPackageInfo declares the checked
            // NameNotFoundException, so the catch shows "unknown" instead of leaving the view
            // empty.
            version.setText("Version : " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("Version : unknown");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() closes the screen, and the value from the super call is passed on unchanged.
        finish();
        return super.onSupportNavigateUp();
    }
}
