/*
 * Checks a one-time code against the one this screen was started with and, on a match, moves on to
 * payment. onCreate reads the code, its date, the e-mail and the contact from the starting intent
 * and wires up the verify and resend controls. The comparison happens entirely on the device.
 * Resending asks the server for a fresh code and restarts this same screen with the new values, so
 * the old code is replaced by a new instance rather than by updating fields.
 */
package com.obsanex.activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeOTP_VerifyActivity extends AppCompatActivity {

    EditText et_verifyotp;
    Button btn_verifyotp;
    TextView tv_resend;

    /**
     * vcode holds the expected code. verifyOtp compares the typed text against it, and reSendOtp
     * replaces it only by launching a new instance of this screen.
     */
    String vcode,vdate,emailid,mobileNo,admin_type;
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    ProgressDialog progressDialog;
    String shop_id,shopName, shopAdminType, seller_name;

    String shop_latitude;
    String shop_longitude;
    String shop_distanceKm;
    String shop_status;
    Locale local;
    String deliveryboyID = "0";
    String managerID = "0";
    String firebaseToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);

        Resources res = getResources();
        local = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(local);

        // Done before setContentView so the inflated layout picks up the saved language.
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_otp_verify);

        btn_verifyotp = findViewById(R.id.btn_verifyotp);
        tv_resend = findViewById(R.id.tv_resend);
        et_verifyotp = findViewById(R.id.et_verifyotp);

        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        progressDialog = new ProgressDialog(mContext);


        Intent intent = getIntent();
        // getStringExtra returns null for any of these keys the starting intent did not carry.
        if (intent != null) {
            emailid = intent.getStringExtra("email");
            mobileNo = intent.getStringExtra("contact");
            vcode = intent.getStringExtra("vcode");
            vdate = intent.getStringExtra("vdate");


        }

        btn_verifyotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                verifyOtp();

            }
        });


        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reSendOtp();

            }
        });

    }

    public void verifyOtp(){

        // The empty check tests the raw text. The match trims the typed text but not the stored
        // code, so a typed "1234 " matches a vcode of "1234".
        if (et_verifyotp.getText().toString().equals("")){

            Toast.makeText(mContext, "Please Enter OTP", Toast.LENGTH_SHORT).show();
        }

        else if (!vcode.equals(et_verifyotp.getText().toString().trim())){

            Toast.makeText(mContext, "Invalid OTP", Toast.LENGTH_SHORT).show();
        }
        else {
            onOtpVerified();
        }

    }

    /**
     * Called once the typed code matches. Here it opens the payment screen.
     */
    protected void onOtpVerified() {

            Intent intent = new Intent(RechargeOTP_VerifyActivity.this, PaymentActivity.class);
            startActivity(intent);
    }


    /**
     * Sends the contact and the URL-encoded e-mail to the OTP endpoint when a connection exists.
     * The reply's data object supplies the new code, e-mail, contact and date.
     */
    public void reSendOtp(){

        if (Connectivity.isConnected(mContext)) {

            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            final String url = StaticUrl.sendotp + "?mobileno=" + mobileNo + "&email=" + Uri.encode(emailid);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    progressDialog.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");

                        JSONObject data = jsonObject.getJSONObject("data");

                        String vcode = data.getString("vcode");
                        String email = data.getString("email");
                        String contact = data.getString("contact");
                        String vdate = data.getString("vdate");

                        // The intent targets this object's runtime class, so an overriding
                        // subclass restarts as itself and keeps its own onOtpVerified.
                        Intent i = new Intent(mContext, RechargeOTP_VerifyActivity.this.getClass());
                        // The new screen keeps what this one was started with (the session a
                        // right code saves); only the code and its date change.
                        i.putExtras(getIntent());
                        i.putExtra("vcode", vcode);
                        i.putExtra("email", email);
                        i.putExtra("contact", contact);
                        i.putExtra("vdate", vdate);
                        // With the default launch mode, CLEAR_TOP finishes this existing instance
                        // and creates a fresh one. onCreate therefore runs again with the new
                        // code, and only one copy stays in the back stack.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    } catch (JSONException e) {
                        // A malformed reply is only logged; the spinner is already gone and the
                        // current code stays in use.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

}
