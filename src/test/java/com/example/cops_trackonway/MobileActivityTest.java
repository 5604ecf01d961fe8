/*
 * Checks that opening a used_mobiles record through ResultActivity hands over to MobileActivity.
 * MobileActivity must list each BackEnd row whose imei_no equals the id, and tapping a row's card
 * toggles its hidden detail section.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MobileActivityTest extends AppTestCase {

    @Test
    public void usedMobileRecordListsEveryRecordOfItsImei() throws Exception {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("table", "used_mobiles").putExtra("id", "356938035643809")).setup().get();
        // ResultActivity is expected to forward at once and finish, without showing the record
        // itself.
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(MobileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(result.isFinishing());

        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class, next).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_mobile);
        // BackEnd's getMobiles.php returns every used_mobiles row with that exact imei_no, and the
        // test expects two. The second row's fields are then read through its view holder.
        waitFor(() -> list.getChildCount() == 2);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Galaxy A50", text(second, R.id.txt_head1));
        assertEquals("356938035643809", text(second, R.id.txt_head2));
        assertEquals("Smart Phones", text(second, R.id.txt_head3));
        assertEquals("Nikhil V", text(second, R.id.txt_seller_name));
        assertEquals("Palarivattom, Kochi", text(second, R.id.txt_seller_address));
        assertEquals("9847000052", text(second, R.id.txt_seller_mobile));
        assertEquals("2026-11-20", text(second, R.id.txt_date));
        assertEquals("16:40", text(second, R.id.txt_time));

        View hidden = second.findViewById(R.id.layout_hide);
        assertEquals(View.GONE, hidden.getVisibility());
        // Each click on the card flips the section: GONE to VISIBLE, then back to GONE.
        second.findViewById(R.id.card_view).performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());
        second.findViewById(R.id.card_view).performClick();
        assertEquals(View.GONE, hidden.getVisibility());
    }
}
