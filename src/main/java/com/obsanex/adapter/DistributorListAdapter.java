/*
 * Shows one row per distributor item with its brand and count, copied as text from the list into
 * two views. Nothing is clickable, and no state is kept beyond the list.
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
import com.obsanex.model.DistributorItemModel;

import java.util.ArrayList;

public class DistributorListAdapter extends RecyclerView.Adapter<DistributorListAdapter.DistributorHolder> {

    /**
     * Read by position on each bind. Changes to the list show only after the owner notifies the
     * adapter.
     */
    ArrayList<DistributorItemModel> arrayList;
    Context mContext;

    public DistributorListAdapter(ArrayList<DistributorItemModel> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public DistributorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dist_item_layout, parent, false);

        return new DistributorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistributorHolder holder, int position) {

        TextView tv_BrandCode=holder.tv_BrandCode;
        TextView tv_Brandcount=holder.tv_Brandcount;
        // Both values are written on every bind, so a reused holder never shows the previous row's
        // text.
        tv_BrandCode.setText(arrayList.get(position).getProduct_brand());
        tv_Brandcount.setText(arrayList.get(position).getProduct_Count());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class DistributorHolder extends RecyclerView.ViewHolder {

        TextView tv_BrandCode,tv_Brandcount;

        public DistributorHolder(@NonNull View itemView) {
            super(itemView);
            tv_BrandCode=itemView.findViewById(R.id.tv_BrandCode);
            tv_Brandcount=itemView.findViewById(R.id.tv_Brandcount);

        }
    }
}
