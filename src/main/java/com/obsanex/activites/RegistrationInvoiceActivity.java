/*
 * Lets a shop pick one or more kits from a server list, confirms the choice with the server and
 * then opens payment for the amount the server confirms. onCreate builds the list, handing the
 * adapter both the kit list and itemStateArray, and loads the list through getPartnerKit. The
 * confirm button joins the checked kit names, sums their amounts and passes both to
 * insertPartnerKit. insertPartnerKit starts PaymentActivity only when the server reports success.
 * The four protected methods at the end supply the flag, payment label, title and caption, so an
 * overriding subclass can reuse the whole flow for another kind of kit.
 */
package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.adapter.PartnerkitAdapter;
import com.obsanex.model.PartnerKitModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationInvoiceActivity extends AppCompatActivity{

    Button btn_confirm;
    Context mContext;
    SharedPreferencesUtils sharedPreferencesUtils;

    RecyclerView rv_partnerkit;

    private PartnerkitAdapter partnerkitAdapter;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Filled in place by getPartnerKit; the adapter was built with this same list.
     */
    ArrayList<PartnerKitModel> partnerKitModels;

    AlertDialog progressDialog;

    /**
     * Handed to the adapter together with the list; which rows count as selected is decided there
     * and read back through getSelected.
     */
    SparseBooleanArray itemStateArray;

    String str_board = "0", str_scale = "0", str_bags = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sharedPreferencesUtils = new SharedPreferencesUtils(mContext);

        Resources res = getResources();
        Locale local = new Locale(sharedPreferencesUtils.getLocal());
        Configuration conf = res.getConfiguration();
        conf.setLocale(local);

        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_registration_invoice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and caption come from overridable methods, so a subclass can change them
        // without touching onCreate.
        getSupportActionBar().setTitle(kitTitle());
        ((TextView) findViewById(R.id.tv_kitcaption)).setText(kitCaption());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();

        itemStateArray = new SparseBooleanArray();
        btn_confirm = findViewById(R.id.btn_confirmkit);
        rv_partnerkit = findViewById(R.id.rv_partnerkit);

        rv_partnerkit.setHasFixedSize(true);

        partnerKitModels = new ArrayList<PartnerKitModel>();
        layoutManager = new LinearLayoutManager(mContext);
        rv_partnerkit.setLayoutManager(layoutManager);
        rv_partnerkit.setItemAnimator(new DefaultItemAnimator());
        partnerkitAdapter = new PartnerkitAdapter(partnerKitModels, mContext,itemStateArray);

        rv_partnerkit.setAdapter(partnerkitAdapter);

        // Called without a check here because getPartnerKit does its own connectivity check and
        // shows a toast when offline.
        getPartnerKit();

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("kitlistN", "" + partnerkitAdapter.getSelected().size());
                String kitName_List;
                // Amounts are summed as BigDecimal, starting from "0", so decimal prices add
                // exactly. For example, kits priced "100.50" and "200" give "300.50".
                String kitAmount = "0";
                if ((partnerkitAdapter.getSelected().size()) > 0) {
                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < partnerkitAdapter.getSelected().size(); i++) {

                        // Each name is followed by "<br>", including the last one, so kits A and B
                        // give "A<br>B<br>".
                        stringBuilder.append(partnerkitAdapter.getSelected().get(i).getKitName());

                        Log.e("amount_kit:", "" + partnerkitAdapter.getSelected().get(i).getKitAmount());

                        kitAmount = new BigDecimal(kitAmount).add(new BigDecimal(partnerkitAdapter.getSelected().get(i).getKitAmount())).toPlainString();

                        stringBuilder.append("<br>");
                    }
                    kitName_List = stringBuilder.toString();
                    Log.d("kitlist", "" + kitName_List);

                    insertPartnerKit(kitName_List, kitAmount);
                } else {

                    Toast.makeText(mContext, "Please Select CheckBox Kit", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    /**
     * Sends the chosen names, the flag and the locally summed amount as query parameters of a GET.
     * The names are URL-encoded because they contain "<br>" tags; the amount is plain number text.
     */
    public void insertPartnerKit(String kitName, String kitAmount){

        if (Connectivity.isConnected(mContext)) {

            String url = null;
            try {
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // reached in practice.
                url = StaticUrl.setpartnerkit+"?shopid="+sharedPreferencesUtils.getShopID()+"&partnerkitlist="+ URLEncoder.encode(kitName, "utf-8")+"&flag="+kitFlag()+"&Kitamount="+kitAmount;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            progressDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    progressDialog.dismiss();
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("response_Inset_RKit", "" + response);

                        Boolean status = jsonObject.getBoolean("status");

                        if (status) {
                            // The amount passed on to payment is the reply's Kitamount rather than
                            // the local sum, so the server decides the final price.
                            String confirmedAmount = jsonObject.getString("Kitamount");
                            Toast.makeText(mContext, "Thanks, Your Partner kit is Confirmed.", Toast.LENGTH_SHORT).show();

                            Intent paymentIntent = new Intent(mContext, PaymentActivity.class);
                            // Fixed values mark this as a kit payment with no points: plan ID
                            // "regkit" and points "000". kitPayment fills both the plan name and
                            // flagPayment.
                            paymentIntent.putExtra("rechargePlanId","regkit");
                            paymentIntent.putExtra("rechargePoints","000");
                            paymentIntent.putExtra("rechargeAmount", confirmedAmount);
                            paymentIntent.putExtra("rechargePlanName",kitPayment());
                            paymentIntent.putExtra("flagPayment", kitPayment());
                            startActivity(paymentIntent);

                        } else if (!status) {

                            Toast.makeText(mContext, "Please Contact to PICODEL Admin", Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();

                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
        }else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    public void getPartnerKit(){

        if (Connectivity.isConnected(mContext)) {
            progressDialog.show();

            // The flag selects which kit set the server returns. The confirmation sends the same
            // kitFlag value, so both requests refer to the same set.
            final String url = StaticUrl.partnerkitlist+"?shopid="+sharedPreferencesUtils.getShopID()+"&flag="+kitFlag();

            String shopCategoryType = sharedPreferencesUtils.getRShopCatType();

            Log.e("RegInvoice_url", "" + url);


            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    progressDialog.dismiss();

                    Log.e("Reg_Invoice_RES", "" + response);

                    try {
                        // The list is cleared only once a reply arrives, so after a network error
                        // the earlier rows stay on screen.
                        partnerKitModels.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");

                        // When status is false, the list stays empty and a toast reports that
                        // there are no records.
                        if (status) {

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject kitObject = jsonArray.getJSONObject(i);

                                PartnerKitModel partnerKitModel = new PartnerKitModel();
                                // kitname, amount and shopcategory are all required. A missing key
                                // throws and skips the notify call below, though rows already
                                // added stay in the list.
                                partnerKitModel.setKitName(kitObject.getString("kitname"));
                                partnerKitModel.setKitAmount(kitObject.getString("amount"));
                                partnerKitModel.setShopcategory(kitObject.getString("shopcategory"));

                                partnerKitModels.add(partnerKitModel);
                            }
                            partnerkitAdapter.notifyDataSetChanged();


                        } else  if (!status) {

                            Toast.makeText(mContext, "No Records Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();


                }
            });
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);
        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /** The kits' flag in the partnerkitlist and partnerkit requests. */
    protected String kitFlag() {
        return "reg";
    }

    /** The payment's plan name and flagPayment. */
    protected String kitPayment() {
        return "Registration";
    }

    /**
     * String resource for the toolbar title; kitCaption below supplies the caption under it in the
     * same way.
     */
    protected int kitTitle() {
        return R.string.nav_registration_invoice;
    }

    protected int kitCaption() {
        return R.string.reg_invoice_caption;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
