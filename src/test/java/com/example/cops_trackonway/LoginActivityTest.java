/*
 * Drives the login screen through its fields and button against BackEnd's users table. The tests
 * cover the redirect when no login is stored, a successful login that fills APP_LOGIN_DATA,
 * refusal of a blank username on the device, the server's refusal message, and the offline
 * messages on the login and home screens. typeAndLogin builds a fresh LoginActivity, types both
 * fields, clicks and returns at once, so each test decides whether to wait for the network answer.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity typeAndLogin(String user, String pass) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_username)).setText(user);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(pass);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void launcherWithoutLoginOpensLoginScreen() {
        // Nothing is stored beforehand, so the home screen is expected to start LoginActivity and
        // finish itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.edit_username).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edit_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void loginStoresOfficerAndOpensHome() throws Exception {
        final LoginActivity activity = typeAndLogin("officer", "secret123");
        // Finishing the login screen marks the point where the answer has been handled, so the
        // next intent and the stored values are checked only after it.
        waitFor(() -> activity.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loginData().getBoolean("login_status", false));
        assertEquals("1", loginData().getString("user_id", null));
        assertEquals("Ravi Kumar", loginData().getString("name", null));
        assertEquals("officer", loginData().getString("username", null));
    }

    @Test
    public void emptyUsernameIsRefusedWithoutCall() {
        // A username of only spaces counts as empty. The toast appears, no progress dialog is ever
        // created, and nothing is started.
        LoginActivity activity = typeAndLogin("  ", "secret123");
        assertEquals("Username is required", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsBackEndRefusal() throws Exception {
        // BackEnd's login matches only when both username and password equal a users row. A wrong
        // password therefore gets an empty array with HTTP 404, and the screen is expected to show
        // that refusal in a snackbar.
        final LoginActivity activity = typeAndLogin("officer", "wrong");
        waitFor(() -> snackbarText(activity) != null);
        assertEquals("Invalid username or password.", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed login must store nothing.
        assertTrue(loginData().getAll().isEmpty());
    }

    @Test
    public void noConnectionIsReportedOnLoginAndHome() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetConnection.checkConnection return false, so both
        // screens take their offline path while being created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("Failed To Connect..!! Retry..",
                snackbarText(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        // Home needs a stored login here; without one it would redirect to login instead of
        // showing its own message.
        storeLogin();
        assertEquals("Unable to load!...Failed to connect.",
                snackbarText(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }
}
