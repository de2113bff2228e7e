/*
 * Shows, in a two-column grid, the referral point entries for the shop id stored in preferences.
 * onCreate applies the saved locale, builds the toolbar, progress dialog and grid, and binds an
 * empty list to the adapter before calling getReferByPicodelPoints, so the adapter holds the same
 * list instance that the network callback later fills. The request goes through the shared Volley
 * queue. Its response handler either turns each entry of the "data" array into a model, appends it
 * and notifies the adapter, or writes a message into the status text view. A nested touch listener
 * class turns taps and long presses on grid rows into click callbacks.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.PicodelPointsAdapter;
import com.obsanex.model.PicodelPointsModel;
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

public class PicodelPointsActivity extends AppCompatActivity {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    AlertDialog progressDialog;
    RecyclerView rv_picodel_points;
    TextView tv_network_con;
    private RecyclerView.LayoutManager layoutManager;
    private PicodelPointsAdapter picodelPointsAdapter;
    /**
     * The adapter is given this exact list when it is built, so entries appended here appear after
     * notifyDataSetChanged; assigning a new list to this field would leave the adapter showing the
     * old one.
     */
    ArrayList<PicodelPointsModel> picodelPointsModelArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);

        // The locale from preferences is applied before setContentView, so strings inflated with
        // the layout and the toolbar title below resolve in that language.
        Resources res = getResources();
        Locale myLocale = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf,getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_picodel_points);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getText(R.string.nav_picodel_points));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        rv_picodel_points = findViewById(R.id.rv_picodel_points);
        tv_network_con = findViewById(R.id.tv_network_con);

        // Declares that the list's own size does not depend on its contents, so appending entries
        // does not force the RecyclerView itself to be re-measured.
        rv_picodel_points.setHasFixedSize(true);
        picodelPointsModelArrayList = new ArrayList<>();
        layoutManager = new GridLayoutManager(this, 2);
        rv_picodel_points.setLayoutManager(layoutManager);
        rv_picodel_points.setItemAnimator(new DefaultItemAnimator());
        picodelPointsAdapter = new PicodelPointsAdapter(picodelPointsModelArrayList,mContext);
        rv_picodel_points.setAdapter(picodelPointsAdapter);
        // The fetch runs once for each onCreate, and nothing else on this screen triggers it.
        getReferByPicodelPoints();
    }
    /**
     * Only when Connectivity reports a connection does this show the progress dialog and queue a
     * GET request. Otherwise it only reveals the status view with the text it already has. Volley
     * delivers both callbacks on the main thread, so they can touch views directly.
     */
    public void getReferByPicodelPoints(){
        if (Connectivity.isConnected(mContext)){
            progressDialog.show();
            // The shop id is appended as a query parameter, e.g. shop id 17 gives the base url
            // followed by "?shop_id=17".
            String url = StaticUrl.getpicodelpoints+"?shop_id="+sharedPreferencesUtils.getShopID();
            Log.d("referPoints",url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url,
                    response -> {
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // throws.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Status is compared as a string. Any value other than "true" or
                            // "false" leaves both the list and the status view unchanged.
                            if(status.equals("true")){
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    PicodelPointsModel picodelPointsModel = new PicodelPointsModel();
                                    // getString throws JSONException when a key is missing, which
                                    // ends the loop and jumps to the catch. Entries added before
                                    // that point stay in the list, but the adapter is not
                                    // notified.
                                    picodelPointsModel.setPoints(object.getString("points"));
                                    picodelPointsModel.setReferto(object.getString("referto"));
                                    picodelPointsModel.setStatus(object.getString("status"));
                                    picodelPointsModel.setCreatedat(object.getString("createdat"));
                                    picodelPointsModelArrayList.add(picodelPointsModel);
                                }
                                // A single notify after the loop refreshes the whole batch at
                                // once.
                                picodelPointsAdapter.notifyDataSetChanged();
                            }else if(status.equals("false")){
                                tv_network_con.setVisibility(View.VISIBLE);
                                tv_network_con.setText("No Records Found");
                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            tv_network_con.setVisibility(View.VISIBLE);
                            tv_network_con.setText("Something went wrong. Please try again.");
                        }

                    }, error -> {
                        // A network error only closes the dialog. The grid and the status view are
                        // left as they were.
                        progressDialog.dismiss();
                    });
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
        } else {
            // no internet connection
            tv_network_con.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes this activity, and the true returned after the switch
        // reports it as handled. Every other item is passed on to the superclass.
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
     * Turns raw touch events on a RecyclerView into row click and long-press callbacks by means of
     * a GestureDetector. It never consumes events, so the list keeps scrolling normally.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report a finished
                    // single tap, and onInterceptTouchEvent uses that as its click signal.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press fires later from the detector, so the row is found again from
                    // the press coordinates.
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
            // Because of the short-circuit, events are fed to the detector only when a row lies
            // under the finger and a listener exists. Touches on empty space never reach it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false leaves the event to the RecyclerView, so this listener's
            // onTouchEvent below is never called.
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
