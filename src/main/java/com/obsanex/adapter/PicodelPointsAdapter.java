/*
 * Binds a list of PicodelPointsModel entries to rows inflated from picodel_points_item.
 * onCreateViewHolder builds a PointsHolder, which looks up the four text views once.
 * onBindViewHolder then fills them from the entry at that position. Points, the referred party and
 * status each go through a resource format string with the entry's value as its only argument,
 * while the creation date is written unformatted.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.PicodelPointsModel;

import java.util.ArrayList;

/**
 * One row per points entry: points, who they refer to, status and creation date.
 */
public class PicodelPointsAdapter extends RecyclerView.Adapter<PicodelPointsAdapter.PointsHolder> {

    /**
     * The caller's list itself, not a copy, so it is read afresh on every bind and count, and
     * changes to it appear only after a notify call on this adapter.
     */
    ArrayList<PicodelPointsModel> pointsArrayList;
    Context mContext;

    public PicodelPointsAdapter(ArrayList<PicodelPointsModel> pointsArrayList, Context mContext) {
        this.pointsArrayList = pointsArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PointsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picodel_points_item, parent, false);

        return new PointsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PointsHolder holder, int position) {

        // Fetched once, so all four setText calls read the same entry.
        PicodelPointsModel entry = pointsArrayList.get(position);

        holder.tv_points.setText(mContext.getString(R.string.row_points_points, entry.getPoints()));
        holder.tv_referto.setText(mContext.getString(R.string.row_points_referto, entry.getReferto()));
        holder.tv_status.setText(mContext.getString(R.string.row_points_status, entry.getStatus()));
        holder.tv_createdat.setText(entry.getCreatedat());
    }

    @Override
    public int getItemCount() {
        return pointsArrayList.size();
    }

    public static class PointsHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder, so binding a recycled row only sets text and does no view
         * lookups.
         */
        TextView tv_points, tv_referto, tv_status, tv_createdat;

        public PointsHolder(@NonNull View itemView) {
            super(itemView);

            tv_points = itemView.findViewById(R.id.tv_points);
            tv_referto = itemView.findViewById(R.id.tv_referto);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_createdat = itemView.findViewById(R.id.tv_createdat);
        }
    }
}
