/*
 * Covers the record screen for each kind of table: vehicle permits with their fine form, bus
 * routes, guest workers without the fine form, the not-found state, sharing as plain text,
 * submitting a fine to BackEnd, and the six expandable cards. openRecord starts ResultActivity
 * with table and id extras and waits until the progress view is GONE. share taps the share button
 * and returns the text of the ACTION_SEND intent it started.
 */
package com.example.cops_trackonway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ResultActivityTest extends AppTestCase {

    private ResultActivity openRecord(String table, String id) throws Exception {
        final ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("table", table).putExtra("id", id)).setup().get();
        // Waiting on the progress view rather than on data lets one helper serve both found and
        // not-found records.
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    private String share(ResultActivity activity) {
        activity.findViewById(R.id.btn_share).performClick();
        // The started intent itself must be the ACTION_SEND one with type text/plain, since
        // action, type and text are read straight off it.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void vehicleRecordShowsPermitAndFineForm() throws Exception {
        // getDetails.php returns the whole goods_permit row whose reg_no equals the id, and each
        // labelled field on screen is checked against it.
        ResultActivity activity = openRecord("goods_permit", "KL07GD3030");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_data).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fine).getVisibility());
        assertEquals("Register Number : KL07GD3030", text(activity, R.id.txt_reg_no));
        assertEquals("Permit Number : GP-3001", text(activity, R.id.txt_permit_no));
        assertEquals("Expiry : 2027-09-30", text(activity, R.id.txt_permit_expiry));
        assertEquals("Halt Point : Harbour Yard", text(activity, R.id.txt_stand));
        assertEquals("Halt Number : 5", text(activity, R.id.txt_halt_no));
        assertEquals("Police Station : North Station", text(activity, R.id.txt_station));
        assertEquals("Name : Varghese P", text(activity, R.id.txt_owner));
        assertEquals("To : 2027-08-01", text(activity, R.id.txt_fitness_to));
        assertEquals("Policy : POL-5521", text(activity, R.id.txt_policy));
        assertEquals("Tax : TAX-7721", text(activity, R.id.txt_tax));
        assertEquals("Driver : Sajan T", text(activity, R.id.txt_driver));
        assertEquals("Licence : DL-8821", text(activity, R.id.txt_licence));

        // With no permit row for this number, BackEnd answers an empty array with 404. The fail
        // layout must show while the data layout stays hidden.
        activity = openRecord("permit", "KL00XX0000");
        assertEquals("Ooops!!...Not Found", text(activity, R.id.error_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_data).getVisibility());
    }

    @Test
    public void busRecordShowsRoute() throws Exception {
        // Bus records come from getBusDetails.php. The text views used for halt point and halt
        // number carry the route's start and end instead.
        ResultActivity activity = openRecord("bus_permit", "KL07BS4040");
        assertEquals("Register Number : KL07BS4040", text(activity, R.id.txt_reg_no));
        assertEquals("Strting : Kochi", text(activity, R.id.txt_stand));
        assertEquals("Ends : Thrissur", text(activity, R.id.txt_halt_no));
        assertEquals("Name : Gopan R", text(activity, R.id.txt_driver));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fine).getVisibility());
    }

    @Test
    public void workerRecordShowsWorkerAndSharesIt() throws Exception {
        // Worker records are found by worker_mobile in guest_workers, and the same text views
        // carry worker labels. The photo is shown and the fine form hidden, which matches
        // BackEnd's updateFine, since it accepts only numbers found in tables keyed by reg_no.
        ResultActivity activity = openRecord("guest_workers", "9000000001");
        assertEquals("Name : Ramesh Mondal", text(activity, R.id.txt_reg_no));
        assertEquals("Mobile : 9000000001", text(activity, R.id.txt_permit_no));
        assertEquals("Age : 29", text(activity, R.id.txt_permit_expiry));
        assertEquals("Adhaar : 1234-5678-9012", text(activity, R.id.txt_stand));
        assertEquals("Voter ID : WB/01/123456", text(activity, R.id.txt_halt_no));
        assertEquals("Police Station : Central Station", text(activity, R.id.txt_station));
        assertEquals("Address : Village Road, Malda", text(activity, R.id.txt_owner));
        assertEquals("Address : Camp 4, Industrial Area", text(activity, R.id.txt_fitness_from));
        assertEquals("Name : Biju Constructions", text(activity, R.id.txt_policy));
        assertEquals("Name : Sunita Mondal", text(activity, R.id.txt_tax));
        assertEquals("Added By : Ravi Kumar", text(activity, R.id.txt_driver));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_worker).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_fine).getVisibility());

        // The shared text must begin with the app name and put each section heading on its own
        // line before its fields.
        String shared = share(activity);
        assertTrue(shared.startsWith("TrackonWay"));
        assertTrue(shared.contains("Worker Details\nName : Ramesh Mondal\n"));
        assertTrue(shared.contains("Added By : Ravi Kumar"));
    }

    @Test
    public void shareSendsVehicleDetails() throws Exception {
        String shared = share(openRecord("taxi_permit", "KL07TX2020"));
        assertTrue(shared.startsWith("TrackonWay"));
        assertTrue(shared.contains("Vehicle Details\nRegister Number : KL07TX2020\n"));
        assertTrue(shared.contains("Owner Details\n"));
        assertTrue(shared.contains("Name : Fathima Beevi\nMobile : 9847000011"));
        assertTrue(shared.contains("Licence : DL-8811"));
    }

    @Test
    public void fineIsRequiredThenRecordedForOfficer() throws Exception {
        // The test stores the login before opening the screen, and the recorded cop_id is later
        // checked against the stored user_id "1".
        storeLogin();
        final ResultActivity activity = openRecord("permit", "KL07CD5678");
        EditText desc = activity.findViewById(R.id.edit_desc);
        EditText amount = activity.findViewById(R.id.edit_amount);
        View submit = activity.findViewById(R.id.btn_submit);

        // With both fields empty, both must be flagged. With only the description filled, the
        // amount must keep its error, and no progress dialog may be created.
        submit.performClick();
        assertEquals("Field required", desc.getError());
        assertEquals("Field required", amount.getError());
        desc.setText("No helmet");
        submit.performClick();
        assertEquals("Field required", amount.getError());
        assertNull(ShadowDialog.getLatestDialog());

        // With both fields filled, the screen calls updateFine.php. BackEnd records the fine only
        // when the number is in a table keyed by reg_no, and answers with the fine's id, date,
        // desc and amount.
        amount.setText("500");
        submit.performClick();
        waitFor(() -> snackbarText(activity) != null);
        assertEquals("Success... Data Updated.", snackbarText(activity));
        // A successful submit must clear both fields.
        assertEquals("", desc.getText().toString());
        assertEquals("", amount.getText().toString());
        JsonArray fines = backEnd.fines();
        // fines() returns a deep copy in insertion order, so the last element is this submission
        // even if other tests sharing the same server have recorded fines.
        JsonObject fine = fines.get(fines.size() - 1).getAsJsonObject();
        assertEquals("KL07CD5678", fine.get("reg_no").getAsString());
        assertEquals("1", fine.get("cop_id").getAsString());
        assertEquals("No helmet", fine.get("desc").getAsString());
        assertEquals("500", fine.get("amount").getAsString());
    }

    @Test
    public void eachCardExpandsAndCollapses() throws Exception {
        ResultActivity activity = openRecord("permit", "KL07AB1234");
        int[] buttons = {R.id.btn_plus_1, R.id.btn_plus_2, R.id.btn_plus_3, R.id.btn_plus_4, R.id.btn_plus_5,
                R.id.btn_plus_6};
        int[] layouts = {R.id.expand_layout_1, R.id.expand_layout_2, R.id.expand_layout_3, R.id.expand_layout_4,
                R.id.expand_layout_5, R.id.expand_layout_6};
        // For each pair, a first click must open the layout and give the button the up-arrow
        // background, and a second click must restore GONE and the down arrow. getCreatedFromResId
        // tells which drawable resource the background was loaded from.
        for (int i = 0; i < buttons.length; i++) {
            View button = activity.findViewById(buttons[i]);
            View layout = activity.findViewById(layouts[i]);
            assertEquals(View.GONE, layout.getVisibility());
            button.performClick();
            assertEquals(View.VISIBLE, layout.getVisibility());
            assertEquals(R.drawable.ic_arrow_up, shadowOf(button.getBackground()).getCreatedFromResId());
            button.performClick();
            assertEquals(View.GONE, layout.getVisibility());
            assertEquals(R.drawable.ic_arrow_down, shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }
}
