/*
 * Binds each Mobiles record to a card inflated from mobile_recycler_item. Eight text views are
 * filled from the record. A proof image is loaded with Picasso from a fixed base path plus the
 * record's proof value, resized to 100 by 100 and cropped to a circle. The constructor's list and
 * context are read on every bind, and getItemCount follows the list's size. Each ViewHolder looks
 * up its views once and carries a click listener that shows or hides a detail section with an
 * animated transition.
 */
package com.example.cops_trackonway;

import android.content.Context;
import android.os.Build;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class MobileAdapter extends RecyclerView.Adapter<MobileAdapter.ViewHolder>
{
    /**
     * The same list object the caller passed in. If it is changed later, the list on screen
     * updates only after the adapter is notified.
     */
    private List<Mobiles> mobiles;
    /**
     * Used only to hand Picasso a context for loading images.
     */
    private Context context;

    public MobileAdapter(List<Mobiles> mobiles, Context context)
    {
        this.mobiles = mobiles;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the XML layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // head1 shows the model, head2 the IMEI number and head3 who added the record; the
        // remaining views follow their names.
        holder.head1.setText(mobiles.get(position).getModel());
        holder.head2.setText(mobiles.get(position).getIMEI_NO());
        holder.head3.setText(mobiles.get(position).getAdded_By());
        holder.seller_name.setText(mobiles.get(position).getSeller_Name());
        holder.seller_address.setText(mobiles.get(position).getAddress());
        holder.seller_mobile.setText(mobiles.get(position).getSeller_Mobile());
        holder.date.setText(mobiles.get(position).getDate());
        holder.time.setText(mobiles.get(position).getTime());
        // The proof value is appended to the base path as is, so a null proof becomes the text
        // "null" at the end of the path.
        Picasso.with(context).load("http://media.example/shops/mobile_shop/"+mobiles.get(position).getProof()).transform(new CropCircleTransformation()).resize(100,100).into(holder.proof);
    }

    @Override
    public int getItemCount()
    {
        // Reads the size on each call, so a null list throws here.
        return mobiles.size();
    }

    /**
     * Holds the views of one card so that binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView head1, head2, head3, seller_name, seller_address, seller_mobile, date, time;
        public ImageView proof;
        public CardView cardView;
        public LinearLayout layout_view;

        public ViewHolder (View itemView)
        {
            super(itemView);
            proof = itemView.findViewById(R.id.img_mobile_proof);
            head1 = itemView.findViewById(R.id.txt_head1);
            head2 = itemView.findViewById(R.id.txt_head2);
            head3 = itemView.findViewById(R.id.txt_head3);
            seller_name = itemView.findViewById(R.id.txt_seller_name);
            seller_address = itemView.findViewById(R.id.txt_seller_address);
            seller_mobile = itemView.findViewById(R.id.txt_seller_mobile);
            date = itemView.findViewById(R.id.txt_date);
            time = itemView.findViewById(R.id.txt_time);
            cardView = itemView.findViewById(R.id.card_view);
            layout_view = itemView.findViewById(R.id.layout_hide);

            // Tapping the card expands or collapses the detail section
            cardView.setOnClickListener(new View.OnClickListener()
            {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View view)
                {
                    // A detail section that is GONE becomes VISIBLE; any other state, including
                    // INVISIBLE, becomes GONE.
                    if (layout_view.getVisibility() == View.GONE)
                    {
                        // beginDelayedTransition must come before the visibility change, so the
                        // change is recorded and animated on the next frame.
                        TransitionManager.beginDelayedTransition(layout_view, new AutoTransition());
                        layout_view.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        TransitionManager.beginDelayedTransition(layout_view, new AutoTransition());
                        layout_view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
