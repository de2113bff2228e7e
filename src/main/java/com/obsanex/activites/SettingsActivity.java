/*
 * Lets the shop switch notifications on or off and choose their time. The stored values are read
 * into a switch and a 24-hour time picker, and all three are written back only when Save is
 * pressed.
 */
package com.obsanex.activites;

import android.os.Bundle;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.obsanex.R;

/**
 * Notification on/off and its time of day, kept in the session's notification keys ("1" is on)
 * and shown again from them.
 */
public class SettingsActivity extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_settings, R.string.nav_setting);
        SwitchCompat sw_notification = findViewById(R.id.sw_notification);
        TimePicker tp_notification = findViewById(R.id.tp_notification);
        tp_notification.setIs24HourView(true);
        // Any stored value other than "1" shows the switch off.
        sw_notification.setChecked(sharedPreferencesUtils.getNotification().equals("1"));
        // setHour and setMinute need API level 23 or later.
        tp_notification.setHour(sharedPreferencesUtils.getNotificationHour());
        tp_notification.setMinute(sharedPreferencesUtils.getNotificationMin());
        // Saving is local only and sends no request; leaving without Save keeps the old values.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            sharedPreferencesUtils.setNotification(sw_notification.isChecked() ? "1" : "0");
            sharedPreferencesUtils.setNotificationHour(tp_notification.getHour());
            sharedPreferencesUtils.setNotificationMin(tp_notification.getMinute());
            Toast.makeText(mContext, R.string.shop_saved, Toast.LENGTH_SHORT).show();
        });
    }
}
