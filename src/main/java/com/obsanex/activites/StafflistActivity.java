/*
 * Shows a list of staff fetched from the server and returns the one the user taps to the screen
 * that started this one. onCreate sets up the toolbar, the progress dialog and an empty list bound
 * to StaffListAdaptor, then calls getStaffList, which sends a GET through the shared Volley queue.
 * The response callback refills that same list and notifies the adapter. A RecyclerTouchListener
 * turns a single tap on a row into a call to the anonymous ClickListener in onCreate, which builds
 * the result Intent and finishes.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.StaffListAdaptor;
import com.obsanex.model.StaffModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StafflistActivity extends AppCompatActivity {

    public static final String TAG = "StafflistActivity";
    Context mContext;

    /**
     * Rows shown by the adapter and read by position in the tap handler. getStaffList clears and
     * refills this list on each response.
     */
    ArrayList<StaffModel> staffModelArrayList;
    private RecyclerView.LayoutManager layoutManager;
    private StaffListAdaptor staffListAdaptor;

    RecyclerView recycler_view_staff;
    SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Spinner dialog that is shown while the staff request is in flight. Both the success and the
     * error callback dismiss it.
     */
    AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stafflist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.staff_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        recycler_view_staff = findViewById(R.id.recycler_view_staff);
        // The list starts empty so the adapter can be attached before any data arrives.
        staffModelArrayList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        recycler_view_staff.setLayoutManager(layoutManager);
        staffListAdaptor = new StaffListAdaptor(mContext,staffModelArrayList);
        recycler_view_staff.setAdapter(staffListAdaptor);
        getStaffList();
        // A tapped row is handed back to the screen that started this one for a result.
        recycler_view_staff.addOnItemTouchListener(new RecyclerTouchListener(mContext, recycler_view_staff, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent();
                // The position comes from the touch listener and indexes this same list, so the
                // extras describe the row that was tapped.
                intent.putExtra("staffId", staffModelArrayList.get(position).getId());
                intent.putExtra("staffName", staffModelArrayList.get(position).getStaffName());
                intent.putExtra("staffImage", staffModelArrayList.get(position).getImageUrl());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    private void getStaffList() {

        // When offline, no request is sent and the list stays as it was.
        if (Connectivity.isConnected(mContext)) {


            String staffListUrl = StaticUrl.stafflist;


            // Volley delivers either the response or the error for a request, and both callbacks
            // below dismiss the dialog. So each show is followed by one dismiss.
            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, staffListUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    progressDialog.dismiss();
                    try {
                        // The list is cleared before parsing so that a repeated fetch replaces the
                        // rows rather than appending to them.
                        staffModelArrayList.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException if "status" is missing or is not a
                        // boolean. The catch below only prints it, and the user sees no message.
                        boolean status = jsonObject.getBoolean("status");

                        if (status) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            Log.e("ProfileResponse:", "" + jsonArray.toString());


                            // Each element needs the keys id, staffname, contact and image. A
                            // missing key throws into the catch below, which ends the loop.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject staffObject = jsonArray.getJSONObject(i);
                                StaffModel staffModel = new StaffModel();
                                staffModel.setId(staffObject.getString("id"));
                                staffModel.setStaffName(staffObject.getString("staffname"));
                                staffModel.setMobile(staffObject.getString("contact"));
                                staffModel.setImageUrl(staffObject.getString("image"));
                                staffModelArrayList.add(staffModel);


                            }
                            Log.e("arraylist size", String.valueOf(staffModelArrayList.size()));
                            staffListAdaptor.notifyDataSetChanged();


                        } else if (!status) {

                            Toast.makeText(mContext, "No Records Found", Toast.LENGTH_LONG).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // Any Volley error ends here, including a timeout, no connection or an error
                    // HTTP status. The list is left unchanged.
                    Toast.makeText(mContext, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            // Add the request to the RequestQueue.
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);

        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled. It finishes without calling setResult, so the
        // caller receives RESULT_CANCELED and no extras.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Turns raw touches on the RecyclerView into tap and long-press callbacks that carry the row
     * under the finger. It never consumes the touches itself.
     */
    private static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the
                    // finger-up of a single tap. onInterceptTouchEvent uses that as its signal to
                    // fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come from the detector's own callback, not from the return
                    // value of onInterceptTouchEvent. So the row is looked up again here from the
                    // event's coordinates.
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
            // Because of the && chain, the detector only sees events that land on a row while a
            // listener is set. A tap on empty space fires nothing.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false means nothing is ever intercepted, so scrolling and the row's own
            // views still receive every touch.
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
