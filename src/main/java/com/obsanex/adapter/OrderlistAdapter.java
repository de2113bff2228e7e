package com.obsanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.model.OrderlistModel;

import java.util.ArrayList;

/**
 * One row per order: id, order date, total amount, address and area, delivery date and time, and
 * payment method. Taps are handled by the screen's touch listener, so the row itself takes no
 * clicks.
 */
public class OrderlistAdapter extends RecyclerView.Adapter<OrderlistAdapter.OrderlistHolder> {

    ArrayList<OrderlistModel> orderArrayList;
    Context mContext;

    public OrderlistAdapter(ArrayList<OrderlistModel> orderArrayList, Context mContext) {
        this.orderArrayList = orderArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public OrderlistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_orderlist_item, parent, false);

        return new OrderlistHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderlistHolder holder, int position) {

        OrderlistModel order = orderArrayList.get(position);

        holder.tv_orderid.setText(mContext.getString(R.string.row_order_id, text(order.getOrder_id())));
        holder.tv_orderdate.setText(text(order.getOrder_date()));
        holder.tv_totalamount.setText(mContext.getString(R.string.row_order_amount, text(order.getTotal_amount())));

        // The address line is the shipping address followed by the area, each left out when
        // empty.
        String address = text(order.getShipping_address());
        String area = text(order.getArea());
        if (!area.isEmpty()) {
            address = address.isEmpty() ? area : address + ", " + area;
        }
        holder.tv_address.setText(address);

        String delivery = (text(order.getDelivery_date()) + " " + text(order.getDelivery_time())).trim();
        holder.tv_deliverydatetime.setText(mContext.getString(R.string.row_order_delivery, delivery));
        holder.tv_paymentmethod.setText(mContext.getString(R.string.row_order_payment, text(order.getPayment_method())));
    }

    @Override
    public int getItemCount() {
        return orderArrayList.size();
    }

    /**
     * Null fields (a key the list screen did not fill) show as empty text.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public static class OrderlistHolder extends RecyclerView.ViewHolder {

        TextView tv_orderid, tv_orderdate, tv_totalamount, tv_address, tv_deliverydatetime, tv_paymentmethod;

        public OrderlistHolder(@NonNull View itemView) {
            super(itemView);

            tv_orderid = itemView.findViewById(R.id.tv_orderid);
            tv_orderdate = itemView.findViewById(R.id.tv_orderdate);
            tv_totalamount = itemView.findViewById(R.id.tv_totalamount);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_deliverydatetime = itemView.findViewById(R.id.tv_deliverydatetime);
            tv_paymentmethod = itemView.findViewById(R.id.tv_paymentmethod);
        }
    }
}
