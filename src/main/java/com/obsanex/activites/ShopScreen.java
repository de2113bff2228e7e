package com.obsanex.activites;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.adapter.OrderlistAdapter;
import com.obsanex.model.OrderlistModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the shop's own screens (profile, address, managers, reports, areas, terms, help, settings,
 * notifications, own orders) add to Screen: their forms and the shop's order lists.
 */
abstract class ShopScreen extends Screen {
    /** The trimmed texts of the fields, or null (after a toast) when one of them is empty. */
    String[] filled(int... fields) {
        String[] texts = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            texts[i] = ((EditText) findViewById(fields[i])).getText().toString().trim();
            if (texts[i].isEmpty()) {
                Toast.makeText(mContext, R.string.shop_fill_all, Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return texts;
    }

    /**
     * Sends a form. When the server takes it, its answered "data" is kept and Home is opened as a
     * new task, so that it loads the shop anew; a refusal is shown as the server words it.
     */
    void save(String url, Answer keep) {
        get(url, answer -> {
            if (!answer.getBoolean("status")) {
                Toast.makeText(mContext, answer.getString("data"), Toast.LENGTH_SHORT).show();
                return;
            }
            keep.read(answer.getJSONObject("data"));
            Toast.makeText(mContext, R.string.shop_saved, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }

    /** Shows in the list the orders that the URL answers for the shop, in OrderlistAdapter's rows. */
    void showOrders(int list, String url) {
        ArrayList<OrderlistModel> orders = new ArrayList<>();
        OrderlistAdapter adapter = new OrderlistAdapter(orders, mContext);
        RecyclerView recyclerView = findViewById(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        get(url + "?shop_id=" + sharedPreferencesUtils.getShopID(), answer -> {
            JSONArray data = answer.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                OrderlistModel order = new OrderlistModel();
                order.setOrder_id(row.getString("order_id"));
                order.setOrder_date(row.getString("order_date"));
                order.setTotal_amount(row.getString("total_amount"));
                order.setShipping_address(row.getString("shipping_address"));
                order.setArea(row.getString("area"));
                order.setDelivery_date(row.getString("delivery_date"));
                order.setDelivery_time(row.getString("delivery_time"));
                order.setPayment_method(row.getString("payment_method"));
                orders.add(order);
            }
            adapter.notifyDataSetChanged();
        });
    }
}
