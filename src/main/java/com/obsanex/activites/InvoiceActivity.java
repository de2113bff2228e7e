package com.obsanex.activites;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsanex.R;
import com.obsanex.adapter.StaffListAdaptor;
import com.obsanex.util.SharedPreferencesUtils;

import java.util.Locale;

/**
 * Shows one payment as its callers pass it (invoiceId, staffName, staffImage, planName, points,
 * amounts, paymentMode, totalPoints), titled by flagPayment.
 */
public class InvoiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        Intent intent = getIntent();
        String flagPayment = intent.getStringExtra("flagPayment");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if ("Registration".equals(flagPayment)) {
            getSupportActionBar().setTitle(R.string.nav_registration_invoice);
        } else if ("Partnerkit".equals(flagPayment)) {
            getSupportActionBar().setTitle(R.string.invoice_partnerkit);
        } else {
            getSupportActionBar().setTitle(R.string.invoice_recharge);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(sharedPreferencesUtils.getLocal()));
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        show(R.id.tv_invoiceid, R.string.row_history_invoice, intent.getStringExtra("invoiceId"));
        show(R.id.tv_planname, R.string.invoice_plan, intent.getStringExtra("planName"));
        show(R.id.tv_points, R.string.row_plan_points, intent.getStringExtra("points"));
        show(R.id.tv_amount, R.string.row_plan_amount, intent.getStringExtra("amounts"));
        show(R.id.tv_paymentmode, R.string.row_history_payment_mode, intent.getStringExtra("paymentMode"));
        show(R.id.tv_totalpoints, R.string.invoice_total_points, intent.getStringExtra("totalPoints"));
        show(R.id.tv_staffname, R.string.row_history_staff, intent.getStringExtra("staffName"));
        StaffListAdaptor.showPhoto(this, (ImageView) findViewById(R.id.iv_staffimage), intent.getStringExtra("staffImage"));
    }

    private void show(int viewId, int format, String value) {
        ((TextView) findViewById(viewId)).setText(getString(format, value));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
