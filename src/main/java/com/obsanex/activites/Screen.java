package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the team's screens: the stored locale, the toolbar with up, the loader, and the
 * requests to the merchant server, whose answers are read as {"status": ..., "data": ...}.
 */
abstract class Screen extends AppCompatActivity {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    AlertDialog progressDialog;

    /** Reads one parsed answer. */
    interface Answer {
        void read(JSONObject answer) throws JSONException;
    }

    /** Applies the stored locale, then sets the layout and a toolbar with the title and up. */
    void setUp(int layout, int title) {
        setUp(layout);
        getSupportActionBar().setTitle(title);
    }

    /** The same, the title left to the caller. */
    void setUp(int layout) {
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        Resources res = getBaseContext().getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(sharedPreferencesUtils.getLocal()));
        res.updateConfiguration(conf, res.getDisplayMetrics());
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
    }

    /** GETs the URL with the loader shown and hands the answer on; offline only a toast. */
    void get(String url, Answer answer) {
        if (online()) {
            progressDialog.show();
            MySingleton.getInstance(mContext).addToRequestQueue(new StringRequest(Request.Method.GET, url,
                    response -> read(answer, response), error -> progressDialog.dismiss()));
        }
    }

    /** POSTs the JSON body likewise. */
    void post(String url, JSONObject body, Answer answer) {
        if (online()) {
            progressDialog.show();
            Log.d("shopping", url + " " + body);
            MySingleton.getInstance(mContext).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                    response -> read(answer, response.toString()), error -> progressDialog.dismiss()));
        }
    }

    /** Sends an action and shows the server's "data" message; onDone runs when it was accepted. */
    void send(String url, Runnable onDone) {
        get(url, answer -> {
            Toast.makeText(mContext, answer.getString("data"), Toast.LENGTH_SHORT).show();
            if (answer.getBoolean("status")) {
                onDone.run();
            }
        });
    }

    /** A value made fit for a query string. */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean online() {
        if (!Connectivity.isConnected(mContext)) {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void read(Answer answer, String response) {
        progressDialog.dismiss();
        try {
            answer.read(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
