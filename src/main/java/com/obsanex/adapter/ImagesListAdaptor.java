/*
 * Produces a fixed five cards from the shop image layout. onBindViewHolder sets nothing, so every
 * card shows whatever the layout itself holds.
 */
package com.obsanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;

class ImagesListAdaptor extends RecyclerView.Adapter<ImagesListAdaptor.MyViewHolder>{


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_shop_images,parent,false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The count is fixed at five and does not depend on any data.
        return 5;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder. No code here assigns it an image.
         */
        ImageView cardImage;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cardImage = itemView.findViewById(R.id.img_cardimage);
        }
    }
}
