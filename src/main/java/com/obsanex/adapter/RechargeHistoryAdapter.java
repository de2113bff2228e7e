/*
 * Binds RechargePlanModel records, the same model the plan list uses, to recharge_history_item
 * rows. Each HistoryHolder finds its seven text views once. onBindViewHolder reads the record at
 * the position and writes every view: five through resource format strings that take the record's
 * value as their only argument, and plan name and date as given. No selection or click state is
 * kept here, only the context and the list.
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
import com.obsanex.model.RechargePlanModel;

import java.util.ArrayList;

/**
 * One row per past recharge: plan name, points, amount, payment mode, staff name, date and
 * invoice id. Taps are handled by the screen's touch listener.
 */
public class RechargeHistoryAdapter extends RecyclerView.Adapter<RechargeHistoryAdapter.HistoryHolder> {

    Context mContext;
    /**
     * Held by reference, so its size is the row count at every layout, and adding or removing
     * records needs a notify call before the list redraws.
     */
    ArrayList<RechargePlanModel> historyArrayList;

    public RechargeHistoryAdapter(Context mContext, ArrayList<RechargePlanModel> historyArrayList) {
        this.mContext = mContext;
        this.historyArrayList = historyArrayList;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_history_item, parent, false);

        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {

        RechargePlanModel recharge = historyArrayList.get(position);

        holder.tv_planname.setText(recharge.getPlanName());
        // Points and amount reuse the plan list's row_plan_points and row_plan_amount formats, so
        // a plan's numbers read the same in both lists.
        holder.tv_points.setText(mContext.getString(R.string.row_plan_points, recharge.getPoints()));
        holder.tv_amount.setText(mContext.getString(R.string.row_plan_amount, recharge.getRecharge()));
        holder.tv_paymentmode.setText(mContext.getString(R.string.row_history_payment_mode, recharge.getPayment_mode()));
        holder.tv_staffname.setText(mContext.getString(R.string.row_history_staff, recharge.getStaffname()));
        // getRdate is shown as the record holds it, and no date parsing or reformatting happens
        // here.
        holder.tv_date.setText(recharge.getRdate());
        holder.tv_invoiceid.setText(mContext.getString(R.string.row_history_invoice, recharge.getInvoiceId()));
    }

    @Override
    public int getItemCount() {
        return historyArrayList.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is filled on every bind, so a recycled row carries none of the previous
         * record's text.
         */
        TextView tv_planname, tv_points, tv_amount, tv_paymentmode, tv_staffname, tv_date, tv_invoiceid;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);

            tv_planname = itemView.findViewById(R.id.tv_planname);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_paymentmode = itemView.findViewById(R.id.tv_paymentmode);
            tv_staffname = itemView.findViewById(R.id.tv_staffname);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_invoiceid = itemView.findViewById(R.id.tv_invoiceid);
        }
    }
}
