/*
 * Takes the plan or kit details from extras, then asks StafflistActivity for the staff member who
 * received the cash. The choice comes back through onActivityResult. Pay stays blocked until a
 * staff id is set. A successful placerecharge answer opens RechargeDoneActivity with the invoice
 * id and total points from the server plus the local details, and this screen closes.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;


import org.json.JSONObject;

/**
 * Pays for a plan or a kit (from the extras rechargePlanId, rechargePoints, rechargeAmount,
 * rechargePlanName and flagPayment) in cash to a staff member chosen in StafflistActivity. Pay
 * records it with placerecharge and opens RechargeDoneActivity.
 */
public class PaymentActivity extends Screen {
    /**
     * Matched in onActivityResult to recognise the staff picker's answer.
     */
    static final int REQUEST_STAFF = 1;
    /**
     * The payment mode is always cash. It is sent in the request and passed on to the done screen.
     */
    static final String PAYMENT_MODE = "Cash";
    TextView tv_staffname;
    String rechargePoints, rechargeAmount, rechargePlanName, flagPayment;
    /** Empty until a staff member is chosen. */
    String staffId = "", staffName, staffImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_payment, R.string.payment_title);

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
            // staffId starts empty and is set only by a successful pick.
            if (staffId.equals("")) {
                Toast.makeText(mContext, R.string.payment_select_staff, Toast.LENGTH_SHORT).show();
            } else {
                placeRecharge();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier choice in place.
        if (requestCode == REQUEST_STAFF && resultCode == RESULT_OK) {
            // Assumes an OK result carries an intent with the three staff extras.
            staffId = data.getStringExtra("staffId");
            staffName = data.getStringExtra("staffName");
            staffImage = data.getStringExtra("staffImage");
            tv_staffname.setText(getString(R.string.row_history_staff, staffName));
        }
    }

    public void placeRecharge() {
        // The plan name and staff name and image are encoded, while points, amount and staff id
        // are sent as they are.
        String url = StaticUrl.placerecharge + "?shop_id=" + sharedPreferencesUtils.getShopID()
                + "&plan=" + encode(rechargePlanName) + "&points=" + rechargePoints
                + "&amount=" + rechargeAmount + "&payment_mode=" + PAYMENT_MODE + "&staffid=" + staffId
                + "&staffname=" + encode(staffName) + "&staffImage=" + encode(staffImage);
        get(url, answer -> {
            // With a false status nothing happens, and the user stays here and can press pay
            // again.
            if (answer.getBoolean("status")) {
                JSONObject data = answer.getJSONObject("data");
                Intent intent = new Intent(mContext, RechargeDoneActivity.class);
                // The invoice id and total points come from the server answer; everything else is
                // what this screen already held.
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
                // Closing here means back from the done screen cannot return to pay a second time.
                finish();
            }
        });
    }
}
