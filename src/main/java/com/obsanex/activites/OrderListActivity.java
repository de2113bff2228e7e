/*
 * Shows a shop's order list for one category chosen by the "flag" extra, and opens an order's
 * detail screen when a row is tapped. onCreate applies the saved language, sets up the
 * RecyclerView, and calls getOrderList. getOrderList sends a Volley GET and fills orderArrayList,
 * which the adapter shows. For the history category, getOrderHistroyCount also fills three count
 * fields. onRefresh repeats the same request for the same category. A tap first records the view
 * on the server through insertViewDetails, then starts OrderDetailActivity with the row's fields
 * as extras. Every request shares one progress dialog and one swipe-refresh spinner.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.OrderlistAdapter;
import com.obsanex.model.OrderlistModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lists orders and, as the SwipeRefreshLayout listener, reloads them when the user
 * pulls down.
 */
public class OrderListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * One dialog shared by every request here; each response or error handler dismisses it. When
     * two requests run at once, the first reply hides it.
     */
    AlertDialog progressDialog;
    /**
     * Backing list that the adapter was built with. It is cleared and refilled in place, and never
     * replaced, so the adapter keeps seeing the same list object.
     */
    ArrayList<OrderlistModel> orderArrayList;
    RecyclerView rv_home_orderlist;
    /**
     * Request parameters. The coordinates and radius come from shared preferences. flag selects
     * the list category. areaName keeps the literal "areaName" unless the area-wise or test branch
     * of onCreate replaces it from an extra.
     */
    String strLatitude = "", strLongitude = "", strDeliveryinkm = "", flag = "new_order", areaName = "areaName";
    private RecyclerView.LayoutManager layoutManager;
    private OrderlistAdapter orderlistAdapter;
    SwipeRefreshLayout srl_refreshorderlist;
    TextView tv_network_con, tv_oh_delivered, tv_oh_accepted, tv_oh_rejected, tv_histroy_delivered_list;
    CardView cv_histroydetails;
    LinearLayout ll_histroy_accepted;
    Button btn_prev, btn_next;
    int offset=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getText(R.string.orderlist));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mContext = OrderListActivity.this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);

        // Applies the saved language code to the base context's resources. Strings looked up after
        // this point, such as the toolbar titles set below, are resolved through this
        // configuration.
        Resources myResources = getResources();
        Locale myLocale = new Locale(sharedPreferencesUtils.getLocal());

        Configuration config = myResources.getConfiguration();
        config.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        // SpotsDialog builds an AlertDialog with an animated spinner. Calls to show and dismiss it
        // are spread over the request methods.
        progressDialog = new SpotsDialog.Builder()
                .setContext(mContext)
                .build();

        rv_home_orderlist = findViewById(R.id.rv_home_orderlist);
        tv_network_con = findViewById(R.id.tv_network_con);
        cv_histroydetails = findViewById(R.id.cv_histroydetails);
        tv_oh_delivered = findViewById(R.id.tv_oh_delivered);
        tv_oh_accepted = findViewById(R.id.tv_oh_accepted);
        tv_oh_rejected = findViewById(R.id.tv_oh_rejected);
        ll_histroy_accepted = findViewById(R.id.ll_histroy_accepted);
        srl_refreshorderlist = findViewById(R.id.srl_refreshorderlist);
        tv_histroy_delivered_list = findViewById(R.id.tv_histroy_delivered_list);
        srl_refreshorderlist.setOnRefreshListener(this);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring when the list is refilled.
        rv_home_orderlist.setHasFixedSize(true);

        orderArrayList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        rv_home_orderlist.setLayoutManager(layoutManager);
        rv_home_orderlist.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds orderArrayList itself, so getOrderList only needs to change that list
        // and call notifyDataSetChanged.
        orderlistAdapter = new OrderlistAdapter(orderArrayList, mContext);
        rv_home_orderlist.setAdapter(orderlistAdapter);

        // These values are read once here and reused by every getOrderList call, including
        // refreshes.
        strLatitude = sharedPreferencesUtils.getLatitude();
        strLongitude = sharedPreferencesUtils.getLongitude();
        strDeliveryinkm = sharedPreferencesUtils.getDistancekm();

        final Intent intent = getIntent();
        // The caller's "flag" extra picks the category below. The value is kept in the field so
        // that onRefresh and the detail intent reuse it.
        flag = intent.getStringExtra("flag");

        // Loads data only when online. Otherwise the notice text view is shown and the list stays
        // empty.
        if (Connectivity.isConnected(mContext)) {
            if (flag.equals("new_order")) {
                getSupportActionBar().setTitle(getResources().getText(R.string.newOrderList));
                getOrderList("new_order", areaName);
            } else if (flag.equals("approved_order")) {
                getSupportActionBar().setTitle(getResources().getText(R.string.newAcceptedOrderList));
                getOrderList("approved_order", areaName);
            } else if (flag.equals("assigned_order")) {
                getSupportActionBar().setTitle(R.string.yourOrderList);
                getOrderList("assigned_order", areaName);
            } else if (flag.equals("histroy_order")) {
                getSupportActionBar().setTitle(getResources().getText(R.string.title_order_histroy));
                getOrderList("histroy_order", areaName);
                cv_histroydetails.setVisibility(View.VISIBLE);
                tv_histroy_delivered_list.setVisibility(View.VISIBLE);
                getOrderHistroyCount();
            } else if (flag.equals("areaWise_order")) {
                getSupportActionBar().setTitle(R.string.areaWiseOrderList);
                // The area-wise list takes its area from the "areaName" extra. That value is also
                // stored for refreshes and passed on to the detail screen.
                areaName=intent.getStringExtra("areaName");
                getOrderList("areaWise_order", areaName);
            } else if (flag.equals("testorder")) {
                getSupportActionBar().setTitle("Test Order");
                // The test branch reads its area parameter from the "testorder" extra, not from
                // "areaName".
                areaName = intent.getStringExtra("testorder");
                getOrderList("testorder", areaName);
            }else {
                getSupportActionBar().setTitle(R.string.orderlist);
                getOrderList("new_order", areaName);
            }
        } else {
            tv_network_con.setVisibility(View.VISIBLE);
        }

        // Tapping the accepted count in the history card opens a second instance of this screen on
        // the approved list. NO_HISTORY drops that instance from the back stack once the user
        // leaves it.
        ll_histroy_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,OrderListActivity.class);
                intent.putExtra("flag", "approved_order");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });

        // Row taps are detected by the custom touch listener below rather than by the adapter, and
        // arrive with the tapped row's position.
        rv_home_orderlist.addOnItemTouchListener(new RecyclerTouchListener(mContext, rv_home_orderlist, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Every field is copied out of the model first, because insertViewDetails below
                // clears orderArrayList. After that call, get(position) would no longer find the
                // row.
                String order_id = orderArrayList.get(position).getOrder_id();
                String cart_unique_id = orderArrayList.get(position).getCart_unique_id();
                String user_id = orderArrayList.get(position).getUser_id();
                String cart_user_id = orderArrayList.get(position).getCart_user_id();
                String shipping_address = orderArrayList.get(position).getShipping_address();
                String latitude = orderArrayList.get(position).getLatitude();
                String longitude = orderArrayList.get(position).getLongitude();
                String total_amount = orderArrayList.get(position).getTotal_amount();
                String order_date = orderArrayList.get(position).getOrder_date();
                String address_id = orderArrayList.get(position).getAddress_id();
                String assign_delboy_id = orderArrayList.get(position).getAssign_delboy_id();
                String actionTime = orderArrayList.get(position).getActionTime();
                String address1 = orderArrayList.get(position).getAddress1();
                String address2 = orderArrayList.get(position).getAddress2();
                String address3 = orderArrayList.get(position).getAddress3();
                String address4 = orderArrayList.get(position).getAddress4();
                String address5 = orderArrayList.get(position).getAddress5();

                String area = orderArrayList.get(position).getArea();
                String pincode = orderArrayList.get(position).getPincode();
                String show_cart = orderArrayList.get(position).getShow_cart();
                String updated_at = orderArrayList.get(position).getUpdated_at();
                String aam_delivery_charge = orderArrayList.get(position).getAam_delivery_charge();
                String delivery_date = orderArrayList.get(position).getDelivery_date();
                String delivery_time = orderArrayList.get(position).getDelivery_time();
                String delivery_method = orderArrayList.get(position).getDelivery_method();
                String payment_option = orderArrayList.get(position).getPayment_option();
                // color_flag is read here but is not put into the intent below.
                String color_flag = orderArrayList.get(position).getColor_flag();
                String admin_aprove = orderArrayList.get(position).getAdmin_approve();

                // Sends the viewed-by-shop record and starts the detail screen right away, without
                // waiting for the server's reply.
                insertViewDetails(order_id,admin_aprove);

                // Each extra name below is the key OrderDetailActivity must read. Some differ from
                // the model's field names, for example "orderId", "showcart" and "updatedat".
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", order_id);
                intent.putExtra("cartUniqueId", cart_unique_id);
                intent.putExtra("userId", user_id);
                intent.putExtra("cartUserId", cart_user_id);
                intent.putExtra("shipping_address", shipping_address);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("total_amount", total_amount);
                intent.putExtra("order_date", order_date);
                intent.putExtra("address_id", address_id);
                intent.putExtra("assign_delboy_id", assign_delboy_id);
                intent.putExtra("action_time", actionTime);
                intent.putExtra("address1", address1);
                intent.putExtra("address2", address2);
                intent.putExtra("address3", address3);
                intent.putExtra("address4", address4);
                intent.putExtra("address5", address5);
                intent.putExtra("area", area);
                intent.putExtra("pincode", pincode);
                intent.putExtra("showcart", show_cart);
                intent.putExtra("flag", flag);
                intent.putExtra("updatedat", updated_at);
                intent.putExtra("aam_delivery_charge", aam_delivery_charge);
                intent.putExtra("areaName", areaName);
                intent.putExtra("delivery_date",delivery_date);
                intent.putExtra("delivery_time",delivery_time);
                intent.putExtra("delivery_method",delivery_method);
                intent.putExtra("payment_option",payment_option);
                intent.putExtra("admin_aprove",admin_aprove);
                // With NO_HISTORY, the detail screen is not kept on the back stack after the user
                // navigates away from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }

            // A long press on a row only shows a short toast and does not open anything.
            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(mContext, "No Records", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    /**
     * Asks the server about one order's status. A true status reads the "data" object. A false
     * status tells the user that another shop keeper accepted the order.
     */
    public void chkOrderStatus(final String orderId) {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            // The order id is appended to the query string without URL encoding.
            String targetUrl = StaticUrl.chkorderstatus + "?order_id=" + orderId;

            StringRequest postRequest = new StringRequest(Request.Method.GET, targetUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean throws JSONException when "status" is missing or is
                                // not a boolean. The catch below only prints the stack trace, so
                                // the user sees nothing.
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The returned value is discarded. If the key is absent, the
                                    // JSONException goes to the catch block.
                                    data.getString("Not Approved");
                                } else if (!status) {
                                    Toast.makeText(mContext, "Order accepted by another shop keeper.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                        }
                    }
                    );
            // The request goes on the shared Volley queue from MySingleton. Volley delivers the
            // listener callbacks on the main thread, so they can touch views directly.
            MySingleton.getInstance(mContext).addToRequestQueue(postRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a message in a modal dialog whose only button reloads the current list.
     */
    private void chkApprovedDialog(String msg) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed with Back or an outside tap, so the refresh button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_chkapprove);
        TextView tv_dialog_msg = dialog.findViewById(R.id.tv_dialog_msg);
        tv_dialog_msg.setText(msg);
        Button btn_refreshlist = dialog.findViewById(R.id.btn_refreshlist);
        btn_refreshlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reloads with the stored flag but always sends the literal "areaName", even when
                // the area-wise or test category set a real area.
                getOrderList(flag, "areaName");
            }
        });
        dialog.show();
    }

    /**
     * Empties the list, then fetches and shows the orders for the given category. It does not
     * check connectivity itself; onCreate and onRefresh check before calling it.
     */
    public void getOrderList(final String flag, final String areaName) {

        progressDialog.show();
        // The list is emptied and the adapter notified before the request starts, so old rows
        // vanish at once and stay gone if the request fails.
        orderArrayList.clear();
        orderlistAdapter.notifyDataSetChanged();
        srl_refreshorderlist.setRefreshing(true);
        // Builds the GET query from stored location, radius, shop id and admin type. tblName is
        // taken from getAdminType. For example, new orders send flag=new_order and
        // areaName=areaName. Values are concatenated without URL encoding.
        final String targetUrl = StaticUrl.orderlist + "?latitude=" + strLatitude + "&longitude=" + strLongitude
                + "&deliveryinkm=" + strDeliveryinkm + "&shopid=" + sharedPreferencesUtils.getShopID()
                + "&areaName=" + areaName + "&flag=" + flag + "&tblName=" + sharedPreferencesUtils.getAdminType();

        Log.d("targetUrlOrderlist", targetUrl);

        StringRequest postRequest = new StringRequest(Request.Method.GET, targetUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("orderlist", response);
                        // The dialog and the spinner are stopped before parsing, so they stop even
                        // when parsing throws.
                        progressDialog.dismiss();
                        srl_refreshorderlist.setRefreshing(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                // A true status with an empty array and a false status both end in
                                // the same "No Records Found" notice.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                if (dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObject = dataArray.getJSONObject(i);
                                        OrderlistModel orderlistModel = new OrderlistModel();
                                        // Each getString throws JSONException if its key is
                                        // missing, which ends the loop. Models added before the
                                        // failing row stay in the list, but notifyDataSetChanged
                                        // below is then skipped.
                                        orderlistModel.setOrder_id(dataObject.getString("order_id"));
                                        orderlistModel.setUser_id(dataObject.getString("user_id"));
                                        orderlistModel.setAssign_shop_id(dataObject.getString("assign_shop_id"));
                                        orderlistModel.setAssign_delboy_id(dataObject.getString("assign_delboy_id"));
                                        orderlistModel.setStatus(dataObject.getString("status"));
                                        orderlistModel.setCart_user_id(dataObject.getString("cart_user_id"));
                                        orderlistModel.setCart_unique_id(dataObject.getString("cart_unique_id"));
                                        orderlistModel.setPayment_method(dataObject.getString("payment_method"));
                                        orderlistModel.setUpdate_payment_method(dataObject.getString("update_payment_method"));
                                        orderlistModel.setPayment_type(dataObject.getString("payment_type"));
                                        orderlistModel.setReferrence_transaction_id(dataObject.getString("referrence_transaction_id"));
                                        orderlistModel.setTotal_amount(dataObject.getString("total_amount"));
                                        orderlistModel.setUpdated_total_amount(dataObject.getString("updated_total_amount"));
                                        orderlistModel.setShipping_address(dataObject.getString("shipping_address"));
                                        orderlistModel.setLatitude(dataObject.getString("latitude"));
                                        orderlistModel.setLongitude(dataObject.getString("longitude"));
                                        orderlistModel.setUpdated_shipping_charges(dataObject.getString("updated_shipping_charges"));
                                        orderlistModel.setOrder_date(dataObject.getString("order_date"));
                                        orderlistModel.setUser_pending_bill(dataObject.getString("user_pending_bill"));
                                        orderlistModel.setPending_bill_status(dataObject.getString("pending_bill_status"));
                                        orderlistModel.setPending_bill_updatedy(dataObject.getString("pending_bill_updatedy"));
                                        orderlistModel.setPending_bii_date(dataObject.getString("pending_bii_date"));
                                        orderlistModel.setDistance(dataObject.getString("distance"));
                                        orderlistModel.setAddress_id(dataObject.getString("address_id"));
                                        // The same "action_time" value is stored twice, once
                                        // through setActionTime and again through setAction_time
                                        // below. The detail intent uses getActionTime.
                                        orderlistModel.setActionTime(dataObject.getString("action_time"));
                                        orderlistModel.setAddress1(dataObject.getString("address1"));
                                        orderlistModel.setAddress2(dataObject.getString("address2"));
                                        orderlistModel.setAddress3(dataObject.getString("address3"));
                                        orderlistModel.setAddress4(dataObject.getString("address4"));
                                        orderlistModel.setAddress5(dataObject.getString("address5"));
                                        orderlistModel.setArea(dataObject.getString("area"));
                                        orderlistModel.setPincode(dataObject.getString("pincode"));
                                        orderlistModel.setShow_cart(dataObject.getString("show_cart"));
                                        orderlistModel.setAction_time(dataObject.getString("action_time"));
                                        orderlistModel.setUpdated_at(dataObject.getString("updated_at"));
                                        orderlistModel.setAam_delivery_charge(dataObject.getString("aam_delivery_charge"));
                                        orderlistModel.setDelivery_date(dataObject.getString("delivery_date"));
                                        orderlistModel.setDelivery_time(dataObject.getString("delivery_time"));
                                        orderlistModel.setDelivery_method(dataObject.getString("delivery_method"));
                                        orderlistModel.setPayment_option(dataObject.getString("payment_option"));
                                        orderlistModel.setAdmin_approve(dataObject.getString("admin_approve"));
                                        orderlistModel.setColor_flag(dataObject.getString("color_flag"));

                                        orderArrayList.add(orderlistModel);
                                    }
                                    // The adapter is notified once, after all rows are added,
                                    // instead of once per row.
                                    orderlistAdapter.notifyDataSetChanged();
                                    Log.e("orderlistSize:", "" + orderArrayList.size());
                                } else {
                                    // The notice view that shows the offline message is reused
                                    // here with different text.
                                    tv_network_con.setVisibility(View.VISIBLE);
                                    tv_network_con.setText("No Records Found");
                                }

                            } else if (!status) {
                                tv_network_con.setVisibility(View.VISIBLE);
                                tv_network_con.setText("No Records Found");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only prints a stack trace. The list stays empty and
                            // no message is shown.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error, the spinner and dialog are stopped and the
                        // message is logged. Nothing is shown to the user.
                        srl_refreshorderlist.setRefreshing(false);
                        Log.e("exp_order_list", "" + error.getMessage());
                        progressDialog.dismiss();
                    }
                }
        );
        // The request runs on Volley's queue, so this method returns before any rows arrive.
        MySingleton.getInstance(mContext).addToRequestQueue(postRequest);
    }

    /**
     * Fetches the delivered, approved and rejected totals for the shop and writes them into the
     * history card.
     */
    public void getOrderHistroyCount() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.histroycount + "?shopid=" + sharedPreferencesUtils.getShopID()
                    + "&tblName=" + sharedPreferencesUtils.getAdminType();
            Log.d("histroycount", targetUrl);
            StringRequest postRequest = new StringRequest(Request.Method.GET, targetUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Only the first element of "data" is read. An empty array
                                    // makes getJSONObject(0) throw, which the catch handles, and
                                    // the counts keep their previous text.
                                    JSONObject counts = jsonArray.getJSONObject(0);
                                    tv_oh_delivered.setText(counts.getString("Delivered"));
                                    tv_oh_accepted.setText(counts.getString("Approved"));
                                    tv_oh_rejected.setText(counts.getString("Rejected"));

                                } else if (!status) {
                                    // A false status leaves the three counts unchanged and only
                                    // shows a toast.
                                    Toast.makeText(mContext, "No Order Histroy", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error the counts are left as they were, and only the dialog is
                            // closed.
                            progressDialog.dismiss();
                        }
                    }
                    );
            MySingleton.getInstance(mContext).addToRequestQueue(postRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reloads the current list. Every branch except the area and test ones sends the literal
     * "areaName" placeholder.
     */
    @Override
    public void onRefresh() {
        if (Connectivity.isConnected(mContext)) {
            if (flag.equals("new_order")) {
                getOrderList("new_order", "areaName");
            } else if (flag.equals("approved_order")) {
                getOrderList("approved_order", "areaName");
            } else if (flag.equals("assigned_order")) {
                getOrderList("assigned_order", "areaName");
            } else if (flag.equals("histroy_order")) {
                getOrderList("histroy_order", "areaName");
                // History refreshes both the list and the counts, as in onCreate.
                getOrderHistroyCount();
            } else if (flag.equals("areaWise_order")) {
                getOrderList("areaWise_order", areaName);
            } else if (flag.equals("testorder")) {
                getOrderList("testorder", areaName);
            }  else {
                getOrderList("new_order", "areaName");
            }
        } else {
            // When offline on refresh, the pull-down spinner started by SwipeRefreshLayout is not
            // stopped here.
            tv_network_con.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up navigation goes to HomeActivity instead of the previous screen.
                Intent intent = new Intent(mContext, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // HomeActivity starts as the only activity in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" time, adds 95 minutes, and returns the result in the same
     * format. For example, a time ending 10:30 gives one ending 12:05, and 23:00 rolls over to
     * 00:35 of the next day. Text that cannot be parsed returns the empty string.
     */
    public String CalculateOrderTime(String actionTime) {
        String strTimeLive = "";
        try {
            // With no explicit locale or zone, SimpleDateFormat uses the device's defaults for
            // both parsing and formatting.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = dateFormat.parse(actionTime);
            Calendar orderTime = Calendar.getInstance();
            // now holds the current time and is only used in the log line below.
            Calendar now = Calendar.getInstance();
            orderTime.setTime(date);


            // Calendar.add carries the overflow into hours, days and later fields, which is why
            // the date part changes past midnight.
            orderTime.add(Calendar.MINUTE, 95);

            strTimeLive = dateFormat.format(orderTime.getTime());
            Log.e("fL_time:", "" + strTimeLive + "C_TIME" + dateFormat.format(now.getTime()));
        } catch (Exception e) {
            e.getMessage();
            // Any exception, including a parse failure, is logged, and the initial empty string is
            // returned.
            Log.e("fl_exp:", "" + e.getMessage());
        }
        return strTimeLive;
    }

    // True once at least 15 minutes have passed since the given time.
    public boolean DiffCalculate(String actionTime) {
        boolean fifteenMinutesPassed = false;
        try {
            Date actionDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(actionTime);
            Date now = new Date();

            // The difference is in milliseconds. A future time gives a negative value, so every
            // count is at or below zero and the result stays false.
            long diff = now.getTime() - actionDate.getTime();

            // Integer division truncates each count. For example, a 20-minute gap is 1,200,000 ms,
            // which gives 0 days, 0 hours and 20 minutes, so the result is true. A 10-minute gap
            // gives 10 minutes and stays false.
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            int hours = (int) (diff / (1000 * 60 * 60));
            int minutes = (int) (diff / (1000 * 60));
            int seconds = (int) (diff / (1000));
            Log.e("Diffrence is:", days + "/" + hours + "/" + minutes + "/" + seconds);
            // Any gap of one hour or one day also has a minute count of at least 60, so in effect
            // the minute test decides the result.
            if (days >= 1 || hours >= 1 || minutes >= 15) {
                fifteenMinutesPassed = true;
            }
        } catch (Exception e) {
            // Parse errors are swallowed, and the method then returns false.
            e.getMessage();
        }
        return fifteenMinutesPassed;
    }

    /**
     * Tells the server that this shop viewed an order, passing the order's admin approval status.
     * It also clears the visible list, so the list is empty when the user returns to this screen.
     */
    public void insertViewDetails(final String order_id, final String admin_aprove_status) {
        progressDialog.show();
        // Clearing the list here is why the row click handler copies every field from the model
        // before calling this method.
        orderArrayList.clear();
        orderlistAdapter.notifyDataSetChanged();
        srl_refreshorderlist.setRefreshing(true);
        String targetUrl = null;
        try {
            // Only the approval status is URL-encoded; the shop id, order id and admin type go in
            // as they are. A JVM must support UTF-8, so that encoding name is always accepted.
            targetUrl = StaticUrl.insertviewbyshop + "?shop_id=" + sharedPreferencesUtils.getShopID()
                    + "&order_id=" + order_id + "&admin_aprove_status=" + URLEncoder.encode(admin_aprove_status, "utf-8")
                    + "&admin_type=" + sharedPreferencesUtils.getAdminType();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("ViewByShopkeeper", targetUrl);
        StringRequest postRequest = new StringRequest(Request.Method.GET, targetUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        srl_refreshorderlist.setRefreshing(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is read but not acted on, so the reply has no effect
                            // beyond stopping the dialog and spinner.
                            jsonObject.getBoolean("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        srl_refreshorderlist.setRefreshing(false);
                        Log.e("exp_view_by_shop", "" + error.getMessage());
                        progressDialog.dismiss();
                    }
                }
        );
        MySingleton.getInstance(mContext).addToRequestQueue(postRequest);

    }

    public void getTimeSlotDialog() {

    }

    /**
     * Turns raw touches on the RecyclerView into row click and long-press callbacks, using a
     * GestureDetector to tell taps from other gestures.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;

        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector must see every touch event, which onInterceptTouchEvent provides, so it
            // can track a gesture from the down event through to the up event.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true makes gestureDetector.onTouchEvent return true on the up event of
                // a single tap. That is the signal onInterceptTouchEvent uses to fire onClick.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // Long presses are reported from the detector's own callback. The row is found
                // from where the press happened.
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**
         * Runs for every touch on the list before its children handle it. It fires onClick only
         * when the detector recognises a tap over a row.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // findChildViewUnder returns null for touches between or below rows. In that case no
            // click is reported.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Always returning false means the listener never takes over the gesture, so scrolling
            // and child views still receive events.
            return false;
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so the RecyclerView never
         * routes events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Callbacks the activity implements. The position is the row's index in the adapter, which
         * matches its index in orderArrayList.
         */
        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }
    }
}
