package com.obsanex.activites;

import android.os.Bundle;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The shop's own purchase orders (urlMyOrderForUser), newest first as the server sends them.
 */
public class MyOrder extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_my_order, R.string.nav_myorders);
        showOrders(R.id.rv_my_orders, StaticUrl.urlMyOrderForUser);
    }
}
