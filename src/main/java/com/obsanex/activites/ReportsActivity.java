/*
 * Shows two order lists of the signed-in shop, each filled through showOrders by its own request.
 */
package com.obsanex.activites;

import android.os.Bundle;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;

/**
 * The shop's delivered orders (deliveryreports) above its rejected ones (rejectionreports).
 */
public class ReportsActivity extends ShopScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_reports, R.string.nav_reports);
        // The two requests are sent together and each fills its list when it answers, in either
        // order.
        showOrders(R.id.rv_delivered_orders, StaticUrl.deliveryreports);
        showOrders(R.id.rv_rejected_orders, StaticUrl.rejectionreports);
    }
}
