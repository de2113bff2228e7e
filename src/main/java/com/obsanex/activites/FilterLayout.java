package com.obsanex.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.fragment.filter_fragments.BrandFilter;
import com.obsanex.fragment.filter_fragments.DepartmentFilter;
import com.obsanex.fragment.filter_fragments.OtherFilter;
import com.obsanex.fragment.filter_fragments.PriceFilter;
import com.obsanex.fragment.filter_fragments.SellerFilter;
import com.obsanex.fragment.filter_fragments.SortFilter;
import com.obsanex.staticurl.StaticUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosts the six filter fragments, one at a time, each opened by its tab with its count badge.
 * The badges and dependent lists are static because the fragments reach them by class name.
 * Apply returns to the product list, which then loads with the chosen filters (the brand's name
 * comes as the "selectedName" extra).
 */
public class FilterLayout extends Screen {
    public static TextView tvSortFilterCount, tvPriceFilterCount, tvBrandFilterCount,
            tvDepartmentFilterCount, tvSellerFilterCount, tvOtherFilterCount;
    public static final ArrayList<String> categoryDependentUniqueBrandNames = new ArrayList<>();
    public static final ArrayList<String> categoryDependentUniqueSizeList = new ArrayList<>();
    public static final ArrayList<String> categoryAndBrandDependentUniqueSizeList = new ArrayList<>();

    private FragmentRefreshListener fragmentRefreshListener;
    String selectedName;

    public interface FragmentRefreshListener {
        void onRefresh();
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_filter_layout, R.string.shopping_filters);
        selectedName = getIntent().getStringExtra("selectedName");

        tvSortFilterCount = tab(R.id.ll_sort_filter, R.string.shopping_filter_sort, () -> show(new SortFilter()));
        tvPriceFilterCount = tab(R.id.ll_price_filter, R.string.shopping_filter_price, () -> show(new PriceFilter()));
        tvBrandFilterCount = tab(R.id.ll_brand_filter, R.string.shopping_filter_brand, this::showBrandFilter);
        tvDepartmentFilterCount = tab(R.id.ll_department_filter, R.string.shopping_filter_department, () -> show(new DepartmentFilter()));
        tvSellerFilterCount = tab(R.id.ll_seller_filter, R.string.shopping_filter_seller, () -> show(new SellerFilter()));
        tvOtherFilterCount = tab(R.id.ll_other_filter, R.string.shopping_filter_other, this::showOtherFilter);
        showCounts();

        findViewById(R.id.btn_clear_filter).setOnClickListener(v -> {
            clearSelections();
            showCounts();
            if (getSupportFragmentManager().findFragmentById(R.id.fl_filter_container) instanceof BrandFilter) {
                show(new BrandFilter()); // BrandFilter sets no refresh listener: a new one draws its boxes cleared
            } else {
                fragmentRefreshListener.onRefresh();
            }
        });
        findViewById(R.id.btn_apply_filter).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        show(new SortFilter());
    }

    /** Names the tab, makes it open its filter, and gives its badge. */
    private TextView tab(int id, int name, Runnable open) {
        View tab = findViewById(id);
        ((TextView) tab.findViewById(R.id.tv_filter_name)).setText(name);
        tab.setOnClickListener(v -> open.run());
        return tab.findViewById(R.id.tv_filter_count);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_filter_container, fragment).commit();
    }

    /** With departments chosen, the brand list offers the brands of those departments. */
    private void showBrandFilter() {
        if (DepartmentFilter.departmentNameList.isEmpty()) {
            show(new BrandFilter());
        } else {
            post(StaticUrl.urlGetDependentBrand, selections(selectedName), response -> {
                ProductListActivity.fill(categoryDependentUniqueBrandNames, response.getJSONArray("data"));
                show(new BrandFilter());
            });
        }
    }

    /** With departments or brands chosen, the size list offers the sizes of those. */
    private void showOtherFilter() {
        if (DepartmentFilter.departmentNameList.isEmpty() && chosenBrands().isEmpty()) {
            show(new OtherFilter());
        } else {
            post(StaticUrl.urlGetDependentSize, selections(selectedName), response -> {
                JSONObject data = response.getJSONObject("data");
                ProductListActivity.fill(categoryDependentUniqueSizeList, data.getJSONArray("sizes"));
                ProductListActivity.fill(categoryAndBrandDependentUniqueSizeList, data.getJSONArray("brandsizes"));
                show(new OtherFilter());
            });
        }
    }

    /** Each badge shows how many of its filter's rows are chosen, and hides at none. */
    private void showCounts() {
        int[] counts = {SortFilter.sortNameList.size(),
                PriceFilter.priceNameList.size() + PriceFilter.discountNameList.size(), chosenBrands().size(),
                DepartmentFilter.departmentNameList.size(), SellerFilter.sellerNameList.size(),
                chosenSizes().size() + OtherFilter.cakeTypeList.size()};
        TextView[] badges = {tvSortFilterCount, tvPriceFilterCount, tvBrandFilterCount,
                tvDepartmentFilterCount, tvSellerFilterCount, tvOtherFilterCount};
        for (int i = 0; i < badges.length; i++) {
            badges[i].setText(String.valueOf(counts[i]));
            badges[i].setVisibility(counts[i] > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The brands chosen in the Brand filter's present mode (dependent while departments are chosen). */
    static ArrayList<String> chosenBrands() {
        return DepartmentFilter.departmentNameList.isEmpty() ? BrandFilter.normalBrandNameList : BrandFilter.dependentBrandNameList;
    }

    /** The sizes chosen in the Other filter's present mode. */
    static ArrayList<String> chosenSizes() {
        switch (OtherFilter.sizeTag) {
            case "bothCategoryAndBrand":
                return OtherFilter.categoryBrandDependentSizeNameList;
            case "onlyNormalBrand":
                return OtherFilter.brandDependentSizeNameList;
            case "onlyCategory":
                return OtherFilter.categoryDependentSizeNameList;
            default:
                return OtherFilter.directNormalSizeNameList;
        }
    }

    /** The brand and every chosen filter, as the shopping requests take them. */
    static JSONObject selections(String brand) {
        Map<String, Object> body = new HashMap<>();
        body.put("brand", brand);
        body.put("sort", SortFilter.sortNameList);
        body.put("price", PriceFilter.priceNameList);
        body.put("discount", PriceFilter.discountNameList);
        body.put("brands", chosenBrands());
        body.put("departments", DepartmentFilter.departmentNameList);
        body.put("sellers", SellerFilter.sellerNameList);
        body.put("sizes", chosenSizes());
        body.put("caketypes", OtherFilter.cakeTypeList);
        return new JSONObject(body);
    }

    /** Empties every selection the filter fragments keep, with the counts kept beside them. */
    static void clearSelections() {
        List<List<?>> selections = Arrays.asList(SortFilter.sortNameList, SortFilter.sortRangeSelectedList,
                PriceFilter.priceNameList, PriceFilter.priceRangeSelectedList, PriceFilter.discountNameList,
                PriceFilter.discountRangeSelectedList, BrandFilter.normalBrandNameList, BrandFilter.dependentBrandNameList,
                BrandFilter.dependentBrandNameListLastResult, DepartmentFilter.departmentNameList,
                SellerFilter.sellerNameList, SellerFilter.sellerSelectedList, OtherFilter.cakeTypeList,
                OtherFilter.categoryBrandDependentSizeNameList, OtherFilter.brandDependentSizeNameList,
                OtherFilter.categoryDependentSizeNameList, OtherFilter.directNormalSizeNameList);
        for (List<?> selection : selections) {
            selection.clear();
        }
        DepartmentFilter.mChildCheckStates.clear();
        PriceFilter.countForDiscountRadioButton = 0;
        OtherFilter.categoryBrandCount = OtherFilter.brandCount = OtherFilter.categoryCount = OtherFilter.directNormalCount = 0;
    }
}
