/*
 * Reuses the parent's code entry, verification and resend. It loads the login session values from
 * the extras that started it into the parent's fields. Once the code is verified, it stores those
 * values in shared preferences and opens the home screen as a new task.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;

/**
 * The login code check. Verify and resend are those of RechargeOTP_VerifyActivity; a right code
 * here saves the session that LoginActivity.sendOtp passed in its extras and opens the home screen.
 */
public class OtpVerifyActivity extends RechargeOTP_VerifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's setup runs first, and these inherited fields are then filled from the
        // extras so they are ready by the time verification succeeds.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        shop_latitude = intent.getStringExtra("shop_latitude");
        shop_longitude = intent.getStringExtra("shop_longitude");
        shop_distanceKm = intent.getStringExtra("shop_distanceKm");
        seller_name = intent.getStringExtra("seller_name");
        admin_type = intent.getStringExtra("admin_type");
        shop_status = intent.getStringExtra("shop_status");
        deliveryboyID = intent.getStringExtra("deliveryboyID");
        managerID = intent.getStringExtra("managerID");
        shopName = intent.getStringExtra("shopName");
        shopAdminType = intent.getStringExtra("shopAdminType");
    }

    /**
     * Called after a correct code. A missing extra is stored as null.
     */
    @Override
    protected void onOtpVerified() {
        sharedPreferencesUtils.setLoginFlag(true);
        sharedPreferencesUtils.setShopID(shop_id);
        sharedPreferencesUtils.setLatitude(shop_latitude);
        sharedPreferencesUtils.setLongitude(shop_longitude);
        sharedPreferencesUtils.setDistancekm(shop_distanceKm);
        sharedPreferencesUtils.setUserName(seller_name);
        sharedPreferencesUtils.setAdminType(admin_type);
        sharedPreferencesUtils.setShopStatus(shop_status);
        sharedPreferencesUtils.setDelId(deliveryboyID);
        sharedPreferencesUtils.setManagerId(managerID);
        sharedPreferencesUtils.setShopName(shopName);
        sharedPreferencesUtils.setShopAdminType(shopAdminType);
        // mobileNo and emailid are inherited fields and are not set in this class.
        sharedPreferencesUtils.setPhoneNumber(mobileNo);
        sharedPreferencesUtils.setEmailId(emailid);

        Intent intent = new Intent(mContext, HomeActivity.class);
        // Clearing the task removes the login and code screens, so back from home leaves the app
        // instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
