/*
 * Loads the areas that have orders for this shop and shows each as a formatted row with its order
 * count. Two parallel lists are filled in the same loop: the formatted rows for display and the
 * raw area names for lookup. A tap opens the order list for that area.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The areas that have new orders within the freelancer's delivery distance (freelancerarea), each
 * with its order count. A tapped area opens the order list of that area.
 */
public class FreelancerActivity extends ShopScreen {
    /**
     * Index i matches row i in the adapter, so a tap's position yields the raw area name rather
     * than the formatted row text.
     */
    private final ArrayList<String> areaNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_freelancer, R.string.nav_freelancerArea);
        ArrayList<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows);
        ListView lv_areas = findViewById(R.id.lv_areas);
        lv_areas.setAdapter(adapter);
        lv_areas.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, OrderListActivity.class);
            // These extras tell OrderListActivity to list the orders of one area.
            intent.putExtra("flag", "areaWise_order");
            intent.putExtra("areaName", areaNames.get(position));
            startActivity(intent);
        });
        get(StaticUrl.freelancerArea + "?shop_id=" + sharedPreferencesUtils.getShopID(), answer -> {
            JSONArray data = answer.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject area = data.getJSONObject(i);
                areaNames.add(area.getString("area"));
                // Both lists grow together here, which keeps their indexes aligned.
                rows.add(getString(R.string.freelancer_area_row, area.getString("area"), area.getString("ordercount")));
            }
            adapter.notifyDataSetChanged();
        });
    }
}
