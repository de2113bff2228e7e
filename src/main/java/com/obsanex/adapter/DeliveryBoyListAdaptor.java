/*
 * Lists delivery people with their name, contact number and profile picture, each row having a
 * radio button for picking one. Clicking a radio button stores that row's position in
 * lastSelectionPosition and redraws all rows. Each bind checks the button only at that position,
 * so at most one stays checked. The screen using this adapter reads the pick through
 * getLastSelectionPosition.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.DeliveryBoyModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DeliveryBoyListAdaptor extends RecyclerView.Adapter<DeliveryBoyListAdaptor.boyListHolder>{

    ArrayList<DeliveryBoyModel> arrayList;
    /**
     * -1 means nothing has been chosen yet. Only the radio button's click handler in the holder
     * writes this field.
     */
    private int lastSelectionPosition = -1;
    private Context mContext;


    public DeliveryBoyListAdaptor(ArrayList<DeliveryBoyModel> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public boyListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_deliveryboy_list_items, parent, false);
        return new boyListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull boyListHolder holder, int position) {

        TextView tv_boyname=holder.tv_boyname;
        TextView tv_boycontact=holder.tv_boycontact;
        CircleImageView boy_profile=holder.boy_profile;

        tv_boyname.setText(arrayList.get(position).getName());
        // A mobile number of "0" means none, and the contact field is cleared. A null number
        // throws.
        if(!arrayList.get(position).getMobile_number().equalsIgnoreCase("0"))
        {

            tv_boycontact.setText(arrayList.get(position).getMobile_number());
        }else{

            tv_boycontact.setText("");
        }

        // An empty URL shows the default icon directly, after cancelling a load that a recycled
        // holder may still have pending. Picasso also falls back to the same icon if loading fails.
        if(arrayList.get(position).getImgeurl().isEmpty())
        {

            Picasso.with(mContext).cancelRequest(boy_profile);
            boy_profile.setImageResource(R.drawable.ic_account_circle_white_24dp);
        }else{

            Picasso.with(mContext)
                    .load(arrayList.get(position).getImgeurl())
                    .error(R.drawable.ic_account_circle_white_24dp)
                    .into(boy_profile);
        }

        // Set on every bind so that a reused holder does not keep another row's checked state.
        holder.rb_selectDelBoy.setChecked(lastSelectionPosition == position);


    }

    /**
     * The row whose radio button was chosen last, or -1.
     */
    public int getLastSelectionPosition() {
        return lastSelectionPosition;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * An inner (non-static) class, so that its click listener can write the adapter's
     * lastSelectionPosition and call notifyDataSetChanged.
     */
    public class boyListHolder  extends RecyclerView.ViewHolder{

        TextView tv_boyname,tv_boycontact,tv_email;
        CircleImageView boy_profile;
        RadioButton rb_selectDelBoy;

        public boyListHolder(@NonNull View itemView) {
            super(itemView);

            tv_boyname = itemView.findViewById(R.id.tv_boyname);
            tv_boycontact = itemView.findViewById(R.id.tv_boycontact);
            tv_email = itemView.findViewById(R.id.tv_email);
            boy_profile = itemView.findViewById(R.id.boy_profile);
            rb_selectDelBoy=itemView.findViewById(R.id.rb_selectDelBoy);
            rb_selectDelBoy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectionPosition = getAdapterPosition(); // Remember the selected row so only its radio button stays checked
                    // Redrawing every row is what unchecks the previously chosen button. If the
                    // holder has no adapter position, getAdapterPosition returns -1 and the
                    // selection is cleared.
                    notifyDataSetChanged();
                }
            });

        }
    }
}
