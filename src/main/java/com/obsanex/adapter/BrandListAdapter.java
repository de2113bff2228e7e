/*
 * Binds a list of BrandModel objects to grid cells. Each cell gets the brand's name and a logo
 * that Picasso loads from the image base URL joined with the model's path.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.BrandModel;
import com.obsanex.staticurl.StaticUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One grid cell per brand: its logo and its name. The logo path is relative to
 * StaticUrl.IMAGE_URL.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandHolder> {

    /**
     * Kept by reference, not copied, so the owner must notify the adapter after changing the list.
     */
    ArrayList<BrandModel> brandArrayList;
    Context mContext;

    public BrandListAdapter(ArrayList<BrandModel> brandArrayList, Context mContext) {
        this.brandArrayList = brandArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_brand_item, parent, false);

        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandHolder holder, int position) {

        holder.tv_brandname.setText(brandArrayList.get(position).getBrandName());

        // The loading drawable shows both while the logo downloads and when the download fails.
        Picasso.with(mContext)
                .load(StaticUrl.IMAGE_URL + brandArrayList.get(position).getBrandImgUrl())
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(holder.iv_brandlogo);
    }

    /**
     * The count follows the shared list, so it changes as soon as the owner changes that list.
     */
    @Override
    public int getItemCount() {
        return brandArrayList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; each holder looks up its views once.
     */
    public static class BrandHolder extends RecyclerView.ViewHolder {

        ImageView iv_brandlogo;
        TextView tv_brandname;

        public BrandHolder(@NonNull View itemView) {
            super(itemView);

            iv_brandlogo = itemView.findViewById(R.id.iv_brandlogo);
            tv_brandname = itemView.findViewById(R.id.tv_brandname);
        }
    }
}
