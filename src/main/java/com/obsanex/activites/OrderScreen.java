package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What OrderDetailActivity and AddDeliveryBoyActivity share: the toolbar with up, the stored
 * locale, the loader, and their GET requests to the merchant server.
 */
abstract class OrderScreen extends AppCompatActivity {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    AlertDialog progressDialog;

    /** Reads a server answer. */
    interface Answer {
        void read(JSONObject answer) throws JSONException;
    }

    void setUpScreen(int layout, int title) {
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(new Locale(sharedPreferencesUtils.getLocal()));
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
    }

    /** Sends a GET request with the loader shown and hands its parsed answer on. */
    void get(String url, Answer answer) {
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            progressDialog.dismiss();
            try {
                answer.read(new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progressDialog.dismiss());
        MySingleton.getInstance(mContext).addToRequestQueue(request);
    }

    /** Sends an action and shows the server's "data" message; onDone runs when it was accepted. */
    void send(String url, Runnable onDone) {
        if (!Connectivity.isConnected(mContext)) {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        get(url, answer -> {
            Toast.makeText(mContext, answer.getString("data"), Toast.LENGTH_SHORT).show();
            if (answer.getBoolean("status")) {
                onDone.run();
            }
        });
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
