/*
 * Shows each Search hit as a row with a main line and a sub line. Tapping a row opens
 * ResultActivity with two extras: "table", the table name given to the constructor, and "id", the
 * hit's main item. Binding and getItemCount both read the same list by reference, which therefore
 * must not be null.
 */
package com.example.cops_trackonway;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<Search> search;
    private Context context;
    /**
     * The same table name is used for every row, because a single search always runs against one
     * table.
     */
    private String Table;


    public SearchAdapter(List<Search> search, Context context, String Table) {
        this.search = search;
        this.context = context;
        this.Table = Table;
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item, viewGroup, false);
        return new SearchAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, final int position) {
        holder.main.setText(search.get(position).getMain_Item());
        holder.sub.setText(search.get(position).getSub_Item());
        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before, so a recycled row opens its current entry.
        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("table", Table);
                // The "id" extra carries the main item text, not the value from getId.
                intent.putExtra("id", search.get(position).getMain_Item());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return search.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView main, sub;
        LinearLayout item_click;

        /**
         * Looks up the row views once per inflated layout; item_click is the area that receives
         * taps.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.txt_main);
            sub = itemView.findViewById(R.id.txt_sub);
            item_click = itemView.findViewById(R.id.item_click_layout);
        }
    }
}
