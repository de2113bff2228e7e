/*
 * Hosts the NotificationsHome fragment inside the notifications layout.
 */
package com.obsanex.activites;

import android.os.Bundle;

import com.obsanex.R;
import com.obsanex.fragment.NotificationsHome;

/**
 * Hosts NotificationsHome, which loads, removes and opens the shop's notifications.
 */
public class MyNotifications extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_my_notifications, R.string.nav_mynotifications);
        // Only on first creation; after recreation the restored fragment is kept instead of being
        // replaced by a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_notifications, new NotificationsHome())
                    .commit();
        }
    }
}
