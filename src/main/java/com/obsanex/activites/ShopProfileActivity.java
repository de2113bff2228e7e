package com.obsanex.activites;

import android.os.Bundle;
import android.widget.EditText;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The shop's profile: shop name, owner name and e-mail, prefilled from the session. Save sends
 * them (profileupdate) and keeps what the server answers in the session; the server then counts
 * the profile as complete, so Home no longer asks for it.
 */
public class ShopProfileActivity extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_shop_profile, R.string.nav_profile);
        ((EditText) findViewById(R.id.et_shop_name)).setText(sharedPreferencesUtils.getShopName());
        ((EditText) findViewById(R.id.et_seller_name)).setText(sharedPreferencesUtils.getUserName());
        ((EditText) findViewById(R.id.et_email)).setText(sharedPreferencesUtils.getEmailId());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String[] profile = filled(R.id.et_shop_name, R.id.et_seller_name, R.id.et_email);
            if (profile != null) {
                save(StaticUrl.shop_profile_address_update + "?shop_id=" + sharedPreferencesUtils.getShopID()
                        + "&shop_name=" + encode(profile[0]) + "&sellername=" + encode(profile[1])
                        + "&email=" + encode(profile[2]), shop -> {
                    sharedPreferencesUtils.setShopName(shop.getString("shop_name"));
                    sharedPreferencesUtils.setUserName(shop.getString("sellername"));
                    sharedPreferencesUtils.setEmailId(shop.getString("email"));
                });
            }
        });
    }
}
