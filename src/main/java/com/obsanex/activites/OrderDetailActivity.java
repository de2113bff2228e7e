/*
 * Shows one order from intent extras and loads its items from the cart list request. The flag
 * picks the single action shown: assign for approved orders, delivered for assigned orders, or
 * accept and reject for new orders. History orders get no action. Each action closes the screen.
 * The item adapter is also told the order, the shop, and a type that is "Cancel" for new orders
 * and "Accept" otherwise.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.adapter.CartListAdapter;
import com.obsanex.model.CartitemModel;
import com.obsanex.staticurl.StaticUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order, from the extras of the row (or status check) that opened it, with its items. The
 * "flag" of the list it came from decides the action: a new order is accepted or rejected, an
 * approved one is assigned to a delivery boy, an assigned one is marked delivered. After an
 * action the screen closes; the list shows the change on its next load.
 */
public class OrderDetailActivity extends Screen {
    /**
     * The adapter holds this list and is notified once the items arrive.
     */
    ArrayList<CartitemModel> cartArrayList;
    CartListAdapter cartListAdapter;
    /**
     * flag is never null, because a missing extra defaults to "new_order".
     */
    String orderId, flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_order_detail, R.string.title_order_detail);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // HomeActivity.chkOrderStatus opens only new orders and passes no flag.
        flag = intent.hasExtra("flag") ? intent.getStringExtra("flag") : "new_order";
        ((TextView) findViewById(R.id.tv_od_orderid)).setText(getString(R.string.row_order_id, orderId));
        ((TextView) findViewById(R.id.tv_od_date)).setText(text(intent, "order_date"));
        ((TextView) findViewById(R.id.tv_od_amount)).setText(getString(R.string.row_order_amount, text(intent, "total_amount")));
        // Empty parts are skipped. For example, "12 Main St" with area "" and pincode "560001"
        // gives "12 Main St, 560001".
        String address = text(intent, "shipping_address");
        for (String part : new String[]{text(intent, "area"), text(intent, "pincode")}) {
            address = part.isEmpty() ? address : address + ", " + part;
        }
        ((TextView) findViewById(R.id.tv_od_address)).setText(address);
        ((TextView) findViewById(R.id.tv_od_delivery)).setText(getString(R.string.row_order_delivery,
                (text(intent, "delivery_date") + " " + text(intent, "delivery_time")).trim()));
        ((TextView) findViewById(R.id.tv_od_payment)).setText(getString(R.string.row_order_payment, text(intent, "payment_option")));

        // Read once and shared by every action below and by the item adapter.
        String shopId = sharedPreferencesUtils.getShopID();
        // This is the type passed to CartListAdapter, changed to "Cancel" only in the new-order
        // branch.
        String type = "Accept";
        // The assign screen receives assignOrder set to something other than "noOrder", so it
        // shows its assign button. This screen closes so that back does not return to an order
        // that is about to change.
        if (flag.equals("approved_order")) {
            show(R.id.btn_assign).setOnClickListener(v -> {
                Intent assign = new Intent(mContext, AddDeliveryBoyActivity.class);
                assign.putExtra("assignOrder", "assignOrder");
                assign.putExtra("orderid", orderId);
                startActivity(assign);
                finish();
            });
        } else if (flag.equals("assigned_order") || flag.equals("assigned_delboy_order")) {
            // Both assigned flags lead to the delivered action. The screen closes once the request
            // is sent.
            show(R.id.btn_delivered).setOnClickListener(v ->
                    send(StaticUrl.deliverdorder + "&order_id=" + orderId + "&shop_id=" + shopId, this::finish));
        } else if (!flag.equals("histroy_order")) {
            type = "Cancel";
            show(R.id.ll_new_order);
            findViewById(R.id.btn_accept).setOnClickListener(v ->
                    send(StaticUrl.acceptorder + "?order_id=" + orderId + "&shop_id=" + shopId, this::finish));
            findViewById(R.id.btn_reject).setOnClickListener(v ->
                    send(StaticUrl.cancelorder + "?order_id=" + orderId + "&shop_id=" + shopId, this::finish));
        }

        cartArrayList = new ArrayList<>();
        RecyclerView rv_cartitems = findViewById(R.id.rv_cartitems);
        rv_cartitems.setLayoutManager(new LinearLayoutManager(mContext));
        cartListAdapter = new CartListAdapter(cartArrayList, mContext, type, shopId, orderId);
        rv_cartitems.setAdapter(cartListAdapter);
        getCartItems();
    }

    /**
     * A missing extra becomes "", so the concatenations and isEmpty checks above never meet null.
     */
    private static String text(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * Returns the view so a caller can attach a click listener in the same expression.
     */
    private View show(int id) {
        View view = findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * The list is not cleared first, because this runs only once, from onCreate.
     */
    public void getCartItems() {
        get(StaticUrl.cartlist + "?order_id=" + orderId, answer -> {
            JSONArray items = answer.getJSONArray("data");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                CartitemModel model = new CartitemModel();
                model.setProduct_id(item.getString("product_id"));
                model.setProduct_name(item.getString("product_name"));
                model.setBrand_name(item.getString("brand_name"));
                model.setProduct_image(item.getString("product_image"));
                model.setProduct_mrp(item.getString("product_mrp"));
                model.setItem_price(item.getString("item_price"));
                // "iten_qty" is read exactly as spelled, as the key in the response.
                model.setIten_qty(item.getString("iten_qty"));
                cartArrayList.add(model);
            }
            cartListAdapter.notifyDataSetChanged();
        });
    }
}
