package com.obsanex.activites;

import android.os.Bundle;
import android.widget.EditText;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The shop's location: latitude and longitude, prefilled from the session. Save sends them
 * (addressupdate) and keeps what the server answers in the session; the server then counts the
 * address as complete, so Home no longer asks for it.
 */
public class ChangeAddressActivity extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_change_address, R.string.nav_address);
        ((EditText) findViewById(R.id.et_latitude)).setText(sharedPreferencesUtils.getLatitude());
        ((EditText) findViewById(R.id.et_longitude)).setText(sharedPreferencesUtils.getLongitude());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String[] location = filled(R.id.et_latitude, R.id.et_longitude);
            if (location != null) {
                save(StaticUrl.shop_address_update + "?shop_id=" + sharedPreferencesUtils.getShopID()
                        + "&latitude=" + encode(location[0]) + "&longitude=" + encode(location[1]), shop -> {
                    sharedPreferencesUtils.setLatitude(shop.getString("shop_latitude"));
                    sharedPreferencesUtils.setLongitude(shop.getString("shop_longitude"));
                });
            }
        });
    }
}
