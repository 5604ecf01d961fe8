/*
 * Tests the number search screen. Each home button must open it with a category that maps to the
 * right title and table, and typed text must query BackEnd's search.php and list the matches. A
 * late answer for an older keyword must not overwrite the list for a newer one. The last test
 * orders the network answer against the UI by holding BackEnd's monitor, because BackEnd's answer
 * method is synchronized on the same object.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class NumberSearchActivityTest extends AppTestCase {

    @Test
    public void eachHomeButtonSearchesItsCategoryTable() {
        storeLogin();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The three arrays line up by index: button i should open the search with title i, and
        // findTable should map its category to table i.
        int[] buttons = {R.id.btn_mobile, R.id.btn_taxi, R.id.btn_auto, R.id.btn_bus, R.id.btn_goods, R.id.btn_worker};
        String[] categories = {"Mobiles", "Taxi", "Auto", "Bus", "Goods", "Workers"};
        String[] tables = {"used_mobiles", "taxi_permit", "permit", "bus_permit", "goods_permit", "guest_workers"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            NumberSearchActivity search = Robolectric.buildActivity(NumberSearchActivity.class, next).setup().get();
            assertEquals(categories[i], search.getSupportActionBar().getTitle());
            // findTable is called with the Category extra that the button actually set, so this
            // checks both the button and the mapping.
            assertEquals(tables[i], search.findTable(next.getStringExtra("Category")));
        }
    }

    @Test
    public void typingListsMatchesAndTapOpensRecord() throws Exception {
        final NumberSearchActivity activity = Robolectric.buildActivity(NumberSearchActivity.class,
                new Intent().putExtra("Category", "Auto")).setup().get();
        EditText number = activity.findViewById(R.id.edit_regno);
        final RecyclerView list = activity.findViewById(R.id.search_recycle);

        // search.php matches the key as a case-insensitive substring of reg_no, so lower-case
        // "kl07" finds upper-case numbers; the test expects two. Tapping a row must carry the
        // record's table and number to ResultActivity.
        number.setText("kl07");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("KL07AB1234", text(first, R.id.txt_main));
        assertEquals("Suresh Babu", text(first, R.id.txt_sub));
        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("permit", next.getStringExtra("table"));
        assertEquals("KL07AB1234", next.getStringExtra("id"));

        // No reg_no contains "ZZ99", so BackEnd answers an empty array with 404. The screen is
        // expected to show its not-found error and hide the list.
        number.setText("ZZ99");
        final View error = activity.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Ooops!!...Not Found", text(activity, R.id.error_code));
        assertEquals(View.GONE, list.getVisibility());

        // These checks run without waiting: with empty text, the list, the error and the progress
        // view must all be hidden at once.
        number.setText("");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void earlierKeywordsLateAnswerDoesNotReplaceNewerMatches() throws Exception {
        final NumberSearchActivity activity = Robolectric.buildActivity(NumberSearchActivity.class,
                new Intent().putExtra("Category", "Auto")).setup().get();
        EditText number = activity.findViewById(R.id.edit_regno);
        final RecyclerView list = activity.findViewById(R.id.search_recycle);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();

        // While this block holds the lock on backEnd, the synchronized answer method cannot reply
        // to the "kl" request. Idling here gives the screen the chance to send that request first.
        synchronized (backEnd) { // the stand-in answers under this lock: the answer for "kl" waits until the UI settles
            number.setText("kl");
            main.idle();
        }
        long end = System.currentTimeMillis() + 5000;
        // After the lock is released, the "kl" answer is posted to the main looper, which stops
        // being idle. The loop waits for that, for up to 5 s.
        while (main.isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The newer keyword is typed while the "kl" answer is queued. runOneTask runs that older
        // answer, and the list must still be hidden afterwards rather than show the "kl" matches.
        number.setText("kl07cd");
        main.runOneTask();
        assertEquals(View.GONE, list.getVisibility());
        // Only the "kl07cd" answer may fill the list, with its one match.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("KL07CD5678", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_main));
    }
}
