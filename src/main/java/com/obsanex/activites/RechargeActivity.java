/*
 * Lists recharge plans for the stored admin type and sends the chosen plan on to the payment
 * screen. onCreate applies the saved locale, binds an empty plan list to a vertical adapter, wires
 * the next button and a row touch listener, and calls getPlanList only when connected. getPlanList
 * clears the list, queues a GET request through the shared Volley queue and refills the list from
 * the response's "data" array. Tapping a row copies that plan's fields into this activity's fields
 * and opens PaymentActivity at once. The next button sends the same fields, but only once a row
 * tap has set rechargePlanId.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.RechargePlanAdapter;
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

public class RechargeActivity extends AppCompatActivity {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    Button btn_next_recharge;
    RecyclerView rv_recharge_planList;
    AlertDialog progressDialog;
    private RecyclerView.LayoutManager layoutManager;
    private RechargePlanAdapter rechargePlanAdapter;
    ArrayList<RechargePlanModel> planModelArrayList;
    TextView tv_network_con;
    /**
     * An empty string means no plan has been chosen, and the next button tests for it. The field
     * must start as "" and not null, because calling equals on null would throw.
     */
    String rechargePlanId ="";
    /**
     * These fields hold the values of the last tapped plan and stay null until a row is tapped.
     */
    String rechargePoints;
    String rechargeAmount;
    String rechargePlanName;
    /**
     * Read from the launching intent's "rechargeFrom" extra; it is null when the caller sets none.
     */
    String rechargeFrom;
    String rechargeAfter_gst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        // The locale is applied before setContentView, so the layout and the R.string title below
        // resolve in the stored language.
        Resources res = getResources();
        Locale myLocale = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_recharge);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.recharge_plan_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        btn_next_recharge = findViewById(R.id.btn_next_recharge);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        rv_recharge_planList = findViewById(R.id.rv_recharge_planlist);
        tv_network_con = findViewById(R.id.tv_network_con);
        rechargeFrom = getIntent().getStringExtra("rechargeFrom");
        rv_recharge_planList.setHasFixedSize(true);
        planModelArrayList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        rv_recharge_planList.setLayoutManager(layoutManager);
        rv_recharge_planList.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this list instance. getPlanList clears and refills the same list, so
        // the field must not be reassigned.
        rechargePlanAdapter = new RechargePlanAdapter(mContext,planModelArrayList);
        rv_recharge_planList.setAdapter(rechargePlanAdapter);

        btn_next_recharge.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a row tap sets rechargePlanId, the button only shows a toast.
                if(rechargePlanId.equals("")){
                    Toast.makeText(mContext,"Select Plan",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext,PaymentActivity.class);
                    intent.putExtra("rechargePlanId",rechargePlanId);
                    intent.putExtra("rechargePoints",rechargePoints);
                    intent.putExtra("rechargeAmount",rechargeAmount);
                    intent.putExtra("rechargePlanName",rechargePlanName);
                    // This literal matches the "recharge" case that RechargeDoneActivity tests on
                    // its own flagPayment extra.
                    intent.putExtra("flagPayment","recharge");
                    startActivity(intent);
                }
            }
        });
        // When offline, no request is made and the list stays empty. The status view's layout text
        // is all the user sees.
        if(Connectivity.isConnected(mContext)){
            getPlanList();
        }else{
            // no internet connection
            tv_network_con.setVisibility(View.VISIBLE);
        }
        // The position from the touch listener is used directly as an index into
        // planModelArrayList, the list handed to the adapter.
        rv_recharge_planList.addOnItemTouchListener(new RecyclerTouchListener(mContext, rv_recharge_planList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Each tap overwrites all five selection fields. For example, tapping row 2 and
                // then row 0 leaves only row 0's values.
                rechargePlanId = planModelArrayList.get(position).getId();
                rechargePoints = planModelArrayList.get(position).getPoints();
                rechargeAmount = planModelArrayList.get(position).getRecharge();
                rechargePlanName = planModelArrayList.get(position).getPlanName();
                rechargeAfter_gst = planModelArrayList.get(position).getAfterGst();
                Toast.makeText(mContext,planModelArrayList.get(position).getPlanName(),Toast.LENGTH_SHORT).show();
                // A tap both selects a plan and navigates. So when the user comes back,
                // rechargePlanId is already set, and the next button resends the last tapped plan.
                Intent intent = new Intent(mContext,PaymentActivity.class);
                intent.putExtra("rechargePlanId",rechargePlanId);
                intent.putExtra("rechargePoints",rechargePoints);
                intent.putExtra("rechargeAmount",rechargeAmount);
                intent.putExtra("rechargePlanName",rechargePlanName);
                intent.putExtra("flagPayment","recharge");
                startActivity(intent);
            }



            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Does not check connectivity itself, because onCreate does that first. The list is cleared
     * before the request, so a reload starts from an empty list and does not append to the old
     * plans.
     */
    public void getPlanList() {
        progressDialog.show();
        planModelArrayList.clear();
        // The admin type becomes a query parameter, e.g. admin type 2 gives the base url followed
        // by "?adminType=2".
        String url = StaticUrl.getrechargeplan+"?adminType="+sharedPreferencesUtils.getAdminType();
        Log.d("planlist",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                response -> {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws when "status" is missing, or is neither a boolean nor
                        // the string "true" or "false". That sends control straight to the catch
                        // before "data" is read.
                        jsonObject.getBoolean("status");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray.length();
                        // An empty array writes the no-records text into the status view without
                        // changing its visibility.
                        if(length>0){
                            for (int i =0;i<length;i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                RechargePlanModel rechargePlanModel = new RechargePlanModel();
                                rechargePlanModel.setId(object.getString("id"));
                                rechargePlanModel.setPlanName(object.getString("plan"));
                                rechargePlanModel.setPoints(object.getString("points"));
                                rechargePlanModel.setRecharge(object.getString("amount"));
                                rechargePlanModel.setAfterGst(object.getString("after_gst"));
                                rechargePlanModel.setBgcolor(object.getString("bgcolor"));
                                planModelArrayList.add(rechargePlanModel);
                            }
                            // One notify after the loop refreshes all of the new plans together.
                            rechargePlanAdapter.notifyDataSetChanged();
                        } else {
                            tv_network_con.setText("No Records Found");
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // Notifying here lets the adapter reflect the cleared list, plus any plans
                        // appended before the entry that failed to parse.
                        rechargePlanAdapter.notifyDataSetChanged();
                    }

                }, error -> {
                    // On a network error the dialog closes, and the status view shows under the empty list.
                    progressDialog.dismiss();
                    tv_network_con.setVisibility(View.VISIBLE);
                });
        MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the activity, and the true after the switch marks it as handled.
        // Other items go to the superclass.
        switch (id){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Turns touches on the plan list into click and long-press callbacks through a
     * GestureDetector, without consuming any event.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector report a finished tap, which is the click
                    // signal in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events over a row when a listener exists. A completed single
            // tap on that row triggers onClick with its position.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false keeps scrolling and the adapter's own click handling working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public interface ClickListener {
            void onClick(View view, int position);
            void onLongClick(View view, int position);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
