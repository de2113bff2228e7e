/*
 * Turns RechargePlanModel records into recharge_plan_item rows. PlanHolder finds the background
 * layout and four text views once. onBindViewHolder fills them from the plan at the position: the
 * name as given, then points, amount and after-GST amount through resource format strings, and the
 * background from the plan's colour text. The list and context are held as passed in and read on
 * every bind.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.RechargePlanModel;

import java.util.ArrayList;

/**
 * One row per recharge plan: name, points, amount and amount after GST, on the plan's own
 * background colour. Taps are handled by the screen's touch listener.
 */
public class RechargePlanAdapter extends RecyclerView.Adapter<RechargePlanAdapter.PlanHolder> {

    Context mContext;
    ArrayList<RechargePlanModel> planArrayList;

    public RechargePlanAdapter(Context mContext, ArrayList<RechargePlanModel> planArrayList) {
        this.mContext = mContext;
        this.planArrayList = planArrayList;
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_plan_item, parent, false);

        return new PlanHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanHolder holder, int position) {

        // Read once for all five settings below, and its bgcolor must be text Color.parseColor
        // accepts, such as "#FF5722" (#RRGGBB) or an #AARRGGBB form, or parseColor throws
        // IllegalArgumentException and the bind fails.
        RechargePlanModel plan = planArrayList.get(position);

        holder.tv_planname.setText(plan.getPlanName());
        holder.tv_planpoints.setText(mContext.getString(R.string.row_plan_points, plan.getPoints()));
        holder.tv_planamount.setText(mContext.getString(R.string.row_plan_amount, plan.getRecharge()));
        // getAfterGst is shown as the model holds it, and no tax is worked out here.
        holder.tv_planaftergst.setText(mContext.getString(R.string.row_plan_after_gst, plan.getAfterGst()));

        // Every bind sets the colour, so a recycled row never keeps the previous plan's colour.
        holder.ll_plan_bg.setBackgroundColor(Color.parseColor(plan.getBgcolor()));
    }

    @Override
    public int getItemCount() {
        return planArrayList.size();
    }

    public static class PlanHolder extends RecyclerView.ViewHolder {

        /**
         * The row's outer layout, which takes the plan colour as its background.
         */
        LinearLayout ll_plan_bg;
        TextView tv_planname, tv_planpoints, tv_planamount, tv_planaftergst;

        public PlanHolder(@NonNull View itemView) {
            super(itemView);

            ll_plan_bg = itemView.findViewById(R.id.ll_plan_bg);
            tv_planname = itemView.findViewById(R.id.tv_planname);
            tv_planpoints = itemView.findViewById(R.id.tv_planpoints);
            tv_planamount = itemView.findViewById(R.id.tv_planamount);
            tv_planaftergst = itemView.findViewById(R.id.tv_planaftergst);
        }
    }
}
