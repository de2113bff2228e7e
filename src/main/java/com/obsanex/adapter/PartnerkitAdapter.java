package com.obsanex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.PartnerKitModel;

import java.util.ArrayList;

/**
 * One row per partner kit, with a check box carrying the kit name and the kit amount beside it.
 * Whether a position is checked lives in the SparseBooleanArray given by the screen, keyed by
 * position, so a recycled row shows its own state again.
 */
public class PartnerkitAdapter extends RecyclerView.Adapter<PartnerkitAdapter.KitHolder> {

    ArrayList<PartnerKitModel> kitArrayList;
    Context mContext;
    SparseBooleanArray itemStateArray;

    public PartnerkitAdapter(ArrayList<PartnerKitModel> kitArrayList, Context mContext, SparseBooleanArray itemStateArray) {
        this.kitArrayList = kitArrayList;
        this.mContext = mContext;
        this.itemStateArray = itemStateArray;
    }

    @NonNull
    @Override
    public KitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partnerkit_item, parent, false);

        return new KitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KitHolder holder, int position) {

        holder.cb_kit.setText(kitArrayList.get(position).getKitName());
        holder.tv_kitamount.setText(mContext.getString(R.string.row_kit_amount, kitArrayList.get(position).getKitAmount()));
        holder.cb_kit.setChecked(itemStateArray.get(position, false));
    }

    @Override
    public int getItemCount() {
        return kitArrayList.size();
    }

    /**
     * The checked kits, in list order.
     */
    public ArrayList<PartnerKitModel> getSelected() {
        ArrayList<PartnerKitModel> selected = new ArrayList<>();
        for (int i = 0; i < kitArrayList.size(); i++) {
            if (itemStateArray.get(i, false)) {
                selected.add(kitArrayList.get(i));
            }
        }
        return selected;
    }

    /**
     * Non-static, so the check box's listener can write to the adapter's state array.
     */
    public class KitHolder extends RecyclerView.ViewHolder {

        CheckBox cb_kit;
        TextView tv_kitamount;

        public KitHolder(@NonNull View itemView) {
            super(itemView);

            cb_kit = itemView.findViewById(R.id.cb_kit);
            tv_kitamount = itemView.findViewById(R.id.tv_kitamount);
            // A click listener rather than a checked-change listener: setChecked in
            // onBindViewHolder must not write a recycled row's old state into the array.
            cb_kit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        itemStateArray.put(position, cb_kit.isChecked());
                    }
                }
            });
        }
    }
}
