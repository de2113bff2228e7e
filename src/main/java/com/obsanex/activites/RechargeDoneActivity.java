/*
 * Confirmation screen shown after a payment. It reads invoice, plan and payment details from the
 * launching intent, changes the headline texts according to the flagPayment extra and plays the
 * check animation. It then offers three exits: the invoice, the recharge history or the home
 * screen. Most extras are only passed on to the next screen, not checked.
 */
package com.obsanex.activites;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cdflynn.android.library.checkview.CheckView;

import com.obsanex.R;
import com.obsanex.util.SharedPreferencesUtils;

import java.util.Locale;

public class RechargeDoneActivity extends AppCompatActivity {
    Button btn_rechInvoice,btn_rechHistroy,btn_rechhome;
    TextView tv_recharge_point,tv_rechargemsg,yourpoints,tv_rechargemsgsec;
    CheckView check;
    Context mContext;
    String invoiceId,staffName,staffImage,planName,points,rechargeAmount,paymentMode,paymentId,amounts,totalPoints,newPoints;
    String flagPayment;
    SharedPreferencesUtils sharedPreferencesUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        Resources res = getResources();
        Locale myLocale = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_recharge_done);
        check = findViewById(R.id.check);

        tv_recharge_point = findViewById(R.id.tv_recharge_point);
        btn_rechInvoice = findViewById(R.id.btn_rechInvoice);
        btn_rechHistroy = findViewById(R.id.btn_rechHistroy);
        btn_rechhome = findViewById(R.id.btn_rechhome);
        yourpoints = findViewById(R.id.yourpoints);
        tv_rechargemsg = findViewById(R.id.tv_rechargemsg);
        tv_rechargemsgsec = findViewById(R.id.tv_rechargemsgsec);
        Intent intent = getIntent();
        invoiceId = intent.getStringExtra("invoiceId");
        staffName = intent.getStringExtra("staffName");
        staffImage = intent.getStringExtra("staffImage");
        planName = intent.getStringExtra("planName");
        points = intent.getStringExtra("points");
        rechargeAmount = intent.getStringExtra("rechargeAmount");
        paymentMode = intent.getStringExtra("paymentMode");
        totalPoints = intent.getStringExtra("totalPoints");
        flagPayment = intent.getStringExtra("flagPayment");
        // equals is called on the flagPayment extra directly, so a launch without that extra
        // throws a NullPointerException. A value outside the three cases keeps the layout's
        // default texts.
        if(flagPayment.equals("recharge")){
            tv_recharge_point.setText(points);
        } else if(flagPayment.equals("Registration")){
            // Registration shows the amount with a prefix, e.g. rechargeAmount "500" is shown as
            // "INR 500".
            tv_recharge_point.setText("INR "+rechargeAmount);
        } else if(flagPayment.equals("Partnerkit")){
            // Partnerkit hides the points label and the second message line, leaving only the
            // amount and a deposit message.
            yourpoints.setVisibility(View.GONE);
            tv_recharge_point.setText("INR "+rechargeAmount);
            tv_rechargemsg.setText("Your deposit amount is instantly done as per information provided by you.");
            tv_rechargemsgsec.setVisibility(View.GONE);

        }
        check.check();
        // Passes on the details it received. rechargeAmount goes under the "amounts" key, and
        // NO_HISTORY keeps the invoice screen out of the back stack once the user leaves it.
        btn_rechInvoice.setOnClickListener(view -> {
            Intent invoiceintent = new Intent(mContext, InvoiceActivity.class);
            invoiceintent.putExtra("totalPoints",totalPoints);
            invoiceintent.putExtra("invoiceId",invoiceId);
            invoiceintent.putExtra("staffName",staffName);
            invoiceintent.putExtra("staffImage",staffImage);
            invoiceintent.putExtra("planName",planName);
            invoiceintent.putExtra("points",points);
            invoiceintent.putExtra("amounts",rechargeAmount);
            invoiceintent.putExtra("paymentMode",paymentMode);
            invoiceintent.putExtra("flagPayment",flagPayment);
            invoiceintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(invoiceintent);
        });
        btn_rechHistroy.setOnClickListener(view -> {
            Intent rechistoryIntent = new Intent(mContext, RechargeHistoryActivity.class);
            // The history screen gets flagPayment under the "paymentMode" key, not the paymentMode
            // extra read above.
            rechistoryIntent.putExtra("paymentMode",flagPayment);
            rechistoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(rechistoryIntent);
        });
        btn_rechhome.setOnClickListener(view -> {
            Intent homeintent = new Intent(mContext,HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so pressing back from
            // home cannot return to this confirmation or the payment screens before it.
            homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeintent);
        });
    }
}
