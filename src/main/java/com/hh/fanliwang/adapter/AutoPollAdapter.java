/*
 * Feeds a carousel whose cards never run out. getItemCount reports Integer.MAX_VALUE whenever
 * there is any data, so the list can be scrolled for as long as the user likes. setNewData swaps
 * the list and redraws it. Every card shows the same fixed picture; the data only decides whether
 * there are cards at all.
 */
package com.hh.fanliwang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hh.fanliwang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare screen's card carousel: its cards repeat without end, so the list can be scrolled
 * either way for as long as the user likes.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.Holder> {
    private final Context context;
    private List<Object> data;

    public AutoPollAdapter(Context context, List<Object> data) {
        this.context = context;
        // A null list is stored as an empty one, so getItemCount can call isEmpty with no null
        // check.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setNewData(List<Object> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.image.setImageResource(R.mipmap.image_movie_header_12981501221820220);
    }

    @Override
    public int getItemCount() {
        // Empty data gives no cards, and any data, even a single element, gives Integer.MAX_VALUE
        // positions.
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner);
        }
    }
}
