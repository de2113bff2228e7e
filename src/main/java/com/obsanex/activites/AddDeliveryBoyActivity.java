/*
 * Lists the shop's delivery boys and lets the user add one with a name and a ten-digit mobile
 * number. When opened for an order, it can also assign that order to the chosen boy. The list is
 * loaded into boyArrayList, and that same list backs the adapter. Adding a boy reloads the list.
 * Assigning reads the adapter's selected position and looks that position up in boyArrayList, so
 * the list order must match what the adapter shows.
 */
package com.obsanex.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.adapter.DeliveryBoyListAdaptor;
import com.obsanex.model.DeliveryBoyModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's delivery boys and a form to add one. Opened for an order (assignOrder other than
 * "noOrder", with orderid), it also assigns the order to the chosen delivery boy.
 */
public class AddDeliveryBoyActivity extends Screen {
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    ArrayList<DeliveryBoyModel> boyArrayList;
    DeliveryBoyListAdaptor deliveryBoyListAdaptor;
    EditText et_boyname, et_boymobile;
    /**
     * Null when the screen was opened without an order.
     */
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_add_delivery_boy, R.string.title_delivery_boys);
        et_boyname = findViewById(R.id.et_boyname);
        et_boymobile = findViewById(R.id.et_boymobile);

        boyArrayList = new ArrayList<>();
        RecyclerView rv_deliveryboy_list = findViewById(R.id.rv_deliveryboy_list);
        rv_deliveryboy_list.setLayoutManager(new LinearLayoutManager(mContext));
        deliveryBoyListAdaptor = new DeliveryBoyListAdaptor(boyArrayList, mContext);
        rv_deliveryboy_list.setAdapter(deliveryBoyListAdaptor);

        findViewById(R.id.btn_add_deliveryboy).setOnClickListener(v -> addDeliveryBoy());
        orderid = getIntent().getStringExtra("orderid");
        // The assign button is shown unless the extra is exactly "noOrder". A missing extra also
        // shows it, because "noOrder".equals(null) is false.
        if (!"noOrder".equals(getIntent().getStringExtra("assignOrder"))) {
            View btn_assign_order = findViewById(R.id.btn_assign_order);
            btn_assign_order.setVisibility(View.VISIBLE);
            btn_assign_order.setOnClickListener(v -> assignOrder());
        }

        // When offline, no request is made and the network notice is shown over an empty list.
        if (Connectivity.isConnected(mContext)) {
            getDeliveryBoys();
        } else {
            findViewById(R.id.tv_network_con).setVisibility(View.VISIBLE);
        }
    }

    public void getDeliveryBoys() {
        // The list is emptied before the request, so a reload after adding a boy replaces the old
        // rows instead of appending to them.
        boyArrayList.clear();
        get(StaticUrl.getDeliveryboys + "?shop_id=" + sharedPreferencesUtils.getShopID(), answer -> {
            JSONArray boys = answer.getJSONArray("data");
            for (int i = 0; i < boys.length(); i++) {
                JSONObject boy = boys.getJSONObject(i);
                DeliveryBoyModel model = new DeliveryBoyModel();
                // Each row must carry ID, name, mobile_number and image, because org.json's
                // getString throws if a key is missing.
                model.setId(boy.getString("ID"));
                model.setName(boy.getString("name"));
                model.setMobile_number(boy.getString("mobile_number"));
                model.setImgeurl(boy.getString("image"));
                boyArrayList.add(model);
            }
            deliveryBoyListAdaptor.notifyDataSetChanged();
        });
    }

    private void addDeliveryBoy() {
        String name = et_boyname.getText().toString().trim();
        String mobile = et_boymobile.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(mContext, R.string.db_enter_name, Toast.LENGTH_SHORT).show();
        } else if (!mobile.matches("[0-9]{10}")) {
            Toast.makeText(mContext, R.string.db_enter_mobile, Toast.LENGTH_SHORT).show();
        } else {
            // The name is encoded, but the mobile number is not, since the check above allows only
            // digits.
            send(StaticUrl.adddeliveryboy + "?shop_id=" + sharedPreferencesUtils.getShopID()
                    + "&name=" + encode(name) + "&mobile_number=" + mobile, () -> {
                et_boyname.setText("");
                et_boymobile.setText("");
                // The form is cleared and the list reloaded so that the new boy appears.
                getDeliveryBoys();
            });
        }
    }

    private void assignOrder() {
        // A negative position means no row has been selected yet.
        int chosen = deliveryBoyListAdaptor.getLastSelectionPosition();
        if (chosen < 0) {
            Toast.makeText(mContext, R.string.db_select, Toast.LENGTH_SHORT).show();
        } else {
            // The boy's id is taken from boyArrayList at the adapter's selected position. The
            // screen closes once the assignment is sent.
            send(StaticUrl.assignorder + "?order_id=" + orderid + "&shop_id=" + sharedPreferencesUtils.getShopID()
                    + "&delboy_id=" + boyArrayList.get(chosen).getId(), this::finish);
        }
    }
}
