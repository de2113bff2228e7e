/*
 * Feeds staff_list_item rows from StaffModel records. StaffHolder finds the round photo and the
 * two text views once. onBindViewHolder sets name and mobile as plain text and hands the photo to
 * showPhoto. showPhoto is static and takes its own context, so it needs no adapter instance to
 * apply the same empty-URL and error rules.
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
import com.obsanex.model.StaffModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * One row per staff member: photo, name and mobile number. Taps are handled by the screen's touch
 * listener.
 */
public class StaffListAdaptor extends RecyclerView.Adapter<StaffListAdaptor.StaffHolder> {

    Context mContext;
    ArrayList<StaffModel> staffArrayList;

    public StaffListAdaptor(Context mContext, ArrayList<StaffModel> staffArrayList) {
        this.mContext = mContext;
        this.staffArrayList = staffArrayList;
    }

    @NonNull
    @Override
    public StaffHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_list_item, parent, false);

        return new StaffHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StaffHolder holder, int position) {

        holder.tv_staffname.setText(staffArrayList.get(position).getStaffName());
        holder.tv_staffmobile.setText(staffArrayList.get(position).getMobile());

        // Runs on every bind, so each recycled row gets either a new photo request or the icon
        // rather than relying on the previous row's state.
        showPhoto(mContext, holder.iv_staffimage, staffArrayList.get(position).getImageUrl());
    }

    /**
     * Shows a staff member's photo. An empty or missing URL shows the default icon directly
     * (Picasso refuses an empty path). A URL that fails to load falls back to the same icon.
     */
    public static void showPhoto(Context context, ImageView view, String imageUrl) {
        // The null check comes first so trim is never called on null, and trim makes a URL of only
        // spaces count as empty too.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            // Cancels any load still pending on this recycled view, so a late photo of another
            // staff member cannot replace the icon set next.
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(R.drawable.ic_account_circle_white_24dp);
        } else {
            // No base prefix is added here, unlike the slider's image paths, so imageUrl is used
            // as a complete address.
            Picasso.with(context)
                    .load(imageUrl)
                    .error(R.drawable.ic_account_circle_white_24dp)
                    .into(view);
        }
    }

    @Override
    public int getItemCount() {
        return staffArrayList.size();
    }

    public static class StaffHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_staffimage;
        TextView tv_staffname, tv_staffmobile;

        public StaffHolder(@NonNull View itemView) {
            super(itemView);

            iv_staffimage = itemView.findViewById(R.id.iv_staffimage);
            tv_staffname = itemView.findViewById(R.id.tv_staffname);
            tv_staffmobile = itemView.findViewById(R.id.tv_staffmobile);
        }
    }
}
