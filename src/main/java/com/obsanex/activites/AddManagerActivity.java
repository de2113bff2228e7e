/*
 * Lists the shop's managers and adds new ones in two chained requests. The contact is checked
 * first, and only if the check's status is true is the add request sent. A successful add clears
 * the three input fields and reloads the list. Managers are shown through the delivery-boy adapter
 * and model, mapped from the manager fields the server returns.
 */
package com.obsanex.activites;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.adapter.DeliveryBoyListAdaptor;
import com.obsanex.model.DeliveryBoyModel;
import com.obsanex.staticurl.StaticUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's managers (getmanagers) and a form to add one: the number is checked first
 * (checkmanager, whose refusal is shown as the server says it), then the manager is added
 * (shopmanager) and the list loaded again.
 */
public class AddManagerActivity extends ShopScreen {
    /**
     * Managers reuse DeliveryBoyModel. The list is final because the adapter keeps a reference to
     * it.
     */
    private final ArrayList<DeliveryBoyModel> managers = new ArrayList<>();
    private DeliveryBoyListAdaptor managerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_add_manager, R.string.nav_add_manager);
        RecyclerView rv_managers = findViewById(R.id.rv_managers);
        rv_managers.setLayoutManager(new LinearLayoutManager(mContext));
        managerAdapter = new DeliveryBoyListAdaptor(managers, mContext);
        rv_managers.setAdapter(managerAdapter);
        findViewById(R.id.btn_add_manager).setOnClickListener(v -> addManager());
        getManagers();
    }

    private void getManagers() {
        get(StaticUrl.getmanagers + "?shop_id=" + sharedPreferencesUtils.getShopID(), answer -> {
            // The list is cleared inside the callback, so the old rows stay on screen until the
            // answer arrives.
            managers.clear();
            JSONArray data = answer.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                DeliveryBoyModel manager = new DeliveryBoyModel();
                // shopadmin_id maps to id, sellername to name, and contact to mobile number. The
                // image is set to empty because managers have none here.
                manager.setId(row.getString("shopadmin_id"));
                manager.setName(row.getString("sellername"));
                manager.setMobile_number(row.getString("contact"));
                manager.setImgeurl("");
                managers.add(manager);
            }
            managerAdapter.notifyDataSetChanged();
        });
    }

    private void addManager() {
        // The order of the ids fixes the indexes: 0 is the name, 1 the contact, 2 the email.
        String[] manager = filled(R.id.et_manager_name, R.id.et_manager_contact, R.id.et_manager_email);
        // With no values returned, nothing is sent.
        if (manager == null) {
            return;
        }
        get(StaticUrl.checkmanager + "?contact=" + encode(manager[1]), check -> {
            // A false status stops the add, and the server's data text is shown as the reason.
            if (!check.getBoolean("status")) {
                Toast.makeText(mContext, check.getString("data"), Toast.LENGTH_LONG).show();
                return;
            }
            get(StaticUrl.addShopmanager + "?shop_id=" + sharedPreferencesUtils.getShopID()
                    + "&sellername=" + encode(manager[0]) + "&contact=" + encode(manager[1])
                    + "&email=" + encode(manager[2]), added -> {
                // The server's message is shown whatever the status, but only a true status clears
                // the fields and reloads.
                Toast.makeText(mContext, added.getString("data"), Toast.LENGTH_SHORT).show();
                if (added.getBoolean("status")) {
                    for (int field : new int[]{R.id.et_manager_name, R.id.et_manager_contact, R.id.et_manager_email}) {
                        ((EditText) findViewById(field)).setText("");
                    }
                    getManagers();
                }
            });
        });
    }
}
