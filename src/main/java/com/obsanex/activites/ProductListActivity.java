/*
 * Loads a brand's filter options and then its products from the server, and lists each product
 * with a spinner of its sizes and prices. onCreate clears the filter selections and calls
 * getFilterData. That request fills the public static lists that the filter screen reads, and only
 * its callback calls getProducts. Coming back from FilterLayout with RESULT_OK reruns getProducts
 * alone. The static lists are shared by every instance and are replaced on each load.
 */
package com.obsanex.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanex.R;
import com.obsanex.adapter.CustomSpinnerAdapter;
import com.obsanex.staticurl.StaticUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A brand's products (the brand's name comes as the "selectedName" extra), each with its
 * size/price spinner. Filter opens FilterLayout; back from it with Apply, the list is loaded
 * again with the chosen filters. The static lists are what the filter fragments read.
 */
public class ProductListActivity extends Screen {
    /**
     * Each of these static lists is replaced, not appended to, on every filter-data answer (by
     * fill or by the clears in getFilterData), so it holds only the last brand's options.
     */
    public static final ArrayList<String> uniqueShopNames = new ArrayList<>();
    public static final ArrayList<String> uniqueBrandNames = new ArrayList<>();
    /**
     * One entry per main category in the last answer; if a main category name appears twice, put
     * keeps only the later one's categories.
     */
    public static final HashMap<String, ArrayList<String>> mainCat_CatHashMap = new HashMap<>();
    /**
     * productMainCategory, uniqueMainCategory and catList receive the same names in the answer's
     * order; nothing here removes duplicates.
     */
    public static final ArrayList<String> productMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueMainCategory = new ArrayList<>();
    public static final ArrayList<String> uniqueSizeList = new ArrayList<>();
    public static final ArrayList<String> catList = new ArrayList<>();

    /**
     * Request code that onActivityResult matches to know the result came from the filter screen.
     */
    private static final int FILTER = 1;

    TextView tv_no_records;
    String selectedName;
    /**
     * The product objects as the server sent them; the adapter reads this list directly, so every
     * change must be followed by a notify call.
     */
    private final ArrayList<JSONObject> productList = new ArrayList<>();
    private ProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_product_list);
        // The same name is sent in both request bodies and passed on to the filter screen.
        selectedName = getIntent().getStringExtra("selectedName");
        getSupportActionBar().setTitle(selectedName);
        tv_no_records = findViewById(R.id.tv_no_records);
        RecyclerView rv_productlist = findViewById(R.id.rv_productlist);
        rv_productlist.setLayoutManager(new LinearLayoutManager(mContext));
        productAdapter = new ProductAdapter();
        rv_productlist.setAdapter(productAdapter);

        // Selections left from another brand would name its sellers and departments, so each
        // brand starts unfiltered.
        FilterLayout.clearSelections();
        // Started for a result so that onActivityResult can reload the products after Apply.
        findViewById(R.id.btn_filter).setOnClickListener(v -> startActivityForResult(
                new Intent(mContext, FilterLayout.class).putExtra("selectedName", selectedName), FILTER));
        // Products are not requested here: getProducts runs only from the filter-data callback, so
        // the static lists are filled first, and no product request is made if that request fails.
        getFilterData();
    }

    /** The filter rows of the brand: its sellers, brands, departments and sizes; then its products. */
    private void getFilterData() {
        // The answer's "data" must hold sellers, brands, sizes and maincategories; a missing key
        // throws JSONException, which ends this callback before getProducts.
        post(StaticUrl.urlGetAllFilterData, FilterLayout.selections(selectedName), response -> {
            JSONObject data = response.getJSONObject("data");
            fill(uniqueShopNames, data.getJSONArray("sellers"));
            fill(uniqueBrandNames, data.getJSONArray("brands"));
            fill(uniqueSizeList, data.getJSONArray("sizes"));
            // These four are cleared here rather than by fill because they are built from nested
            // objects.
            productMainCategory.clear();
            uniqueMainCategory.clear();
            catList.clear();
            mainCat_CatHashMap.clear();
            JSONArray mainCategories = data.getJSONArray("maincategories");
            // Example: [{"maincategory":"A","categories":["x","y"]}] adds "A" to the three lists
            // and maps A to [x, y].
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
        // Built by the same call as the filter request, so the current selections also apply to
        // the products.
        post(StaticUrl.urlNewGetProducts, FilterLayout.selections(selectedName), response -> {
            JSONArray data = response.getJSONArray("data");
            // Cleared only once a parsed answer arrives; a failed request leaves the previous
            // products on screen.
            productList.clear();
            for (int i = 0; i < data.length(); i++) {
                productList.add(data.getJSONObject(i));
            }
            productAdapter.notifyDataSetChanged();
            // The empty-list message shows exactly when the answer held no products.
            tv_no_records.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the list as it is, and even after Apply only the products are
        // reloaded, not the filter data.
        if (requestCode == FILTER && resultCode == RESULT_OK) {
            getProducts();
        }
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
            // optString gives "" for a missing key, so a row shows blank text instead of failing.
            JSONObject product = productList.get(position);
            holder.tv_product_name.setText(product.optString("product_name"));
            holder.tv_product_seller.setText(product.optString("shop_name"));
            ArrayList<String> prices = new ArrayList<>();
            ArrayList<String> discountPrices = new ArrayList<>();
            ArrayList<String> sizes = new ArrayList<>();
            // Builds three parallel lists, in which index i describes the i-th size object, for
            // the spinner adapter.
            JSONArray sizeArray = product.optJSONArray("sizes");
            for (int i = 0; i < sizeArray.length(); i++) {
                JSONObject size = sizeArray.optJSONObject(i);
                prices.add(size.optString("price"));
                discountPrices.add(size.optString("discount_price"));
                sizes.add(size.optString("size"));
            }
            // A new spinner adapter is set on every bind because the holder may be reused for
            // another product.
            holder.sp_product_size.setAdapter(new CustomSpinnerAdapter(mContext, prices, discountPrices, sizes, "homepage"));
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        /**
         * Looks up its three views once at creation, so binding only sets their content.
         */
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
