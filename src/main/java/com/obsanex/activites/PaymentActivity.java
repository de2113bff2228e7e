package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays for a plan or a kit (from the extras rechargePlanId, rechargePoints, rechargeAmount,
 * rechargePlanName and flagPayment) in cash to a staff member chosen in StafflistActivity. Pay
 * records it with placerecharge and opens RechargeDoneActivity.
 */
public class PaymentActivity extends AppCompatActivity {
    static final int REQUEST_STAFF = 1;
    static final String PAYMENT_MODE = "Cash";
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    AlertDialog progressDialog;
    TextView tv_staffname;
    String rechargePoints, rechargeAmount, rechargePlanName, flagPayment;
    /** Empty until a staff member is chosen. */
    String staffId = "", staffName, staffImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.payment_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(sharedPreferencesUtils.getLocal()));
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        Intent intent = getIntent();
        rechargePoints = intent.getStringExtra("rechargePoints");
        rechargeAmount = intent.getStringExtra("rechargeAmount");
        rechargePlanName = intent.getStringExtra("rechargePlanName");
        flagPayment = intent.getStringExtra("flagPayment");
        ((TextView) findViewById(R.id.tv_planname)).setText(rechargePlanName);
        ((TextView) findViewById(R.id.tv_points)).setText(getString(R.string.row_plan_points, rechargePoints));
        ((TextView) findViewById(R.id.tv_amount)).setText(getString(R.string.row_plan_amount, rechargeAmount));
        tv_staffname = (TextView) findViewById(R.id.tv_staffname);

        ((Button) findViewById(R.id.btn_choosestaff)).setOnClickListener(v ->
                startActivityForResult(new Intent(mContext, StafflistActivity.class), REQUEST_STAFF));
        ((Button) findViewById(R.id.btn_pay)).setOnClickListener(v -> {
            if (staffId.equals("")) {
                Toast.makeText(mContext, R.string.payment_select_staff, Toast.LENGTH_SHORT).show();
            } else if (Connectivity.isConnected(mContext)) {
                placeRecharge();
            } else {
                Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STAFF && resultCode == RESULT_OK) {
            staffId = data.getStringExtra("staffId");
            staffName = data.getStringExtra("staffName");
            staffImage = data.getStringExtra("staffImage");
            tv_staffname.setText(getString(R.string.row_history_staff, staffName));
        }
    }

    public void placeRecharge() {
        String url;
        try {
            url = StaticUrl.placerecharge + "?shop_id=" + sharedPreferencesUtils.getShopID()
                    + "&plan=" + URLEncoder.encode(rechargePlanName, "utf-8") + "&points=" + rechargePoints
                    + "&amount=" + rechargeAmount + "&payment_mode=" + PAYMENT_MODE + "&staffid=" + staffId
                    + "&staffname=" + URLEncoder.encode(staffName, "utf-8")
                    + "&staffImage=" + URLEncoder.encode(staffImage, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Intent intent = new Intent(mContext, RechargeDoneActivity.class);
                    intent.putExtra("invoiceId", data.getString("invoiceid"));
                    intent.putExtra("staffName", staffName);
                    intent.putExtra("staffImage", staffImage);
                    intent.putExtra("planName", rechargePlanName);
                    intent.putExtra("points", rechargePoints);
                    intent.putExtra("rechargeAmount", rechargeAmount);
                    intent.putExtra("paymentMode", PAYMENT_MODE);
                    intent.putExtra("totalPoints", data.getString("totalPoints"));
                    intent.putExtra("flagPayment", flagPayment);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progressDialog.dismiss());
        MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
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
