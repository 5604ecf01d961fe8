/*
 * Base class for the Robolectric UI tests. It starts one BackEnd HTTP server on the port taken
 * from ApiClient.BASE_URL. It writes the login preferences that the activities read, and it has
 * helpers that pump the main looper until asynchronous Retrofit results appear. Other helpers read
 * TextView and snackbar text. A subclass calls storeLogin before building an activity that needs a
 * logged-in officer, and wraps any step that depends on a network answer in waitFor.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackEnd;

/** Runs the app in Robolectric against the back end's stand-in, on the port ApiClient points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        // The field is static, so the server is started once and later @BeforeClass calls reuse it
        // instead of binding the same port again.
        if (backEnd == null) {
            backEnd = BackEnd.start(URI.create(ApiClient.BASE_URL).getPort(), "stubs/seed.json");
        }
    }

    /** Stores the login that LoginActivity would store for the stand-in's officer. */
    protected static void storeLogin() {
        // commit() writes synchronously, so the values exist before the next activity is built.
        // The keys are the ones the tests later read through loginData.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_DATA", Context.MODE_PRIVATE).edit()
                .putBoolean("login_status", true).putString("user_id", "1")
                .putString("name", "Ravi Kumar").putString("username", "officer").commit();
    }

    protected static SharedPreferences loginData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_DATA", Context.MODE_PRIVATE);
    }

    /** Runs the main looper (where Retrofit's callbacks arrive) until the condition holds, for at most 5 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // The first idle runs anything already posted before the condition is checked. Each later
        // round sleeps 20 ms so the server thread can progress, then advances the looper 20 ms. A
        // condition that never holds fails with "timed out" after about 5 s, which is roughly 250
        // rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String snackbarText(Activity activity) {
        // Idling first lets a pending Snackbar show reach the view tree. The method returns null
        // when no snackbar text view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
