package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.fragment.registration.AddressStepFragment;
import com.obsanex.fragment.registration.OwnerStepFragment;
import com.obsanex.fragment.registration.ReviewStepFragment;
import com.obsanex.fragment.registration.ShopStepFragment;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.stepper.SteppersItem;
import com.obsanex.stepper.SteppersView;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-up of a new shop, opened from the login screen: owner, shop, address and review steps
 * on a SteppersView. The steps keep their fields in the r* preference keys and the current step in
 * rPageNo; the review step's Register sends shopregistration and, once the shop is created, returns
 * to login. Cancel leaves the screen.
 */
public class RegistrationActivity extends AppCompatActivity {
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;
    AlertDialog progressDialog;
    List<SteppersItem> steps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.registration_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        Resources res = getResources();
        Locale myLocale = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        sharedPreferencesUtils.setRPageno("0");
        addStep(R.string.reg_step_owner, R.string.reg_step_owner_sub, new OwnerStepFragment());
        addStep(R.string.reg_step_shop, R.string.reg_step_shop_sub, new ShopStepFragment());
        addStep(R.string.reg_step_address, R.string.reg_step_address_sub, new AddressStepFragment());
        addStep(R.string.reg_step_review, R.string.reg_step_review_sub, new ReviewStepFragment());

        SteppersView.Config config = new SteppersView.Config();
        config.setFragmentManager(getSupportFragmentManager());
        config.setOnCancelAction(this::finish);
        config.setOnFinishAction(this::register);
        config.setOnChangeStepAction((position, activeStep) -> sharedPreferencesUtils.setRPageno(String.valueOf(position)));
        SteppersView steppersView = (SteppersView) findViewById(R.id.steppersView);
        steppersView.setConfig(config);
        steppersView.setItems(steps);
        steppersView.build();
    }

    private void addStep(int label, int subLabel, Fragment fragment) {
        SteppersItem item = new SteppersItem();
        item.setLabel(getString(label));
        item.setSubLabel(getString(subLabel));
        item.setFragment(fragment);
        steps.add(item);
    }

    /**
     * Enables the current step's Continue when its fields are filled.
     */
    public void stepFilled(boolean filled) {
        steps.get(Integer.parseInt(sharedPreferencesUtils.getRPageno())).setPositiveButtonEnable(filled);
    }

    /**
     * Sends the kept values to shopregistration and shows the server's message.
     */
    public void register() {
        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();
            String url = StaticUrl.shopregistration + "?sellername=" + Uri.encode(sharedPreferencesUtils.getROwnerName())
                    + "&contact=" + Uri.encode(sharedPreferencesUtils.getROwnerContact())
                    + "&shop_name=" + Uri.encode(sharedPreferencesUtils.getRShopName())
                    + "&email=" + Uri.encode(sharedPreferencesUtils.getRShopEmail())
                    + "&shop_category=" + Uri.encode(sharedPreferencesUtils.getRShopCatType())
                    + "&admin_type=" + Uri.encode(sharedPreferencesUtils.getRShoppAdmintype())
                    + "&address=" + Uri.encode(sharedPreferencesUtils.getRAddress1())
                    + "&city=" + Uri.encode(sharedPreferencesUtils.getRCity());
            Log.d("shopregistration", url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(mContext, jsonObject.getString("data"), Toast.LENGTH_LONG).show();
                    if (jsonObject.getBoolean("status")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> progressDialog.dismiss());
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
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
