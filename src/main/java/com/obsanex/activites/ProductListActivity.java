package com.obsanex.activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsanex.R;
import com.obsanex.adapter.CustomSpinnerAdapter;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.obsanex.util.SharedPreferencesUtils;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A brand's products (the brand's name comes as the "selectedName" extra), each with its
 * size/price spinner. Filter opens FilterLayout; back from it with Apply, the list is loaded
 * again with the chosen filters. The static lists are what the filter fragments read.
 */
public class ProductListActivity extends AppCompatActivity {
    public static final ArrayList<String> uniqueShopNames = new ArrayList<>();
    public static final ArrayList<String> uniqueBrandNames = new ArrayList<>();
    public static final HashMap<String, ArrayList<String>> mainCat_CatHashMap = new HashMap<>();
    public static final ArrayList<String> productMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueSizeList = new ArrayList<>();
    public static final ArrayList<String> catList = new ArrayList<>();

    private static final int FILTER = 1;

    Context mContext;
    AlertDialog progressDialog;
    TextView tv_no_records;
    String selectedName;
    private final ArrayList<JSONObject> productList = new ArrayList<>();
    private ProductAdapter productAdapter;

    /** What a shopping request does with its answer. */
    interface Answer {
        void onAnswer(JSONObject response) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setUp(this, R.layout.activity_product_list);
        selectedName = getIntent().getStringExtra("selectedName");
        getSupportActionBar().setTitle(selectedName);
        progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        tv_no_records = findViewById(R.id.tv_no_records);
        RecyclerView rv_productlist = findViewById(R.id.rv_productlist);
        rv_productlist.setLayoutManager(new LinearLayoutManager(mContext));
        productAdapter = new ProductAdapter();
        rv_productlist.setAdapter(productAdapter);

        // Selections left from another brand would name its sellers and departments, so each
        // brand starts unfiltered.
        FilterLayout.clearSelections();
        findViewById(R.id.btn_filter).setOnClickListener(v -> startActivityForResult(
                new Intent(mContext, FilterLayout.class).putExtra("selectedName", selectedName), FILTER));
        getFilterData();
    }

    /** The filter rows of the brand: its sellers, brands, departments and sizes; then its products. */
    private void getFilterData() {
        post(mContext, progressDialog, StaticUrl.urlGetAllFilterData, FilterLayout.selections(selectedName), response -> {
            JSONObject data = response.getJSONObject("data");
            fill(uniqueShopNames, data.getJSONArray("sellers"));
            fill(uniqueBrandNames, data.getJSONArray("brands"));
            fill(uniqueSizeList, data.getJSONArray("sizes"));
            productMainCategory.clear();
            uniqueMainCategory.clear();
            catList.clear();
            mainCat_CatHashMap.clear();
            JSONArray mainCategories = data.getJSONArray("maincategories");
            for (int i = 0; i < mainCategories.length(); i++) {
                String mainCategory = mainCategories.getJSONObject(i).getString("maincategory");
                ArrayList<String> categories = new ArrayList<>();
                fill(categories, mainCategories.getJSONObject(i).getJSONArray("categories"));
                productMainCategory.add(mainCategory);
                uniqueMainCategory.add(mainCategory);
                catList.add(mainCategory);
                mainCat_CatHashMap.put(mainCategory, categories);
            }
            getProducts();
        });
    }

    /** The brand's products that pass the filters chosen in FilterLayout, in the chosen order. */
    private void getProducts() {
        post(mContext, progressDialog, StaticUrl.urlNewGetProducts, FilterLayout.selections(selectedName), response -> {
            JSONArray data = response.getJSONArray("data");
            productList.clear();
            for (int i = 0; i < data.length(); i++) {
                productList.add(data.getJSONObject(i));
            }
            productAdapter.notifyDataSetChanged();
            tv_no_records.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER && resultCode == RESULT_OK) {
            getProducts();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return up(this, item) || super.onOptionsItemSelected(item);
    }

    /** Shows the layout under a toolbar with up, in the stored language. */
    static void setUp(AppCompatActivity activity, int layout) {
        activity.setContentView(layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        Resources res = activity.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(new SharedPreferencesUtils(activity).getLocal()));
        activity.getBaseContext().getResources().updateConfiguration(conf, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /** Up finishes the screen. */
    static boolean up(AppCompatActivity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    /** Posts the body to a shopping URL and hands on the answer, with the loader shown meanwhile. */
    static void post(Context context, AlertDialog progressDialog, String url, JSONObject body, Answer answer) {
        if (!Connectivity.isConnected(context)) {
            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        Log.d("shopping", url + " " + body);
        MySingleton.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                response -> {
                    progressDialog.dismiss();
                    try {
                        answer.onAnswer(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> progressDialog.dismiss()));
    }

    /** Replaces the list's entries with the texts of the array. */
    static void fill(List<String> list, JSONArray values) throws JSONException {
        list.clear();
        for (int i = 0; i < values.length(); i++) {
            list.add(values.getString(i));
        }
    }

    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            JSONObject product = productList.get(position);
            holder.tv_product_name.setText(product.optString("product_name"));
            holder.tv_product_seller.setText(product.optString("shop_name"));
            ArrayList<String> prices = new ArrayList<>();
            ArrayList<String> discountPrices = new ArrayList<>();
            ArrayList<String> sizes = new ArrayList<>();
            JSONArray sizeArray = product.optJSONArray("sizes");
            for (int i = 0; i < sizeArray.length(); i++) {
                JSONObject size = sizeArray.optJSONObject(i);
                prices.add(size.optString("price"));
                discountPrices.add(size.optString("discount_price"));
                sizes.add(size.optString("size"));
            }
            holder.sp_product_size.setAdapter(new CustomSpinnerAdapter(mContext, prices, discountPrices, sizes, "homepage"));
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ProductHolder extends RecyclerView.ViewHolder {
            final TextView tv_product_name;
            final TextView tv_product_seller;
            final Spinner sp_product_size;

            ProductHolder(@NonNull View itemView) {
                super(itemView);
                tv_product_name = itemView.findViewById(R.id.tv_product_name);
                tv_product_seller = itemView.findViewById(R.id.tv_product_seller);
                sp_product_size = itemView.findViewById(R.id.sp_product_size);
            }
        }
    }
}
