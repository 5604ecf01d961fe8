/*
 * Shows the details of one record chosen by the "table" and "id" intent extras, and lets the user
 * enter a fine against it. onCreate binds the views and then picks a loader by table. The permit
 * tables go to getDetails, buses to getBusDetails and guest workers to getWorkersDetails, while
 * used mobiles are handed on to MobileActivity. Each loader makes an asynchronous Retrofit call
 * whose callbacks fill the shared TextViews, load photos with Picasso, switch between data_layout,
 * error_layout and fine_layout, and hide progressBar. The same TextViews serve every record type
 * with different labels, and the share button reads their current text. The submit button runs
 * checkData and then updateFine, which posts the two fine fields with the user id stored at login.
 */
package com.example.cops_trackonway;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single screen whose state lives in the view fields below. onCreate assigns them once, and the
 * network callbacks write to them later.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * Installed as the support action bar so that its close icon triggers onSupportNavigateUp.
     */
    private Toolbar toolbar;

    /**
     * Label views shared by every record type. Each loader writes both the prefix and the value,
     * so for a worker, permit shows "Mobile : ..." rather than a permit number. head2 to head6
     * title cards two to six and are relabelled only on the worker path. error_code and error_desc
     * hold the message shown inside error_layout.
     */
    TextView reg_no,permit,permit_expiry,stand,halt,station,owner,fitness_from,head1,head2,head3,head4,head5,head6,
            fitness_to,policy,policy_from,policy_to,tax,tax_from,tax_to,driver,licence,driver_mobile,owner_mobile,
            error_code,error_desc;
    /**
     * owner_img and driver_img receive the vehicle photos. worker_img is made visible and filled
     * only on the worker path, which hides the other two.
     */
    ImageView owner_img,worker_img,driver_img;
    /**
     * layout_expand_one to layout_expand_six are the collapsible bodies of the six cards. The
     * loaders swap data_layout and error_layout: success shows data and failure shows the error.
     * fine_layout is made visible only by the permit and bus loaders.
     */
    LinearLayout layout_expand_one,layout_expand_two,layout_expand_three,layout_expand_four,layout_expand_five,
            layout_expand_six,data_layout,fine_layout,error_layout;
    /**
     * Each btn_expand button toggles the layout_expand body with the same number. btn_share sends
     * the text currently shown, and btn_submit starts the fine upload.
     */
    Button btn_expand_one,btn_expand_two,btn_expand_three,btn_expand_four,btn_expand_five,btn_expand_six,btn_share,
            btn_submit;
    CardView card1,card2,card3,card4,card5,card6;
    /**
     * Stays visible while a lookup runs. Both callbacks of every loader hide it.
     */
    ProgressBar progressBar;
    ScrollView scrollView;
    /**
     * Inputs for a fine. checkData requires both to be non-empty before updateFine runs, and both
     * are cleared after a successful upload.
     */
    private EditText edit_desc,edit_amount;

    /**
     * Retrofit service proxy. Each loader and updateFine creates a fresh one instead of reusing an
     * earlier instance.
     */
    private ApiInterface apiInterface;

    /**
     * Photo file names taken from the last row of the most recent response; the loaders append
     * them to a fixed base path. img_o and img_d come from vehicle rows, and img_w comes from
     * worker rows.
     */
    private String img_o,img_d,img_w;

    /**
     * A new dialog is created on every valid submit and cancelled in each updateFine callback. It
     * is null until the first valid submit.
     */
    private ProgressDialog progressDialog;


    /**
     * Order matters here: every findViewById must finish before the switch below. The chosen
     * loader, the default branch and later callbacks all write to these views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // <editor-fold desc="Initialise">

        Intent intent = getIntent();
        // table selects the loader in the switch below. id is the record key sent to the lookup
        // and, later, to updateFine.
        final  String table = intent.getStringExtra("table");
        final  String id = intent.getStringExtra("id");

        progressBar = findViewById(R.id.progress);
        scrollView = findViewById(R.id.scroll);
        edit_desc = findViewById(R.id.edit_desc);
        edit_amount = findViewById(R.id.edit_amount);
        btn_submit = findViewById(R.id.btn_submit);
        card1 = findViewById(R.id.card1);
        head1 = findViewById(R.id.txt_card1_head);
        card2 = findViewById(R.id.card2);
        head2 = findViewById(R.id.txt_card2_head);
        card3 = findViewById(R.id.card3);
        head3 = findViewById(R.id.txt_card3_head);
        card4 = findViewById(R.id.card4);
        head4 = findViewById(R.id.txt_card4_head);
        card5 = findViewById(R.id.card5);
        head5 = findViewById(R.id.txt_card5_head);
        card6 = findViewById(R.id.card6);
        head6 = findViewById(R.id.txt_card6_head);
        data_layout = findViewById(R.id.layout_data);
        fine_layout = findViewById(R.id.layout_fine);
        error_layout = findViewById(R.id.layout_fail);
        error_code = findViewById(R.id.error_code);
        error_desc = findViewById(R.id.error_desc);
        worker_img = findViewById(R.id.img_worker);
        reg_no = findViewById(R.id.txt_reg_no);
        permit  =findViewById(R.id.txt_permit_no);
        permit_expiry = findViewById(R.id.txt_permit_expiry);
        stand = findViewById(R.id.txt_stand);
        halt = findViewById(R.id.txt_halt_no);
        station = findViewById(R.id.txt_station);
        owner_img = findViewById(R.id.img_owner);
        owner = findViewById(R.id.txt_owner);
        owner_mobile = findViewById(R.id.txt_owner_mobile);
        fitness_from = findViewById(R.id.txt_fitness_from);
        fitness_to = findViewById(R.id.txt_fitness_to);
        policy = findViewById(R.id.txt_policy);
        policy_from = findViewById(R.id.txt_policy_from);
        policy_to = findViewById(R.id.txt_policy_to);
        tax = findViewById(R.id.txt_tax);
        tax_from = findViewById(R.id.txt_tax_from);
        tax_to = findViewById(R.id.txt_tax_to);
        driver_img = findViewById(R.id.img_driver);
        driver = findViewById(R.id.txt_driver);
        driver_mobile = findViewById(R.id.txt_driver_mobile);
        licence = findViewById(R.id.txt_licence);
        btn_expand_one = findViewById(R.id.btn_plus_1);
        btn_expand_two = findViewById(R.id.btn_plus_2);
        btn_expand_three = findViewById(R.id.btn_plus_3);
        btn_expand_four = findViewById(R.id.btn_plus_4);
        btn_expand_five = findViewById(R.id.btn_plus_5);
        btn_expand_six = findViewById(R.id.btn_plus_6);
        layout_expand_one = findViewById(R.id.expand_layout_1);
        layout_expand_two = findViewById(R.id.expand_layout_2);
        layout_expand_three = findViewById(R.id.expand_layout_3);
        layout_expand_four = findViewById(R.id.expand_layout_4);
        layout_expand_five = findViewById(R.id.expand_layout_5);
        layout_expand_six = findViewById(R.id.expand_layout_6);
        btn_share = findViewById(R.id.btn_share);

        // </editor-fold>

        // <editor-fold desc="Tool Bar">

        toolbar = findViewById(R.id.head);
        // setSupportActionBar must come first; getSupportActionBar only returns the toolbar's bar
        // after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The up affordance is shown with a close icon, so tapping it reaches onSupportNavigateUp,
        // which ends this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);
        getSupportActionBar().setTitle("Search Result");

        // </editor-fold>

        // <editor-fold desc="Functionality">


        switch (table){
            // Three permit tables share getDetails because they map onto the same FirstCategory
            // model. For example, table "taxi_permit" with id "7" becomes
            // getFirstCategory("taxi_permit", "7").
            case "permit":
                getDetails(table,id);
                break;
            case "goods_permit":
                getDetails(table,id);
                break;
            case "taxi_permit":
                getDetails(table,id);
                break;
            // Buses use their own endpoint and Bus model, and only id is passed to getBus.
            case "bus_permit":
                getBusDetails(table,id);
                break;
            // Workers reuse the vehicle views with new labels; getWorkersDetails relabels the
            // cards and hides the views that do not apply.
            case "guest_workers":
                getWorkersDetails(table,id);
                break;
            // Used mobiles are shown by MobileActivity instead, and only id is forwarded. finish
            // removes this screen from the back stack, so pressing back skips the empty result
            // view.
            case "used_mobiles":
                Intent intent1 = new Intent(ResultActivity.this,MobileActivity.class);
                intent1.putExtra("id",id);
                startActivity(intent1);
                finish();
                break;
                // Any other table value makes no request. It shows the same connection message as
                // a network failure.
                default:
                    progressBar.setVisibility(View.GONE);
                    error_code.setText("Ooops");
                    error_desc.setText("Something wents wrong..? Check your data connection..");
                    error_layout.setVisibility(View.VISIBLE);
                    data_layout.setVisibility(View.GONE);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid form does nothing more than the field errors that checkData has
                // already set.
                if (checkData()){
                    progressDialog = new ProgressDialog(ResultActivity.this);
                    progressDialog.show();
                    // The id saved at login under "user_id" is sent with the fine. If nothing was
                    // saved, the string "0" is sent instead.
                    SharedPreferences sharedPreferences = getSharedPreferences("APP_LOGIN_DATA",
                            Context.MODE_PRIVATE);
                    String cop_id = sharedPreferences.getString("user_id","0");
                    String desc = edit_desc.getText().toString();
                    String amount = edit_amount.getText().toString();
                    // The record id from the intent goes in as updateFine's first parameter.
                    updateFine(id,cop_id,desc,amount);
                }
            }
        });

        // The text is assembled from what the views show at tap time. Sharing before a lookup
        // finishes sends whatever the layout initially holds.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // Putting the literal first means a null table falls to the vehicle branch instead
                // of throwing. Worker text leaves out driver_mobile and licence, two of the views
                // getWorkersDetails hides.
                if ("guest_workers".equals(table)){
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,
                            "TrackonWay" +
                                    "\n-----------------------------------------\n" +
                                    "Worker Details"+"\n"+
                                    reg_no.getText().toString()+"\n"+
                                    permit.getText().toString()+"\n"+
                                    permit_expiry.getText().toString()+"\n"+
                                    stand.getText().toString()+"\n"+
                                    halt.getText().toString()+"\n"+
                                    station.getText().toString()+"\n\n"+
                                    head2.getText().toString()+"\n------------------------------"+"\n"+
                                    owner.getText().toString()+"\n"+
                                    owner_mobile.getText().toString()+"\n\n"+
                                    head3.getText().toString()+"\n------------------------------"+"\n"+
                                    fitness_from.getText().toString()+"\n"+
                                    fitness_to.getText().toString()+"\n\n"+
                                    head4.getText().toString()+"\n------------------------------"+"\n"+
                                    policy.getText().toString()+"\n"+
                                    policy_from.getText().toString()+"\n"+
                                    policy_to.getText().toString()+"\n\n"+
                                    head5.getText().toString()+"\n------------------------------"+"\n"+
                                    tax.getText().toString()+"\n"+
                                    tax_from.getText().toString()+"\n"+
                                    tax_to.getText().toString()+"\n\n"+
                                    head6.getText().toString()+"\n------------------------------"+"\n"+
                                    driver.getText().toString()+
                                    "\n\n" + "Powered By vendor.example" );
                } else{
                    // Vehicle text adds the driver's mobile and licence lines after the driver
                    // name. Each card heading is followed by a dashed rule.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT,
                            "TrackonWay" +
                                    "\n-----------------------------------------\n" +
                                    "Vehicle Details"+"\n"+
                                    reg_no.getText().toString()+"\n"+
                                    permit.getText().toString()+"\n"+
                                    permit_expiry.getText().toString()+"\n"+
                                    stand.getText().toString()+"\n"+
                                    halt.getText().toString()+"\n"+
                                    station.getText().toString()+"\n\n"+
                                    head2.getText().toString()+"\n------------------------------"+"\n"+
                                    owner.getText().toString()+"\n"+
                                    owner_mobile.getText().toString()+"\n\n"+
                                    head3.getText().toString()+"\n------------------------------"+"\n"+
                                    fitness_from.getText().toString()+"\n"+
                                    fitness_to.getText().toString()+"\n\n"+
                                    head4.getText().toString()+"\n------------------------------"+"\n"+
                                    policy.getText().toString()+"\n"+
                                    policy_from.getText().toString()+"\n"+
                                    policy_to.getText().toString()+"\n\n"+
                                    head5.getText().toString()+"\n------------------------------"+"\n"+
                                    tax.getText().toString()+"\n"+
                                    tax_from.getText().toString()+"\n"+
                                    tax_to.getText().toString()+"\n\n"+
                                    head6.getText().toString()+"\n------------------------------"+"\n"+
                                    driver.getText().toString()+"\n"+
                                    driver_mobile.getText().toString()+"\n"+
                                    licence.getText().toString()+
                                    "\n\n" + "Powered By vendor.example" );
                }
                // A plain-text ACTION_SEND lets the system offer any app that accepts shared text.
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });

        // <editor-fold desc="cards expand action">
        btn_expand_one.setOnClickListener(new View.OnClickListener() {
            // TransitionManager and AutoTransition from android.transition need API 19, so every
            // toggle carries this annotation.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v)
            {
                // Only GONE counts as collapsed. A body that is VISIBLE, or INVISIBLE, is
                // collapsed to GONE on tap.
                if (layout_expand_one.getVisibility() == View.GONE)
                {
                    // beginDelayedTransition has to run before the visibility change so the next
                    // layout pass animates it. Called afterwards, it would capture nothing to
                    // animate.
                    TransitionManager.beginDelayedTransition(layout_expand_one, new AutoTransition());
                    layout_expand_one.setVisibility(View.VISIBLE);
                    // The arrow points up while the body is open and down when it is closed, so
                    // the icon always mirrors the current state.
                    btn_expand_one.setBackgroundResource(R.drawable.ic_arrow_up);
                } else
                {
                    TransitionManager.beginDelayedTransition(layout_expand_one, new AutoTransition());
                    layout_expand_one.setVisibility(View.GONE);
                    btn_expand_one.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle as card one, applied to the second card's body and arrow.
        btn_expand_two.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v)
            {
                if (layout_expand_two.getVisibility() == View.GONE)
                {
                    TransitionManager.beginDelayedTransition(layout_expand_two, new AutoTransition());
                    layout_expand_two.setVisibility(View.VISIBLE);
                    btn_expand_two.setBackgroundResource(R.drawable.ic_arrow_up);
                } else
                {
                    TransitionManager.beginDelayedTransition(layout_expand_two, new AutoTransition());
                    layout_expand_two.setVisibility(View.GONE);
                    btn_expand_two.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle as card one, applied to the third card's body and arrow.
        btn_expand_three.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v)
            {
                if (layout_expand_three.getVisibility() == View.GONE)
                {
                    TransitionManager.beginDelayedTransition(layout_expand_three, new AutoTransition());
                    layout_expand_three.setVisibility(View.VISIBLE);
                    btn_expand_three.setBackgroundResource(R.drawable.ic_arrow_up);
                } else
                {
                    TransitionManager.beginDelayedTransition(layout_expand_three, new AutoTransition());
                    layout_expand_three.setVisibility(View.GONE);
                    btn_expand_three.setBackgroundResource(R.drawable.ic_arrow_down);
                }
                }
        });

        // Same toggle as card one, applied to the fourth card's body and arrow.
        btn_expand_four.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                if (layout_expand_four.getVisibility() == View.GONE) {
                    TransitionManager.beginDelayedTransition(layout_expand_four, new AutoTransition());
                    layout_expand_four.setVisibility(View.VISIBLE);
                    btn_expand_four.setBackgroundResource(R.drawable.ic_arrow_up);
                } else {
                    TransitionManager.beginDelayedTransition(layout_expand_four, new AutoTransition());
                    layout_expand_four.setVisibility(View.GONE);
                    btn_expand_four.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle as card one, applied to the fifth card's body and arrow.
        btn_expand_five.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v)
            {
                if (layout_expand_five.getVisibility() == View.GONE)
                {
                    TransitionManager.beginDelayedTransition(layout_expand_five, new AutoTransition());
                    layout_expand_five.setVisibility(View.VISIBLE);
                    btn_expand_five.setBackgroundResource(R.drawable.ic_arrow_up);
                } else
                {
                    TransitionManager.beginDelayedTransition(layout_expand_five, new AutoTransition());
                    layout_expand_five.setVisibility(View.GONE);
                    btn_expand_five.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // Same toggle as card one, applied to the sixth card's body and arrow.
        btn_expand_six.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v)
            {
                if (layout_expand_six.getVisibility() == View.GONE)
                {
                    TransitionManager.beginDelayedTransition(layout_expand_six, new AutoTransition());
                    layout_expand_six.setVisibility(View.VISIBLE);
                    btn_expand_six.setBackgroundResource(R.drawable.ic_arrow_up);
                } else
                {
                    TransitionManager.beginDelayedTransition(layout_expand_six, new AutoTransition());
                    layout_expand_six.setVisibility(View.GONE);
                    btn_expand_six.setBackgroundResource(R.drawable.ic_arrow_down);
                }
            }
        });

        // </editor-fold>

        // </editor-fold>

    }

    /**
     * Posts a fine for the record and reports the outcome in a Snackbar anchored to data_layout.
     * The call is asynchronous, so the progress dialog opened by the submit listener stays up
     * until one of the two callbacks cancels it.
     */
    private void updateFine(String reg_no, String cop_id, String desc, String amount) {

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        // The returned list of Fine is never read; only the HTTP status decides which message
        // appears.
        Call<List<Fine>> update = apiInterface.updateFine(reg_no,cop_id,desc,amount);

        update.enqueue(new Callback<List<Fine>>() {
            @Override
            public void onResponse(Call<List<Fine>> call, Response<List<Fine>> response) {
                // isSuccessful is true for 2xx codes. Anything else appends the code to the error
                // text, so a 500 reply ends the message with "500".
                if (response.isSuccessful()){
                    Snackbar.make(data_layout, "Success... Data Updated.",
                            Snackbar.LENGTH_SHORT)
                            .show();
                    // The inputs are cleared only on success, so after a failed upload the user
                    // can retry without retyping.
                    edit_desc.setText("");
                    edit_amount.setText("");
                    progressDialog.cancel();
                } else {
                    Snackbar.make(data_layout, "Error..! Something wents wrong."+response.code(),
                            Snackbar.LENGTH_SHORT)
                            .show();

                    progressDialog.cancel();
                }
            }

            // Retrofit calls this for transport or conversion problems. HTTP error codes arrive in
            // onResponse instead.
            @Override
            public void onFailure(Call<List<Fine>> call, Throwable t) {
                progressDialog.cancel();
                Snackbar.make(data_layout, "Failed...! Try again",
                        Snackbar.LENGTH_SHORT)
                        .show();
            }
        });
    }

    /**
     * Checks both fields without stopping at the first failure, so each empty field gets its own
     * error. With both fields empty it marks both and returns false; with only the amount empty it
     * marks just the amount.
     */
    private boolean checkData() {

        Boolean result = true;


        if (isEmpty(edit_desc)){
            edit_desc.setError("Field required");
            result = false;
        }
        if (isEmpty(edit_amount)){
            edit_amount.setError("Field required");
            result = false;
        }

        return result;
    }

    /**
     * TextUtils.isEmpty is true only for a zero-length string. A single space counts as filled and
     * passes validation.
     */
    private boolean isEmpty(EditText text) {
        return TextUtils.isEmpty(text.getText().toString());
    }


    /**
     * Looks up a guest worker by id and reshapes the vehicle layout for that worker. Card headings
     * and prefixes are rewritten, six views that do not apply are hidden, and the worker photo is
     * shown. This path never changes fine_layout.
     */
    private void getWorkersDetails(String table,String id) {
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        Call<List<Workers>> call = apiInterface.getWorkers(id);

        call.enqueue(new Callback<List<Workers>>() {
            @Override
            public void onResponse(Call<List<Workers>> call, Response<List<Workers>> response) {
                if (response.isSuccessful()){
                    List<Workers> result = response.body();
                    // Every row writes to the same views, so with several rows only the last stays
                    // on screen and img_w holds that row's photo. With an empty list nothing is
                    // written and the views keep their earlier text.
                    for (int i = 0;i<result.size();i++){
                        reg_no.setText("Name : "+result.get(i).getName());
                        permit.setText("Mobile : "+result.get(i).getWorker_Mobile());
                        permit_expiry.setText("Age : "+result.get(i).getAge());
                        stand.setText("Adhaar : "+result.get(i).getAdhaar());
                        halt.setText("Voter ID : "+result.get(i).getVoter_Id());
                        station.setText("Police Station : "+result.get(i).getStation());

                        // Card headings are rewritten only on this path; the permit and bus
                        // loaders leave them as the layout defines them.
                        head2.setText("Permanent Address");
                        owner.setText("Address : "+result.get(i).getPermanent_Address());
                        owner_mobile.setVisibility(View.GONE);
                        owner_img.setVisibility(View.GONE);

                        head3.setText("Camp Address");
                        fitness_from.setText("Address : "+result.get(i).getCamp_Address());
                        fitness_to.setVisibility(View.GONE);

                        head4.setText("Contractor Details");
                        policy.setText("Name : "+result.get(i).getContractor_Name());
                        policy_from.setText("Mobile : "+result.get(i).getContractor_Mobile());
                        policy_to.setText("Address : "+result.get(i).getContractor_Address());

                        head5.setText("Relative Details");
                        tax.setText("Name : "+result.get(i).getRelative_Name());
                        tax_from.setText("Mobile : "+result.get(i).getRelative_Mobile());
                        tax_to.setText("Relationship : "+result.get(i).getRelationship());

                        head6.setText("Added Details");
                        driver.setText("Added By : "+result.get(i).getAdded());
                        driver_mobile.setVisibility(View.GONE);
                        licence.setVisibility(View.GONE);
                        driver_img.setVisibility(View.GONE);

                        img_w = result.get(i).getPhoto();

                        worker_img.setVisibility(View.VISIBLE);
                    }
                    // The photo loads once, after the loop, so it belongs to the last row. The
                    // placeholder shows until the download completes, and the image is resized to
                    // 100 by 100 and cropped to a circle.
                    Picasso.with(ResultActivity.this).load("http://media.example/dist/"+img_w)
                            .placeholder(R.mipmap.ic_placeholder_icon)
                            .transform(new CropCircleTransformation())
                            .resize(100,100)
                            .into(worker_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                } else {
                    // Maps common HTTP codes to messages. A 404 shows "Ooops!!...Not Found" with
                    // an empty description, and an unlisted code such as 401 falls to the default
                    // text.
                    switch (response.code()) {
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                            break;

                    }
                    data_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);

                }
                // Runs after both branches, so the spinner stops whether the lookup succeeded or
                // returned an error code.
                progressBar.setVisibility(View.GONE);

            }

            // Reached on network or parsing failure. It shows the same message as the
            // unknown-table branch in onCreate.
            @Override
            public void onFailure(Call<List<Workers>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The toolbar's close icon calls this. finish ends the screen before the superclass handles up
     * navigation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Loads one permit, goods permit or taxi permit record, passing both table and id to
     * getFirstCategory. On success it fills the vehicle labels, loads the owner and driver photos,
     * and reveals fine_layout so a fine can be entered. On an error code or a failure it hides
     * both the data and fine sections.
     */
    public void getDetails(String table,String id){
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        Call<List<FirstCategory>> call = apiInterface.getFirstCategory(table,id);

        call.enqueue(new Callback<List<FirstCategory>>() {
            @Override
            public void onResponse(Call<List<FirstCategory>> call, Response<List<FirstCategory>> response) {
                if (response.isSuccessful()) {
                    List<FirstCategory> result = response.body();
                    // As with workers, each row overwrites the same views, so with several rows
                    // the last one is shown. With an empty list the labels keep their earlier
                    // text.
                    for (int i = 0; i < result.size(); i++) {
                        reg_no.setText("Register Number : "+result.get(i).getReg_No());
                        permit.setText("Permit Number : "+result.get(i).getPermit_No());
                        permit_expiry.setText("Expiry : "+result.get(i).getPermit_Expiry());
                        stand.setText("Halt Point : "+result.get(i).getStand());
                        halt.setText("Halt Number : "+result.get(i).getHalt_No());
                        station.setText("Police Station : "+result.get(i).getStation());
                        owner.setText("Name : "+result.get(i).getOwner_Name());
                        // Photo names are only stored here; the images are fetched after the loop,
                        // from the last row's values.
                        img_o = result.get(i).getOwner_Photo();
                        owner_mobile.setText("Mobile : "+result.get(i).getOwner_Mobile());
                        fitness_from.setText("From : "+result.get(i).getFitness_From());
                        fitness_to.setText("To : "+result.get(i).getFitness_To());
                        policy.setText("Policy : "+result.get(i).getPolicy());
                        policy_from.setText("From : "+result.get(i).getPolicy_From());
                        policy_to.setText("To : "+result.get(i).getPolicy_To());
                        tax.setText("Tax : "+result.get(i).getTax());
                        tax_from.setText("From : "+result.get(i).getTax_From());
                        tax_to.setText("To : "+result.get(i).getTax_To());
                        driver.setText("Driver : "+result.get(i).getDriver());
                        img_d =result.get(i).getDriver_Photo();
                        driver_mobile.setText("Mobile : "+result.get(i).getDriver_Mobile());
                        licence.setText("Licence : "+result.get(i).getLicence());

                    }
                    // Both photos use the same base path, 100 by 100 size and circle crop as the
                    // worker photo. Each goes into its own view.
                    Picasso.with(ResultActivity.this).load("http://media.example/dist/"+img_o)
                            .transform(new CropCircleTransformation())
                            .placeholder(R.mipmap.ic_placeholder_icon)
                            .resize(100,100)
                            .into(owner_img);

                    Picasso.with(ResultActivity.this).load("http://media.example/dist/"+img_d)
                            .transform(new CropCircleTransformation())
                            .placeholder(R.mipmap.ic_placeholder_icon)
                            .resize(100,100)
                            .into(driver_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                    // fine_layout is shown only here and in getBusDetails, which ties fine entry
                    // to a loaded vehicle record.
                    fine_layout.setVisibility(View.VISIBLE);
                } else {
                    // Same code-to-message mapping as the worker loader. For example, a 503 shows
                    // "Service Unavailable!!".
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                            break;

                    }
                    // Unlike the worker loader, an error here also hides fine_layout, so the
                    // submit form disappears along with the data.
                    data_layout.setVisibility(View.GONE);
                    fine_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            }

            // Hides the data and fine sections and shows the connection message, so no fine can be
            // entered after a failed lookup.
            @Override
            public void onFailure(Call<List<FirstCategory>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
                fine_layout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Same flow as getDetails, but against the bus endpoint with id only. stand and halt are
     * reused for the route's start and end instead of a halt point and number.
     */
    public void getBusDetails(String table,String id){
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        Call<List<Bus>> call = apiInterface.getBus(id);

        call.enqueue(new Callback<List<Bus>>() {
            @Override
            public void onResponse(Call<List<Bus>> call, Response<List<Bus>> response) {
                if (response.isSuccessful()){
                    List<Bus> result = response.body();
                    for (int i = 0; i < result.size(); i++) {
                        reg_no.setText("Register Number : " + result.get(i).getReg_No());
                        permit.setText("Permit Number : " + result.get(i).getPermit_No());
                        permit_expiry.setText("Expiry : " + result.get(i).getPermit_Expiry());
                        // For buses these two views hold the route endpoints. Shared text for a
                        // bus therefore lists the start and end where a permit would list its halt
                        // details.
                        stand.setText("Strting : " + result.get(i).getRoute_From());
                        halt.setText("Ends : " + result.get(i).getRoute_To());
                        station.setText("Police Station : " + result.get(i).getStation());
                        owner.setText("Name : " + result.get(i).getOwner_Name());
                        img_o = result.get(i).getOwner_Photo();
                        owner_mobile.setText("Mobile : " + result.get(i).getOwner_Mobile());
                        fitness_from.setText("From : " + result.get(i).getFitness_From());
                        fitness_to.setText("To : " + result.get(i).getFitness_To());
                        policy.setText("Policy : " + result.get(i).getPolicy());
                        policy_from.setText("From : " + result.get(i).getPolicy_From());
                        policy_to.setText("To : " + result.get(i).getPolicy_To());
                        tax.setText("Tax : " + result.get(i).getTax());
                        tax_from.setText("From : " + result.get(i).getTax_From());
                        tax_to.setText("To : " + result.get(i).getTax_To());
                        driver.setText("Name : " + result.get(i).getDriver());
                        img_d = result.get(i).getDriver_Photo();
                        driver_mobile.setText("Mobile : " + result.get(i).getDriver_Mobile());
                        licence.setText("Licence : " + result.get(i).getLicence());

                    }

                    // Owner and driver photos come from the last row, the same way as in
                    // getDetails.
                    Picasso.with(ResultActivity.this).load("http://media.example/dist/"+img_o)
                            .transform(new CropCircleTransformation())
                            .placeholder(R.mipmap.ic_placeholder_icon)
                            .resize(100,100)
                            .into(owner_img);

                    Picasso.with(ResultActivity.this).load("http://media.example/dist/"+img_d)
                            .transform(new CropCircleTransformation())
                            .placeholder(R.mipmap.ic_placeholder_icon)
                            .resize(100,100)
                            .into(driver_img);
                    data_layout.setVisibility(View.VISIBLE);
                    error_layout.setVisibility(View.GONE);
                    // As in getDetails, a loaded bus record reveals the fine form.
                    fine_layout.setVisibility(View.VISIBLE);
                }else {
                    // Same mapping as the other loaders; an unlisted code such as 401 gets the
                    // default message.
                    switch (response.code()){
                        case 404:
                            error_code.setText("Ooops!!...Not Found");
                            error_desc.setText("");
                            break;
                        case 500:
                            error_code.setText("Internal Server error.");
                            error_desc.setText("error occured!!...");
                            break;
                        case 503:
                            error_code.setText("Service Unavailable!!");
                            error_desc.setText("error occured!!...");
                            break;
                        case 408:
                            error_code.setText("Ooops!..Request Time Out.");
                            error_desc.setText("Request taking long time to proceed. Please try again!!.");
                            break;
                        default:
                            error_code.setText("Unknown error!!!..");
                            error_desc.setText("Something wents wrong..... Please try again.");
                            break;

                    }
                    // The error path hides both the data and the fine form, matching getDetails.
                    data_layout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.VISIBLE);
                    fine_layout.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }

            // Transport or parsing failures end here and leave only the error section visible.
            @Override
            public void onFailure(Call<List<Bus>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                error_code.setText("Ooops");
                error_desc.setText("Something wents wrong..? Check your data connection..");
                error_layout.setVisibility(View.VISIBLE);
                data_layout.setVisibility(View.GONE);
                fine_layout.setVisibility(View.GONE);
            }
        });
    }
}
