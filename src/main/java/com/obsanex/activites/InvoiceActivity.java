/*
 * Displays a finished payment entirely from intent extras, without any request. flagPayment picks
 * the title. Each field is written through a format string resource, and the staff photo is loaded
 * through StaffListAdaptor.showPhoto.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsanex.R;
import com.obsanex.adapter.StaffListAdaptor;

/**
 * Shows one payment as its callers pass it (invoiceId, staffName, staffImage, planName, points,
 * amounts, paymentMode, totalPoints), titled by flagPayment.
 */
public class InvoiceActivity extends Screen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String flagPayment = intent.getStringExtra("flagPayment");
        // "Registration" gives the registration invoice title and "Partnerkit" the partner kit
        // title. Any other value, including a missing extra, gives the recharge title.
        setUp(R.layout.activity_invoice, "Registration".equals(flagPayment) ? R.string.nav_registration_invoice
                : "Partnerkit".equals(flagPayment) ? R.string.invoice_partnerkit : R.string.invoice_recharge);

        show(R.id.tv_invoiceid, R.string.row_history_invoice, intent.getStringExtra("invoiceId"));
        show(R.id.tv_planname, R.string.invoice_plan, intent.getStringExtra("planName"));
        show(R.id.tv_points, R.string.row_plan_points, intent.getStringExtra("points"));
        show(R.id.tv_amount, R.string.row_plan_amount, intent.getStringExtra("amounts"));
        show(R.id.tv_paymentmode, R.string.row_history_payment_mode, intent.getStringExtra("paymentMode"));
        show(R.id.tv_totalpoints, R.string.invoice_total_points, intent.getStringExtra("totalPoints"));
        show(R.id.tv_staffname, R.string.row_history_staff, intent.getStringExtra("staffName"));
        // The image view and photo value are handed to the adapter's shared photo loader, so
        // invoices and the staff list show photos the same way.
        StaffListAdaptor.showPhoto(this, (ImageView) findViewById(R.id.iv_staffimage), intent.getStringExtra("staffImage"));
    }

    /**
     * Fills the value into the format resource and sets the result on the given TextView.
     */
    private void show(int viewId, int format, String value) {
        ((TextView) findViewById(viewId)).setText(getString(format, value));
    }
}
