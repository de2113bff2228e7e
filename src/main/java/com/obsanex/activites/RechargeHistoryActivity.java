/*
 * Shows the shop's recharge and payment history as a list and opens an invoice for a tapped row.
 * onCreate applies the saved language and builds the list around planModelArrayList. It calls
 * getRechargeHistory only when a connection exists; otherwise it shows the offline notice.
 * getRechargeHistory refills that same list object from the server reply and then notifies the
 * adapter, so the list must be filled in place and never replaced. A nested touch listener turns
 * taps into row positions, and those positions index the list to fill the invoice screen's extras.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.RechargeHistoryAdapter;
import com.obsanex.model.RechargePlanModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeHistoryActivity extends AppCompatActivity {
    Context mContext;
    RecyclerView rv_recharge_planList;
    SharedPreferencesUtils sharedPreferencesUtils;
    private RecyclerView.LayoutManager layoutManager;
    AlertDialog progressDialog;
    TextView tv_network_con;

    /**
     * Shared with the adapter and with the tap handler. Rows are appended in the order the server
     * sends them, so a position reported by the RecyclerView indexes the matching entry here.
     */
    ArrayList<RechargePlanModel> planModelArrayList;
    private RechargeHistoryAdapter rechargeHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);

        // The saved locale is pushed into the base context's resources before setContentView, so
        // the inflated layout and the toolbar title below resolve their strings in that language.
        Resources res = getResources();
        Locale local = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(local);

        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_recharge_histroy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.recharge_histroy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Spinner dialog shown while the history request runs; both the success and the error
        // callbacks dismiss it.
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();

        rv_recharge_planList = findViewById(R.id.rv_recharge_planlist);

        tv_network_con = findViewById(R.id.tv_network_con);


        // Lets the RecyclerView skip re-measuring its own size when the adapter's contents change.
        rv_recharge_planList.setHasFixedSize(true);

        planModelArrayList = new ArrayList<RechargePlanModel>();

        layoutManager = new LinearLayoutManager(mContext);
        rv_recharge_planList.setLayoutManager(layoutManager);
        rv_recharge_planList.setItemAnimator(new DefaultItemAnimator());

        // getRechargeHistory later fills planModelArrayList in place and calls
        // notifyDataSetChanged on this adapter, which was built with that same list.
        rechargeHistoryAdapter = new RechargeHistoryAdapter(mContext, planModelArrayList);
        rv_recharge_planList.setAdapter(rechargeHistoryAdapter);

            // When offline, no request is sent, the list stays empty and only the notice is shown.
            if (Connectivity.isConnected(mContext)) {
                getRechargeHistory();
            } else {
                tv_network_con.setVisibility(View.VISIBLE);
            }

        rv_recharge_planList.addOnItemTouchListener(new RecyclerTouchListener(mContext, rv_recharge_planList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Every extra comes from the tapped row; for example, position 2 reads the third
                // entry of planModelArrayList.
                Intent intentInvoice = new Intent(mContext, InvoiceActivity.class);
                intentInvoice.putExtra("invoiceId",planModelArrayList.get(position).getInvoiceId());
                intentInvoice.putExtra("staffName",planModelArrayList.get(position).getStaffname());
                intentInvoice.putExtra("staffImage",planModelArrayList.get(position).getStaffImgUrl());
                intentInvoice.putExtra("planName",planModelArrayList.get(position).getPlanName());
                intentInvoice.putExtra("points",planModelArrayList.get(position).getPoints());
                intentInvoice.putExtra("amounts",planModelArrayList.get(position).getRecharge());
                intentInvoice.putExtra("paymentMode",planModelArrayList.get(position).getPayment_mode());
                // flagPayment is chosen from the plan name, ignoring case: "partnerkit" gives
                // "Partnerkit", "RECHARGE" gives "recharge" and "registration" gives
                // "Registration". Any other plan name sends no flagPayment extra at all.
                if (planModelArrayList.get(position).getPlanName().equalsIgnoreCase("PartnerKit")) {
                    intentInvoice.putExtra("flagPayment", "Partnerkit");
                }else if (planModelArrayList.get(position).getPlanName().equalsIgnoreCase("recharge")){
                    intentInvoice.putExtra("flagPayment", "recharge");
                }else if (planModelArrayList.get(position).getPlanName().equalsIgnoreCase("Registration")){
                    intentInvoice.putExtra("flagPayment", "Registration");
                }
                // totalPoints is the fixed text "000" for every row, not a value taken from the
                // model.
                intentInvoice.putExtra("totalPoints","000");
                startActivity(intentInvoice);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Shows the spinner, empties the list and sends a GET whose only parameter is the stored shop
     * ID. Volley delivers both callbacks on the main thread, so they can update views directly.
     */
    public void getRechargeHistory(){

        progressDialog.show();

        // Cleared before the request so a repeated call does not append duplicate rows; the
        // adapter is notified only after the reply has been parsed.
        planModelArrayList.clear();

        final String url = StaticUrl.getrechargehistroy+"?shop_id="+sharedPreferencesUtils.getShopID();


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("orderlist",response);
                progressDialog.dismiss();
                try {
                    // The reply must be an object with a boolean status and a data array. Either
                    // getter throws JSONException when its key is missing, which skips straight to
                    // the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("status");

                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    if (jsonArray.length()>0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject historyObject = jsonArray.getJSONObject(i);

                            RechargePlanModel rechargePlanModel = new RechargePlanModel();
                            // Every key is required. getString throws on a missing one, which
                            // stops the loop; rows added before that point stay in the list.
                            rechargePlanModel.setId(historyObject.getString("id"));
                            rechargePlanModel.setPlanName(historyObject.getString("recharge_plan"));
                            rechargePlanModel.setPoints(historyObject.getString("recharge_points"));
                            rechargePlanModel.setRecharge(historyObject.getString("recharge_amt"));
                            rechargePlanModel.setPayment_mode(historyObject.getString("payment_mode"));
                            rechargePlanModel.setStaffid(historyObject.getString("staffid"));
                            rechargePlanModel.setStaffname(historyObject.getString("staffname"));
                            rechargePlanModel.setStaffImgUrl(historyObject.getString("staffImage"));
                            rechargePlanModel.setInvoiceId(historyObject.getString("invoiceid"));
                            rechargePlanModel.setRdate(historyObject.getString("rdate"));

                            planModelArrayList.add(rechargePlanModel);

                        }

                        rechargeHistoryAdapter.notifyDataSetChanged();
                    } else {
                        // Only the notice's text is replaced here; its visibility is left as it
                        // was.
                        tv_network_con.setText("No Records Found");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifying here still shows any rows that were parsed before the failure.
                    rechargeHistoryAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                tv_network_con.setVisibility(View.VISIBLE);
            }
        });
        // Queued through MySingleton; the call returns at once and the reply arrives later in one
        // of the two listeners.
        MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and simply finishes this screen,
        // returning to whatever screen lies below it.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Turns raw touches on the RecyclerView into click and long-click callbacks that carry the
     * position of the row under the finger.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector classifies each gesture. Because onSingleTapUp returns true,
            // onTouchEvent reports true when a tap completes, and onInterceptTouchEvent uses that
            // as its click signal.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's own callback, using the row
                    // under the press point. The activity's onLongClick does nothing with them.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every touch event goes through the detector. A click fires only when a row lies
            // under the point and the detector reports a finished tap; for example, lifting the
            // finger on the second visible row gives position 1.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling
            // normally and its children still receive their touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }
    }

}
