/*
 * Drives the main screen shown after login. It reads the signed-in account's role, shop name,
 * coordinates and delivery radius from SharedPreferencesUtils, shows or hides cards and drawer
 * items to suit that role, then fetches data with Volley through MySingleton's queue. Delivery-boy
 * accounts load a list of orders into a RecyclerView; every other role loads a points and
 * order-count summary, a banner slider that pages itself on a Timer, and a grid of brands. All
 * requests share one SpotsDialog spinner and parse a JSON object whose boolean "status" field
 * gates the rest of the handling. Taps on cards, rows and drawer items start other activities,
 * passing order fields as Intent extras, and the options menu switches between Hindi and English
 * before recreating the screen.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.obsanex.R;
import com.obsanex.adapter.BrandListAdapter;
import com.obsanex.adapter.OrderlistAdapter;
import com.obsanex.adapter.SliderPagerAdapter;
import com.obsanex.model.BrandModel;
import com.obsanex.model.OrderlistModel;
import com.obsanex.model.SliderModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The drawer reports each tap to onNavigationItemSelected through this interface. Screen state
 * lives in fields: onCreate fills them, and the Volley callbacks read and change them later.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set to this activity in onCreate. Every dialog, intent and request below is built from it,
     * and a Dialog can only be shown from an activity context.
     */
    Context mContext;
    NavigationView drawerNavigationView;
    /**
     * Backing list for orderlistAdapter. getOrderList clears it and refills it from the response,
     * and the order row click handler reads the entry at the tapped position.
     */
    ArrayList<OrderlistModel> orderArrayList;
    /**
     * getSlider appends one entry per banner and then notifies sliderPagerAdapter. Nothing in this
     * class removes entries.
     */
    ArrayList<SliderModel> sliderModelArrayList;
    /**
     * getBrandList clears this list before each request and refills it. The brand grid's click
     * handler reads the brand name at the tapped position.
     */
    ArrayList<BrandModel> brandModelArrayList;
    private OrderlistAdapter orderlistAdapter;
    private BrandListAdapter brandListAdapter;
    /**
     * onCreate copies these from preferences. getRechargePoints and getOrderList then place them
     * into their query strings exactly as stored.
     */
    String strLatitude = "", strLongitude = "", strDeliveryinkm = "";
    SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * One spinner shared by every request in this class. Each request shows it, and both the
     * success and the error listener dismiss it. When two requests overlap, whichever finishes
     * first closes it.
     */
    AlertDialog progressDialog;
    /**
     * Version text from the recharge response. It is compared with StaticUrl.versionName, and any
     * difference opens updateDialog.
     */
    String appversion;
    TextView tv_recharge_point, yourpoints,
            tv_shopname, tv_network_con, tv_neworder,
            tv_accepted, tv_assigned, tv_completeProfile, tv_completeAddress, tv_shophere;
    Button btn_start, btn_cancel;
    LinearLayout layout_header, ll_rechargeBgcolor;
    TextView version;
    String logintype = "";
    TextView tv_recharge;
    SharedPreferences mpref;
    SharedPreferences.Editor mEditor;
    TextView tv_nav_username, tv_nav_mobileno, tv_completeDeliverStatus;
    CardView card_check_new_order, card_assign_pending_order, card_assigned_orderlist, cv_assignCard,
            cv_brand_list, cv_points, cv_refer, cv_checknewOrder;
    RecyclerView rv_home_brandlist;
    RecyclerView rv_home_orderlist;
    private RecyclerView.LayoutManager layoutManager;
    SliderPagerAdapter sliderPagerAdapter;
    ViewPager vp_homeSlider;
    Calendar calendar;
    SimpleDateFormat simpleDateFormat;
    /**
     * onCreate sets flag from the role: "assigned_delboy_order" for delivery boys, "new_order" for
     * everyone else. It goes into the getOrderList query and into the "flag" extra sent to
     * OrderDetailActivity.
     */
    String date_time, flag,isRegister="0";
    EditText et_hours;
    private TextView tv_timer;
    /**
     * setupAutoPager creates this Timer, and onDestroy cancels it if it exists.
     */
    Timer timer;
    /**
     * These are the two values stored through setLocal and read back through getLocal.
     * onOptionsItemSelected switches between them.
     */
    private static final String HINDI_LOCALE = "hi";
    private static final String ENGLISH_LOCALE = "en_US";

    /**
     * Turns raw touches on a RecyclerView into tap and long-press callbacks that carry the touched
     * row's position. It does this by feeding every intercepted event to a GestureDetector.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        /**
         * The detector keeps a reference to recyclerView and clickListener. The long-press
         * callback therefore needs no event from onInterceptTouchEvent to find its row.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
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
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture. The list keeps scrolling normally, and the
            // row views still receive their own touch events.
            return false;
        }

        /**
         * This does nothing, because onInterceptTouchEvent never returns true and so the
         * RecyclerView never sends the rest of a gesture here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        /**
         * The callback pair each list supplies. position is the index of the touched child as the
         * RecyclerView reports it, and the handlers use it to index their backing lists.
         */
        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }
    }
    /**
     * Index of the page the slider moves to on the next auto-page tick. The update Runnable raises
     * it by one after each move and sets it to zero only on reaching Integer.MAX_VALUE, so the
     * increment cannot overflow.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Dialogs built from mContext later, including the SpotsDialog on the next lines, need an
        // activity context, so mContext has to be this activity.
        mContext = HomeActivity.this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        cv_brand_list = findViewById(R.id.cv_brand_list);
        layout_header = findViewById(R.id.layout_header);
        cv_points = findViewById(R.id.cv_points);
        rv_home_brandlist = findViewById(R.id.rv_home_brandlist);
        tv_network_con = findViewById(R.id.tv_network_con);
        tv_recharge_point = findViewById(R.id.tv_recharge_point);
        tv_recharge = findViewById(R.id.tv_recharge);
        card_check_new_order = findViewById(R.id.card_check_new_order);
        card_assign_pending_order = findViewById(R.id.card_assign_pending_order);
        card_assigned_orderlist = findViewById(R.id.card_assigned_orderlist);
        tv_shopname = findViewById(R.id.tv_shopname);
        yourpoints = findViewById(R.id.yourpoints);
        tv_neworder = findViewById(R.id.tv_neworder);
        tv_accepted = findViewById(R.id.tv_accepted);
        tv_assigned = findViewById(R.id.tv_assigned);
        vp_homeSlider = findViewById(R.id.vp_homeSlider);
        tv_shophere = findViewById(R.id.tv_shophere);
        tv_completeProfile = findViewById(R.id.tv_completeProfile);
        tv_completeAddress = findViewById(R.id.tv_completeAddress);
        tv_completeDeliverStatus = findViewById(R.id.tv_completeDeliverStatus);
        ll_rechargeBgcolor = findViewById(R.id.ll_rechargeBgcolor);
        cv_refer = findViewById(R.id.cv_refer);
        //******create view object to show in the recyclerview*********//
        rv_home_brandlist.setHasFixedSize(true);
        brandModelArrayList = new ArrayList<>();
        // Brands are laid out in three columns. For example, seven brands fill rows of 3, 3 and 1.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_home_brandlist.setLayoutManager(mGridLayoutManager);
        rv_home_brandlist.setItemAnimator(new DefaultItemAnimator());
        brandListAdapter = new BrandListAdapter(brandModelArrayList, mContext);
        rv_home_brandlist.setAdapter(brandListAdapter);

        sliderModelArrayList = new ArrayList<>();
        sliderPagerAdapter = new SliderPagerAdapter(mContext, sliderModelArrayList);
        vp_homeSlider.setAdapter(sliderPagerAdapter);
        //******create view object to show in the recyclerview*********//
        rv_home_orderlist = findViewById(R.id.rv_home_orderlist);
        orderArrayList = new ArrayList<>();
        rv_home_orderlist.setHasFixedSize(true);
        // Orders are shown as a single vertical list, one row per OrderlistModel.
        layoutManager = new LinearLayoutManager(mContext);
        rv_home_orderlist.setLayoutManager(layoutManager);
        rv_home_orderlist.setItemAnimator(new DefaultItemAnimator());
        orderlistAdapter = new OrderlistAdapter(orderArrayList, mContext);
        rv_home_orderlist.setAdapter(orderlistAdapter);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        drawerNavigationView = findViewById(R.id.nav_view);
        // The toggle links the toolbar's navigation button to the drawer. syncState draws the
        // indicator to match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header is a separate inflated view, so its text views must be looked up on
        // the header and not on the activity.
        View headerView = navigationView.getHeaderView(0);
        tv_nav_username = headerView.findViewById(R.id.tv_nav_username);
        tv_nav_mobileno = headerView.findViewById(R.id.tv_nav_mobileno);
        // Stored names may contain '+' where a space belongs, and each '+' is shown as a space.
        // For example, a stored "Shop+One" appears as "Shop One". The shop name two lines below is
        // handled the same way.
        String userName = String.valueOf(sharedPreferencesUtils.getUserName().replace('+', ' '));
        tv_nav_username.setText(userName);
        tv_nav_mobileno.setText(sharedPreferencesUtils.getPhoneNumber());
        String shop_name = String.valueOf(sharedPreferencesUtils.getShopName().replace('+', ' '));
        tv_shopname.setText(shop_name);

        strLatitude = sharedPreferencesUtils.getLatitude();
        strLongitude = sharedPreferencesUtils.getLongitude();
        strDeliveryinkm = sharedPreferencesUtils.getDistancekm();
        // The admin type string decides everything that follows: which cards and drawer items are
        // visible, the value of flag, and which requests run.
        logintype = sharedPreferencesUtils.getAdminType();
        Log.d("logintype", sharedPreferencesUtils.getAdminType() + sharedPreferencesUtils.getShopName());

        //delivery boy data
        if (sharedPreferencesUtils.getAdminType().equals("Delivery Boy")) {
            // Delivery boys get a screen with only the order list. The header, shop-here label,
            // brand grid, points card and slider are hidden, and twelve drawer items are set
            // invisible.
            layout_header.setVisibility(View.GONE);
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_orderhistroy).setVisible(false);
            menu_nav.findItem(R.id.nav_reports).setVisible(false);
            menu_nav.findItem(R.id.nav_recharge_histroy).setVisible(false);
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(false);
            menu_nav.findItem(R.id.nav_profile).setVisible(false);
            menu_nav.findItem(R.id.nav_address).setVisible(false);
            menu_nav.findItem(R.id.nav_add_manager).setVisible(false);
            menu_nav.findItem(R.id.nav_add_delivery_boy).setVisible(false);
            menu_nav.findItem(R.id.nav_myorders).setVisible(false);
            menu_nav.findItem(R.id.nav_mynotifications).setVisible(false);
            menu_nav.findItem(R.id.nav_termscondition).setVisible(false);
            menu_nav.findItem(R.id.nav_partnerkit).setVisible(false);
            flag = "assigned_delboy_order";
            tv_shophere.setVisibility(View.GONE);
            rv_home_brandlist.setVisibility(View.GONE);
            layout_header.setVisibility(View.GONE);
            cv_points.setVisibility(View.GONE);
            vp_homeSlider.setVisibility(View.GONE);
        } else if (sharedPreferencesUtils.getAdminType().equals("Freelancer(FL)")) {
            // Freelancers are the only role for which the freelancer-area item is made visible. No
            // other view or item is hidden in this branch.
            layout_header.setVisibility(View.VISIBLE);
            flag = "new_order";
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(true);
        } else if (sharedPreferencesUtils.getAdminType().equals("Manager")) {
            // Managers keep the header but lose eleven drawer items, the shop-here label, the
            // brand grid and the points card. Order history stays visible for them, unlike for
            // delivery boys.
            layout_header.setVisibility(View.VISIBLE);
            flag = "new_order";
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_reports).setVisible(false);
            menu_nav.findItem(R.id.nav_recharge_histroy).setVisible(false);
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(false);
            menu_nav.findItem(R.id.nav_profile).setVisible(false);
            menu_nav.findItem(R.id.nav_address).setVisible(false);
            menu_nav.findItem(R.id.nav_add_manager).setVisible(false);
            menu_nav.findItem(R.id.nav_add_delivery_boy).setVisible(false);
            menu_nav.findItem(R.id.nav_mynotifications).setVisible(false);
            menu_nav.findItem(R.id.nav_termscondition).setVisible(false);
            menu_nav.findItem(R.id.nav_partnerkit).setVisible(false);
            menu_nav.findItem(R.id.nav_myorders).setVisible(false);
            tv_shophere.setVisibility(View.GONE);
            rv_home_brandlist.setVisibility(View.GONE);
            cv_points.setVisibility(View.GONE);
        } else if (sharedPreferencesUtils.getAdminType().equals("Manufacturer")) {
            layout_header.setVisibility(View.VISIBLE);
            flag = "new_order";
            // getSupportActionBar is non-null here because setSupportActionBar ran with the
            // toolbar at the start of onCreate.
            getSupportActionBar().setTitle("MARTLY Brand Partner");
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(false);
            menu_nav.findItem(R.id.nav_myorders).setVisible(false);
            menu_nav.findItem(R.id.nav_mynotifications).setVisible(false);
            tv_shophere.setVisibility(View.GONE);
            rv_home_brandlist.setVisibility(View.GONE);
        } else if (sharedPreferencesUtils.getAdminType().equals("Distributor")) {
            // This branch makes the same visibility changes as the Manufacturer branch above; only
            // the toolbar title differs.
            layout_header.setVisibility(View.VISIBLE);
            flag = "new_order";
            getSupportActionBar().setTitle("MARTLY Distributor");
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(false);
            menu_nav.findItem(R.id.nav_myorders).setVisible(false);
            menu_nav.findItem(R.id.nav_mynotifications).setVisible(false);
            tv_shophere.setVisibility(View.GONE);
            rv_home_brandlist.setVisibility(View.GONE);
        } else {
            layout_header.setVisibility(View.VISIBLE);
            flag = "new_order";
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_freelancerArea).setVisible(false);
        }
        // Shows the installed versionName in the drawer's version item. For example, versionName
        // "1.4" is shown as "Version V1.4". A NameNotFoundException is only printed, and the item
        // keeps the title from the menu resource.
        try {
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            String version = info.versionName;
            NavigationView navigationView_drawer = findViewById(R.id.nav_view);
            Menu menu_nav = navigationView_drawer.getMenu();
            menu_nav.findItem(R.id.nav_version).setTitle("Version V" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When offline, only the network banner is shown and no request is queued; onResume later
        // retries only getRechargePoints. When online, delivery boys load their order list and
        // every other role loads the summary, slider and brands.
        if (!Connectivity.isConnected(mContext)) {
            tv_network_con.setVisibility(View.VISIBLE);
        } else {
            if (sharedPreferencesUtils.getAdminType().equals("Delivery Boy")) {
                getOrderList();
            } else {
                getRechargePoints();
                getSlider();
                getBrandList();
            }
        }

        // The three order cards open OrderListActivity with different flag extras.
        // getRechargePoints disables all three when the account has zero points.
        card_check_new_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("flag", "new_order");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        card_assign_pending_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("flag", "approved_order");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        card_assigned_orderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderListActivity.class);
                intent.putExtra("flag", "assigned_order");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rechargeAmount = tv_recharge_point.getText().toString();
                // The rechargeFrom extra tells RechargeActivity that it was opened from this
                // screen.
                Intent intent = new Intent(mContext, RechargeActivity.class);
                intent.putExtra("rechargeFrom", "home");
                startActivity(intent);
            }
        });

        // A tap on a brand opens ProductListActivity with that brand's name. The tapped row
        // position indexes brandModelArrayList directly, so the list and the grid must stay in
        // step.
        rv_home_brandlist.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), rv_home_brandlist, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, ProductListActivity.class);
                intent.putExtra("tag", "next");
                intent.putExtra("selectedName", brandModelArrayList.get(position).getBrandName());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Copies the tapped order's fields from orderArrayList into extras for
        // OrderDetailActivity, so the detail screen receives the order as it was listed.
        rv_home_orderlist.addOnItemTouchListener(new RecyclerTouchListener(mContext, rv_home_orderlist, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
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
                String color_flag = orderArrayList.get(position).getColor_flag();
                String admin_approve = orderArrayList.get(position).getAdmin_approve();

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
                // Forwards the role-based flag chosen in onCreate, the same value getOrderList
                // sent with its query.
                intent.putExtra("flag", flag);
                intent.putExtra("updatedat", updated_at);
                intent.putExtra("aam_delivery_charge", aam_delivery_charge);
                // The literal "areaName" matches the fixed areaName parameter that getOrderList
                // sends.
                intent.putExtra("areaName", "areaName");
                intent.putExtra("admin_aprove", admin_approve);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press on an order row only shows a toast and opens nothing.
                Toast.makeText(mContext, "No Records", Toast.LENGTH_SHORT).show();
            }
        }));
        tv_completeProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopProfileActivity.class);
                startActivity(intent);
            }
        });
        tv_completeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChangeAddressActivity.class);
                startActivity(intent);
            }
        });
        tv_completeDeliverStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Shares a plain-text referral message through the system chooser. The shop ID from
        // preferences is appended to the referrer parameter of the message's link, so each shop's
        // link is distinct. FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen app open as its own
        // document task.
        cv_refer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Refer your known Shops to register and earn 5000 points ");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "  यदि आप भी मेरी तरह अपना किराना एवं सब्जी व्यापार बढ़ाना चाहते हैं तो आज ही मार्टली पर रजिस्टर करें : https://play.google.com/store/apps/details?id=com.obsanex&referrer=POD" + sharedPreferencesUtils.getShopID());
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });
    }

    /**
     * Fetches all brands with a plain GET and rebuilds brandModelArrayList from the "data" array.
     * The list is cleared before the request is queued, so a failed request or malformed JSON
     * leaves it empty.
     */
    public void getBrandList() {
        progressDialog.show();
        brandModelArrayList.clear();
        String targetUrlBrandlist = StaticUrl.brandlist;
        Log.d("targetUrlBrandlist", targetUrlBrandlist);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                targetUrlBrandlist, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("orderlist", response);
                progressDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(response);
                    // If the "status" or "data" key is missing, a JSONException is thrown and only
                    // printed, so no brands are added.
                    Boolean status = jobj.getBoolean("status");
                    JSONArray dataArray = jobj.getJSONArray("data");

                    // Each element must have bid, brand_name and brand_logo. If one key is
                    // missing, the loop stops and notifyDataSetChanged is skipped, so entries
                    // already added are not reported to the adapter.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObj = dataArray.getJSONObject(i);
                        BrandModel model = new BrandModel();
                        model.setBrandId(dataObj.getString("bid"));
                        model.setBrandName(dataObj.getString("brand_name"));
                        model.setBrandImgUrl(dataObj.getString("brand_logo"));

                        brandModelArrayList.add(model);
                    }
                    brandListAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError errorObj) {
                progressDialog.dismiss();
            }
        });
        // The request is only queued here. onResponse or onErrorResponse runs later, after the
        // calling method has returned.
        MySingleton.getInstance(mContext).addToRequestQueue(strReq);
    }

    /**
     * Loads the account summary from one JSON response: profile and address completeness, points
     * balance, order counts and the latest app version. The query carries the shop ID, admin type,
     * location and radius, joined as stored.
     */
    public void getRechargePoints() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.getrecharge + "?shopid=" + sharedPreferencesUtils.getShopID() + "&tblName=" + sharedPreferencesUtils.getAdminType() +
                    "&latitude=" + strLatitude + "&longitude=" + strLongitude + "&deliveryinkm=" + strDeliveryinkm;
            Log.d("RechargePoints", targetUrl);
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    targetUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    Log.e("GetRecharge:", "" + response);
                    try {
                        JSONObject jobj = new JSONObject(response);
                        Boolean status = jobj.getBoolean("status");
                        if (status) {
                            String profileStatus = jobj.getString("profileStatus");
                            // A profileStatus of "0" replaces the header, brand grid and shop-here
                            // label with a prompt to complete the profile. Any other value changes
                            // nothing, so the visibility set in onCreate stays.
                            if (profileStatus.equals("0")){
                                tv_completeProfile.setVisibility(View.VISIBLE);
                                layout_header.setVisibility(View.GONE);
                                rv_home_brandlist.setVisibility(View.GONE);
                                tv_shophere.setVisibility(View.GONE);
                            }

                            String addressStatus = jobj.getString("addressStatus");
                            // An addressStatus of "0" does the same for the address and also hides
                            // the points card. Both prompts can be shown at once.
                            if (addressStatus.equals("0")){
                                tv_completeAddress.setVisibility(View.VISIBLE);
                                layout_header.setVisibility(View.GONE);
                                rv_home_brandlist.setVisibility(View.GONE);
                                tv_shophere.setVisibility(View.GONE);
                                cv_points.setVisibility(View.GONE);
                            }

                            String previous_order_status = jobj.getString("previous_order_status");
                            // A previous_order_status of "1" reveals the delivery-status label.
                            // That label's click listener set in onCreate does nothing.
                            if (previous_order_status.equals("1")){
                                tv_completeDeliverStatus.setVisibility(View.VISIBLE);
                            }

                            // Reading isRegister throws a JSONException when the key is missing,
                            // which skips every update below. The value itself is not kept.
                            jobj.getString("isRegister");
                            if (previous_order_status.equals("1") ) {

                            }

                            // Only the first element of the recharge array is read. An empty array
                            // throws and skips the rest, including the order counts and the
                            // version check.
                            JSONArray rechargeArray = jobj.getJSONArray("recharge");
                            JSONObject rechargeObj = rechargeArray.getJSONObject(0);
                            String recharge_amount = rechargeObj.getString("recharge_amount");
                            String recharge_points = rechargeObj.getString("recharge_points");

                            String message = jobj.getString("message");
                            // When points equal the text "0", all three order cards are disabled
                            // and the recharge prompt is shown in the highlight colours;
                            // tv_recharge_point keeps its previous text. With any other balance,
                            // the number is shown. A message of "0" then gives the same prompt
                            // styling, and any other message is shown as it came.
                            if (recharge_points.equalsIgnoreCase("0")) {
                                card_check_new_order.setEnabled(false);
                                card_assign_pending_order.setEnabled(false);
                                card_assigned_orderlist.setEnabled(false);
                                yourpoints.setText(getResources().getString(R.string.yourpoints_recharge));
                                ll_rechargeBgcolor.setBackgroundColor(getResources().getColor(R.color.yellow));
                                yourpoints.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                tv_recharge_point.setText(recharge_points);
                                if (message.equals("0")) {
                                    yourpoints.setText(getResources().getString(R.string.yourpoints_recharge));
                                    ll_rechargeBgcolor.setBackgroundColor(getResources().getColor(R.color.yellow));
                                    yourpoints.setTextColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    yourpoints.setText(message);
                                }
                            }

                            // Order counts come from the first element of ordercount and are shown
                            // as the server sends them.
                            JSONArray ordercountArray = jobj.getJSONArray("ordercount");
                            JSONObject ordercountObj = ordercountArray.getJSONObject(0);

                            tv_neworder.setText(ordercountObj.getString("Neworder"));
                            tv_accepted.setText(ordercountObj.getString("Approved"));
                            tv_assigned.setText(ordercountObj.getString("Assigned"));
                            appversion = jobj.getString("appversion");

                            // Any difference opens the non-cancelable update dialog, not only an
                            // older local version. onResume calls this method on every return to
                            // the screen, so the dialog can appear again each time while the
                            // versions differ.
                            if (!StaticUrl.versionName.equals(appversion)) {
                                updateDialog();
                            }
                        } else if (status == false) {
                            // When status is false, only the points text changes, to a placeholder
                            // of five zeros. The cards, counts and prompts keep their current
                            // state.
                            tv_recharge_point.setText("00000");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError errorObj) {
                    // Network and HTTP errors only close the spinner; no message is shown to the
                    // user.
                    progressDialog.dismiss();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(strReq);

        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the banner images for the slider, chosen by admin type, and then starts auto-paging.
     * Entries are added to sliderModelArrayList without clearing it first.
     */
    public void getSlider() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.getslider + "?tblName=" + sharedPreferencesUtils.getAdminType();
            Log.d("urlSLiderGet", targetUrl);
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    targetUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jobj = new JSONObject(response);
                        Boolean status = jobj.getBoolean("status");
                        if (status) {
                            JSONArray sliderArray = jobj.getJSONArray("slider");
                            for (int i = 0; i < sliderArray.length(); i++) {
                                JSONObject sliderObject = sliderArray.getJSONObject(i);
                                SliderModel model = new SliderModel();
                                model.setImgUrl(sliderObject.getString("front_search_banner"));
                                sliderModelArrayList.add(model);
                            }
                            sliderPagerAdapter.notifyDataSetChanged();
                            // Paging starts only after a successful response has been parsed. A
                            // failed request or malformed JSON never creates the timer, while an
                            // empty banner array still does.
                            setupAutoPager();
                        } else if (status == false) {
                            // When status is false, the points placeholder is written and the
                            // slider is left untouched.
                            tv_recharge_point.setText("00000");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError errorObj) {
                    progressDialog.dismiss();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(strReq);

        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the slider one page every 3 seconds. The Timer fires on its own background thread, so
     * it only posts update to handler. handler was created on the Looper of the thread that called
     * setupAutoPager, so the ViewPager is only touched on that thread.
     */
    private void setupAutoPager() {
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Moves smoothly to currentPage and then advances the counter. Ticks therefore
                // show pages 0, 1, 2 and so on, with the first tick showing page 0.
                vp_homeSlider.setCurrentItem(currentPage, true);
                if (currentPage == Integer.MAX_VALUE) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }

            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 3000, 3000);
    }

    /**
     * Fetches orders for the current role and fills orderArrayList. The query joins location,
     * radius, shop ID, delivery boy ID, a fixed areaName value and flag. Only tblName is
     * URL-encoded, and it comes from getShopAdminType, not getAdminType.
     */
    public void getOrderList() {
        progressDialog.show();
        orderArrayList.clear();
        String targetUrlOrderlist = StaticUrl.orderlist + "?latitude=" + strLatitude + "&longitude=" + strLongitude + "&deliveryinkm=" + strDeliveryinkm + "&shopid=" + sharedPreferencesUtils.getShopID() + "&delboyid=" + sharedPreferencesUtils.getDelId() + "&areaName=areaName&flag=" + flag + "&tblName=" + URLEncoder.encode(sharedPreferencesUtils.getShopAdminType());
        Log.d("targetUrlOrderlist", targetUrlOrderlist);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                targetUrlOrderlist, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("orderlist", response);
                progressDialog.dismiss();
                try {
                    JSONObject jobj = new JSONObject(response);
                    Boolean status = jobj.getBoolean("status");
                    JSONArray dataArray = jobj.getJSONArray("data");
                    // An empty data array reuses the network banner to show "No Records Found" in
                    // place of the list.
                    if (dataArray.length() > 0) {
                        // Delivery boys get every returned order; other roles read the first three
                        // entries. For example, a response with ten orders shows orders 0, 1 and
                        // 2.
                        int listsize;
                        if (sharedPreferencesUtils.getAdminType().equals("Delivery Boy")) {
                            listsize = dataArray.length();
                        } else {
                            listsize = 3;
                        }
                        for (int i = 0; i < listsize; i++) {
                            // Every key read below must be present. A missing key throws, and the
                            // adapter is then not notified about rows already added.
                            JSONObject dataObj = dataArray.getJSONObject(i);
                            OrderlistModel model = new OrderlistModel();
                            model.setOrder_id(dataObj.getString("order_id"));
                            model.setUser_id(dataObj.getString("user_id"));
                            model.setAssign_shop_id(dataObj.getString("assign_shop_id"));
                            model.setAssign_delboy_id(dataObj.getString("assign_delboy_id"));
                            model.setStatus(dataObj.getString("status"));
                            model.setCart_user_id(dataObj.getString("cart_user_id"));
                            model.setCart_unique_id(dataObj.getString("cart_unique_id"));
                            model.setPayment_method(dataObj.getString("payment_method"));
                            model.setUpdate_payment_method(dataObj.getString("update_payment_method"));
                            model.setPayment_type(dataObj.getString("payment_type"));
                            model.setReferrence_transaction_id(dataObj.getString("referrence_transaction_id"));
                            model.setTotal_amount(dataObj.getString("total_amount"));
                            model.setUpdated_total_amount(dataObj.getString("updated_total_amount"));
                            model.setShipping_address(dataObj.getString("shipping_address"));
                            model.setLatitude(dataObj.getString("latitude"));
                            model.setLongitude(dataObj.getString("longitude"));
                            model.setUpdated_shipping_charges(dataObj.getString("updated_shipping_charges"));
                            model.setOrder_date(dataObj.getString("order_date"));
                            model.setUser_pending_bill(dataObj.getString("user_pending_bill"));
                            model.setPending_bill_status(dataObj.getString("pending_bill_status"));
                            model.setPending_bill_updatedy(dataObj.getString("pending_bill_updatedy"));
                            model.setPending_bii_date(dataObj.getString("pending_bii_date"));
                            model.setDistance(dataObj.getString("distance"));
                            model.setAddress_id(dataObj.getString("address_id"));
                            model.setActionTime(dataObj.getString("action_time"));
                            model.setAddress1(dataObj.getString("address1"));
                            model.setAddress2(dataObj.getString("address2"));
                            model.setAddress3(dataObj.getString("address3"));
                            model.setAddress4(dataObj.getString("address4"));
                            model.setAddress5(dataObj.getString("address5"));
                            model.setArea(dataObj.getString("area"));
                            model.setPincode(dataObj.getString("pincode"));
                            model.setShow_cart(dataObj.getString("show_cart"));
                            model.setDelivery_date(dataObj.getString("delivery_date"));
                            model.setDelivery_time(dataObj.getString("delivery_time"));
                            model.setDelivery_method(dataObj.getString("delivery_method"));
                            model.setAdmin_approve(dataObj.getString("admin_approve"));
                            model.setColor_flag(dataObj.getString("color_flag"));
                            orderArrayList.add(model);
                        }
                        orderlistAdapter.notifyDataSetChanged();
                    } else {
                        tv_network_con.setVisibility(View.VISIBLE);
                        tv_network_con.setText("No Records Found");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError errorObj) {
                progressDialog.dismiss();
            }
        });
        MySingleton.getInstance(mContext).addToRequestQueue(strReq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Connectivity.isConnected(mContext)) {
            tv_network_con.setVisibility(View.VISIBLE);
        } else {
            getRechargePoints();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slider's Timer thread would otherwise keep running and hold this screen's views.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Asks for confirmation first. On Logout, sharedPreferencesUtils.logout runs before
     * LoginActivity starts, and finish removes this screen so Back does not return to it. Cancel
     * only closes the dialog.
     */
    public void logoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sharedPreferencesUtils.logout();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_profile) {
            startActivity(new Intent(mContext, ShopProfileActivity.class));
        } else if (id == R.id.nav_address) {
            startActivity(new Intent(mContext, ChangeAddressActivity.class));
        } else if (id == R.id.nav_add_delivery_boy) {
            Intent intent = new Intent(mContext, AddDeliveryBoyActivity.class);
            intent.putExtra("assignOrder", "noOrder");
            intent.putExtra("orderid", "0");
            startActivity(intent);
        } else if (id == R.id.nav_logout) {
            logoutDialog();
        } else if (id == R.id.nav_orderhistroy) {
            Intent intent = new Intent(mContext, OrderListActivity.class);
            intent.putExtra("flag", "histroy_order");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_test_order) {
            placeTestAPI();
        } else if (id == R.id.nav_home) {
            // Starts this screen again with CLEAR_TOP, which finishes any activities opened on top
            // of it.
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_reports) {
            Intent intent = new Intent(mContext, ReportsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_freelancerArea) {
            Intent intent = new Intent(mContext, FreelancerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_termscondition) {
            Intent intent = new Intent(mContext, TermsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_add_manager) {
            Intent intent = new Intent(mContext, AddManagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_myorders) {
            Intent intent = new Intent(mContext, MyOrder.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_mynotifications) {
            Intent intent = new Intent(mContext, MyNotifications.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_recharge_histroy) {
            Intent intent = new Intent(mContext, RechargeHistoryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_registration_invoice) {
            getIsRegister();
        } else if (id == R.id.nav_partnerkit) {
            Intent intent = new Intent(mContext, PartnerkitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_help) {
            Intent intent = new Intent(mContext, HelpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(mContext, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.nav_picodel_points) {
            Intent intent = new Intent(mContext, PicodelPointsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The drawer closes whichever item was chosen, and returning true shows that item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a registration dialog with no title. setCancelable(false) blocks Back and outside
     * taps, so only the proceed button can dismiss it.
     */
    private void customDialog(String status) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_custom_reg);
        TextView tv_dialog_msg = dialog.findViewById(R.id.tv_dialog_msg);
        Button btnreg_proceed = dialog.findViewById(R.id.btnreg_proceed);
        Button btn_regedit = dialog.findViewById(R.id.btn_regedit);

        btnreg_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getItem(0) needs the inflated home menu to have at least one item; that first item is
        // the language switch.
        MenuItem item_language = menu.getItem(0);
        if (sharedPreferencesUtils.getLocal().equals(HINDI_LOCALE)) {
            item_language.setTitle("Language");
        } else if (sharedPreferencesUtils.getLocal().equals(ENGLISH_LOCALE)) {
            item_language.setTitle("Language");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Switches the saved language: Hindi becomes English, and any other stored value,
        // including English or none, becomes Hindi. The new locale is written to the base
        // context's resources, and recreate rebuilds the activity so every view loads its strings
        // again.
        if (id == R.id.action_settings) {
            String languageToLoad = "";
            Resources resources = getResources();
            if (sharedPreferencesUtils.getLocal().equals(HINDI_LOCALE)) {
                languageToLoad = ENGLISH_LOCALE;
                sharedPreferencesUtils.setLocal(ENGLISH_LOCALE);
            } else {
                languageToLoad = HINDI_LOCALE;
                sharedPreferencesUtils.setLocal(HINDI_LOCALE);
            }
            Locale locale = new Locale(languageToLoad);
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            recreate();
        }

        // The superclass result is returned even after a language switch.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to close MARTLY?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finishAffinity();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    /**
     * Checks the order's state with the server before opening it. "New Order" opens
     * OrderDetailActivity with the caller's fields as extras, "Approved" shows the server's mesg
     * in a dialog, any other approveBy value does nothing, and a false status shows a refusal
     * toast.
     */
    public void chkOrderStatus(final String orderId, final String cartUniqueId, final String orderByUserId,
                               final String cartUserId, String orderStatus, final String shipping_address,
                               final String latitude, final String longitude, final String total_amount,
                               final String order_date, final String address_id, final String assign_delboy_id,
                               final String admin_approve) {

        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.chkorderstatus + "?order_id=" + orderId;
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    targetUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jobj = new JSONObject(response);
                        Boolean status = jobj.getBoolean("status");
                        if (status) {
                            JSONObject data = jobj.getJSONObject("data");
                            String approveBy = data.getString("approveBy");
                            if (approveBy.equals("New Order")) {
                                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("cartUniqueId", cartUniqueId);
                                intent.putExtra("userId", orderByUserId);
                                intent.putExtra("cartUserId", cartUserId);
                                intent.putExtra("shipping_address", shipping_address);
                                intent.putExtra("latitude", latitude);
                                intent.putExtra("longitude", longitude);
                                intent.putExtra("total_amount", total_amount);
                                intent.putExtra("order_date", order_date);
                                intent.putExtra("address_id", address_id);
                                intent.putExtra("assign_delboy_id", assign_delboy_id);
                                intent.putExtra("admin_aprove", admin_approve);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else if (approveBy.equals("Approved")) {
                                chkApprovedDialog(jobj.getString("mesg"));
                            }

                        } else if (status == false) {
                            Toast.makeText(mContext, "Sorry. This order you can not accept.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError errorObj) {
                    progressDialog.dismiss();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(strReq);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-cancelable dialog showing the server's text. Its single button only dismisses it.
     */
    private void chkApprovedDialog(String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_chkapprove);
        TextView tv_dialog_msg = dialog.findViewById(R.id.tv_dialog_msg);
        tv_dialog_msg.setText(message);
        Button btn_refreshlist = dialog.findViewById(R.id.btn_refreshlist);
        btn_refreshlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Blocks the screen with a non-cancelable update prompt. Its button opens the app's store
     * listing with ACTION_VIEW and then dismisses the prompt.
     */
    public void updateDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_app_update);
        dialog.setCancelable(false);
        Button btn_update_playstore = dialog.findViewById(R.id.btn_update_playstore);
        btn_update_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obsanex&hl=en"));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Fires 3000 ms after scheduling. Unless the button already closed the dialog, it closes
        // the dialog and opens the store listing, so the update prompt cannot simply be waited out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obsanex&hl=en"));
                startActivity(intent);
            }
        }, 3000);
        dialog.show();

    }

    /**
     * Shows a titled alert with the given text and one button, which only closes it.
     */
    public void sampleDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setTitle("MARTLY Merchant")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks the server to create a test order for this shop. On success, OrderListActivity opens
     * with flag "testorder"; on failure, a toast appears and sampleDialog shows the server's
     * message.
     */
    private void placeTestAPI() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.actionTestOrder + "?shop_id=" + sharedPreferencesUtils.getShopID();
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    targetUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    Log.e("TestOrderRes:", "" + response);
                    try {
                        JSONObject jobj = new JSONObject(response);
                        Boolean status = jobj.getBoolean("status");
                        // message is read before status is checked. A response without it throws,
                        // and neither branch runs, even on success.
                        String message = jobj.getString("message");
                        if (status) {
                            Intent intent = new Intent(mContext, OrderListActivity.class);
                            intent.putExtra("flag", "testorder");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (status == false) {
                            Toast.makeText(mContext, "Sorry. Please Contact To MARTLY Admin.", Toast.LENGTH_SHORT).show();
                            sampleDialog(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError errorObj) {
                    progressDialog.dismiss();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(strReq);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks registration before opening the invoice screen. An isRegister of "1" shows the
     * server's message in a dialog, and any other value opens RegistrationInvoiceActivity. A false
     * status shows nothing.
     */
    private void getIsRegister() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String targetUrl = StaticUrl.actionIsregister + "?shopid=" + sharedPreferencesUtils.getShopID();
            Log.d("isRegister",targetUrl);
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    targetUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    Log.e("IsRegister:", "" + response);
                    try {
                        JSONObject jobj = new JSONObject(response);
                        Boolean status = jobj.getBoolean("status");
                        if (status) {
                            String isRegister = jobj.getString("isRegister");
                            String message = jobj.getString("message");
                            if (isRegister.equals("1")) {
                                IsRegisterDialog(message);
                            } else {
                                Intent intent = new Intent(mContext, RegistrationInvoiceActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError errorObj) {
                    progressDialog.dismiss();
                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(strReq);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both OK and Cancel only close the dialog; neither starts anything.
     */
    public void IsRegisterDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel",null)
                .show();
    }
}
