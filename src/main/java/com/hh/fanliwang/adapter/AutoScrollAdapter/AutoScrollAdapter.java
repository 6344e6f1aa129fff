/*
 * Supplies the rows of a list that scrolls without end. getItemCount reports Integer.MAX_VALUE for
 * any non-empty data, and onBindViewHolder wraps each position back into the data with a modulo.
 * Rows are plain TextViews built in code with 10dp padding. setNewData replaces the strings and
 * redraws the list.
 */
package com.hh.fanliwang.adapter.AutoScrollAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list that AutoScrollLayoutManager scrolls by itself: the rows repeat without
 * end, so the scroll never reaches a last one.
 */
public class AutoScrollAdapter extends RecyclerView.Adapter<AutoScrollAdapter.Holder> {
    private final Context context;
    private List<String> data;

    public AutoScrollAdapter(Context context, List<String> data) {
        this.context = context;
        // A null list is stored as an empty one, so the count stays 0 and no row is ever bound
        // against an empty list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 10dp converted to pixels: at density 3.0 this is 30 px on every side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Wraps the position into the data: with 3 strings, position 7 shows data.get(1).
        holder.text.setText(data.get(position % data.size()));
    }

    @Override
    public int getItemCount() {
        // Returning 0 for empty data means onBindViewHolder never takes a modulo by zero.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
