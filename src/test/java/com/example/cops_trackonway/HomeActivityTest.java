/*
 * Exercises the home screen with a stored login: the greeting and drawer header, the drawer's info
 * and logout items, and the floating button's QR scan, whose result is resolved through BackEnd's
 * qr_scan.php. Each test builds a fresh HomeActivity after storeLogin. chooseFromDrawer fires a
 * menu item and returns the next activity that Robolectric recorded as started.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends AppTestCase {

    private HomeActivity home;

    @Before
    public void openHome() {
        storeLogin();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent chooseFromDrawer(int item) {
        NavigationView navigation = home.findViewById(R.id.nav_view);
        // performIdentifierAction triggers the item through the menu as a tap would.
        // getNextStartedActivity gives null if nothing was started, so the caller's getComponent
        // would then throw.
        navigation.getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeGreetsLoggedInOfficer() {
        // With a login stored, the home screen must not redirect anywhere on creation.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Welcome, Ravi Kumar", text(home, R.id.txt_welcome));
        NavigationView navigation = home.findViewById(R.id.nav_view);
        assertEquals("Ravi Kumar", text(navigation.getHeaderView(0), R.id.navigation_name));
        assertEquals("officer", text(navigation.getHeaderView(0), R.id.navigation_username));
    }

    @Test
    public void drawerAppInfoShowsNameAndVersion() {
        Intent next = chooseFromDrawer(R.id.nav_info);
        assertEquals(AppInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(AppInfoActivity.class, next).setup().get();
        assertEquals("Cops TrackOnWay", text(info, R.id.txt_app_name));
        // The expected text depends on the build's versionName, which AppInfoActivity reads
        // through the package manager.
        assertEquals("Version : 1.0", text(info, R.id.txt_version));
    }

    @Test
    public void drawerLogoutClearsLoginAndOpensLogin() {
        Intent next = chooseFromDrawer(R.id.nav_logout);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout must empty APP_LOGIN_DATA entirely, not just set login_status to false.
        assertTrue(loginData().getAll().isEmpty());
        assertTrue(home.isFinishing());
    }

    @Test
    public void qrScanOfVehicleOpensItsRecord() throws Exception {
        home.findViewById(R.id.fab).performClick();
        // The scanner is started for a result, so it is read from the for-result queue. Clearing
        // the queue afterwards means the later getNextStartedActivity checks see only what the
        // scan results cause.
        IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.getComponent().getClassName());
        assertEquals("QR_CODE", scan.intent.getStringExtra("SCAN_FORMATS"));
        assertEquals("Scan a QR-Code", scan.intent.getStringExtra("PROMPT_MESSAGE"));
        shadowOf(home).clearNextStartedActivities();

        // A cancelled scan must start nothing.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(home).getNextStartedActivity());

        // BackEnd's qr_scan.php walks the TABLES entries in insertion order and answers with the
        // first table that has a row keyed by the code. For this code that is taxi_permit, which
        // the screen must pass on as the table extra.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "KL07TX2020"));
        // The one-element array lets the lambda store the intent it found, because a local
        // variable captured by a lambda must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("taxi_permit", next[0].getStringExtra("table"));
        assertEquals("KL07TX2020", next[0].getStringExtra("id"));

        // No table holds this code, so BackEnd answers an empty array with HTTP 404. The screen is
        // then expected to show the error toast, close its dialog and start nothing.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "ZZ00XX0000"));
        waitFor(() -> "Something went Wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
