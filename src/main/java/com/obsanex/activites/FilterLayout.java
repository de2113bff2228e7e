package com.obsanex.activites;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Hosts the six filter fragments. The badges and dependent lists are static because the fragments
 * reach them by class name.
 */
public class FilterLayout extends AppCompatActivity {
    public static TextView tvSortFilterCount, tvPriceFilterCount, tvBrandFilterCount,
            tvDepartmentFilterCount, tvSellerFilterCount, tvOtherFilterCount;
    public static final ArrayList<String> categoryDependentUniqueBrandNames = new ArrayList<>();
    public static final ArrayList<String> categoryDependentUniqueSizeList = new ArrayList<>();
    public static final ArrayList<String> categoryAndBrandDependentUniqueSizeList = new ArrayList<>();

    private FragmentRefreshListener fragmentRefreshListener;

    public interface FragmentRefreshListener {
        void onRefresh();
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }
}
