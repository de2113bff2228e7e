/*
 * Shows a checkable list of brand names and keeps the user's picks in public static lists that
 * outlive the fragment. When no department is selected in DepartmentFilter, it runs in "normalTag"
 * mode: it lists ProductListActivity.uniqueBrandNames and stores picks in normalBrandNameList.
 * Otherwise it lists FilterLayout.categoryDependentUniqueBrandNames and stores picks in
 * dependentBrandNameList. onCreateView calls setDataToBrandList, which chooses the mode, builds
 * the rows through moderateBrand and sets the brand badge in FilterLayout. Row taps then add or
 * remove names and refresh that badge, and getView redraws each checkbox from the list of the
 * current mode.
 */
package com.obsanex.fragment.filter_fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.activites.FilterLayout;
import com.obsanex.activites.ProductListActivity;
import com.obsanex.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class BrandFilter extends Fragment {
    private BrandCustomListViewAdapter brandAdapter;
    /**
     * One Movie per brand name, built from the titles in moderateBrand.
     */
    private List<Movie> brandMovies;
    private CheckBox brandCheckBox;
    private TextView tvBrandMsg;
    /**
     * Brands picked in normal mode, while no department is selected; being static, the picks are
     * kept when the fragment is created again.
     */
    public static final ArrayList<String> normalBrandNameList = new ArrayList<>();
    /**
     * Brands picked while departments are selected; it can hold names that are not in the brand
     * list now shown.
     */
    public static final ArrayList<String> dependentBrandNameList = new ArrayList<>();
    /**
     * Picks from dependentBrandNameList that are among the brands now shown; rebuilt by
     * setDataToBrandList and kept in step by row taps.
     */
    public static final ArrayList<String> dependentBrandNameListLastResult = new ArrayList<>();
    private ListView brandListView;
    /**
     * Number of shown brands that are picked, used for the badge in dependent mode; static, so it
     * is shared by every instance.
     */
    private static int count = 0;
    /**
     * Mode flag, "normalTag" in normal mode and empty when departments are selected; read by the
     * adapter and the tap listener.
     */
    public static String brandTag = "";
    /**
     * The brand names now listed, as an array.
     */
    private String[] brand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__brand_filter, container, false);

        brandListView = view.findViewById(R.id.brandList);
        tvBrandMsg=view.findViewById(R.id.txtBrandMessage);
        brandMovies = new ArrayList<>();

        brandAdapter = new BrandCustomListViewAdapter(getActivity(), brandMovies);

        // Must run after the views are found, because it can show tvBrandMsg and sets the adapter
        // on brandListView.
        setDataToBrandList();

        return view;
    }

    private void setDataToBrandList() {
        try{
            // The mode depends only on whether any department is selected in DepartmentFilter.
            if(DepartmentFilter.departmentNameList.size()==0){
                brandTag="normalTag";
            }
            else{
                brandTag="";
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        try {

            if(DepartmentFilter.departmentNameList.size()==0){          //*******normal brand load starts
                // With no brand names, no rows are built here.
                if (ProductListActivity.uniqueBrandNames.size() > 0) {
                    brand = ProductListActivity.uniqueBrandNames.toArray(new String[ProductListActivity.uniqueBrandNames.size()]);
                    moderateBrand(brand);
                }
            }                                                           //*******normal brand load ends
            else{                                                       //*******category dependent brand load starts
                if (FilterLayout.categoryDependentUniqueBrandNames.size() > 0) {
                    brand = FilterLayout.categoryDependentUniqueBrandNames.toArray(new String[FilterLayout.categoryDependentUniqueBrandNames.size()]);
                    // Reset before the recount below, because the brands shown change with the
                    // selected categories.
                    count = 0;
                    moderateBrand(brand);
                }
                else{
                    // An empty array keeps the recount loop from running, so count stays 0 and the
                    // badge is hidden.
                    brand = new String[0];
                    count = 0;
                    tvBrandMsg.setVisibility(View.VISIBLE);
                }
            }                                                           //*******category dependent brand load ends

        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // Rebuilt from scratch each time, so only picks among the brands shown are counted.
            // Example: dependentBrandNameList {A, C} and shown brands {A, B} give count 1, a last
            // result of {A} and a badge of "1".
            dependentBrandNameListLastResult.clear();
            if (brand.length > 0) {
                for (String brandName : brand) {
                    if (dependentBrandNameList.contains(brandName)) {
                        count++;

                        dependentBrandNameListLastResult.add(brandName);


                    }
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        // Normal mode shows the size of the whole pick list, while dependent mode shows only picks
        // among the brands shown; INVISIBLE keeps the badge's space in the layout.
        if (brandTag.equals("normalTag")) {
            if (normalBrandNameList.size() > 0) {
                FilterLayout.tvBrandFilterCount.setVisibility(View.VISIBLE);
                FilterLayout.tvBrandFilterCount.setText(String.valueOf(normalBrandNameList.size()));
            } else {
                FilterLayout.tvBrandFilterCount.setVisibility(View.INVISIBLE);
            }
        } else {

           if (count > 0) {
                FilterLayout.tvBrandFilterCount.setVisibility(View.VISIBLE);
                FilterLayout.tvBrandFilterCount.setText(String.valueOf(count));

            } else {

                FilterLayout.tvBrandFilterCount.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Rows hold a checkbox and a brand name; the checked state comes from the pick list of the
     * current mode, not from the row views.
     */
    private class BrandCustomListViewAdapter extends ArrayAdapter<Movie> {
        final Context context;
        final List<Movie> items;

        BrandCustomListViewAdapter(Context context, List<Movie> items) {
            super(context, R.layout.price_range_list_filter, items);
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            Movie rowItem = getItem(position);

            final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and convertView is ignored, so no reused row
            // carries over an old checked state.
            @SuppressLint({"ViewHolder", "InflateParams"}) View view = mInflater.inflate(R.layout.price_range_list_filter, null);

            CheckBox checkBox = view.findViewById(R.id.checkBox1);
            TextView txtTitle = view.findViewById(R.id.checkBoxName);

            txtTitle.setText(rowItem.getTitle());


            String brandName = rowItem.getTitle();
            // Rows are redrawn from the lists, so a pick made by tapping is kept when rows scroll
            // out of view and back.
            if (brandTag.equals("normalTag")) {
                if (normalBrandNameList.contains(brandName)) {

                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                if (dependentBrandNameList.contains(brandName)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // Counts the same list that the ArrayAdapter was built on.
            return items.size();
        }
    }


    /**
     * Builds one row per name, then installs a new adapter and tap listener, or shows tvBrandMsg
     * when the array is empty. Example: {"A","B"} gives two rows titled A and B.
     */
    private void moderateBrand(String[] brand) {

        // A new list on each call, so rows from an earlier build are dropped.
        brandMovies = new ArrayList<>();
        for (String strBrand : brand) {
            Movie item = new Movie(strBrand);
            brandMovies.add(item);
        }
        if (brandMovies.size() > 0) {
            tvBrandMsg.setVisibility(View.GONE);
            brandAdapter = new BrandCustomListViewAdapter(getActivity(), brandMovies);
            // set the list adapter
            brandListView.setAdapter(brandAdapter);

            brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Field that holds the checkbox of the last clicked row.
                    brandCheckBox = view.findViewById(R.id.checkBox1);
                    TextView brandTextView = view.findViewById(R.id.checkBoxName);
                    // The checkbox mirrors membership in the current mode's list, so its state
                    // decides whether the tap removes or adds the brand.
                    if (brandCheckBox.isChecked()) {
                        if (brandTag.equals("normalTag")) {

                            normalBrandNameList.remove(brandTextView.getText());
                            brandCheckBox.setChecked(false);

                        } else {
                            dependentBrandNameList.remove(brandTextView.getText());
                            brandCheckBox.setChecked(false);
                            // Keeps count equal to the picks among the brands shown, since the
                            // tapped brand is one of them.
                            count=count-1;

                            // A removal is tried only when the last-result list has entries.
                            if(dependentBrandNameListLastResult.size()>0){
                                dependentBrandNameListLastResult.remove(brandTextView.getText());
                            }

                        }
                    }
                    else {


                        // An unchecked row means the brand is not yet picked, so it is added once.
                        if (brandTag.equals("normalTag")) {

                            normalBrandNameList.add((String) brandTextView.getText());
                            brandCheckBox.setChecked(true);

                        } else {
                            dependentBrandNameList.add((String) brandTextView.getText());
                            brandCheckBox.setChecked(true);
                            count=count+1;

                            // The brand is shown, so it belongs in the last-result list.
                            dependentBrandNameListLastResult.add((String)brandTextView.getText());

                        }
                    }

                    // The same badge rule as at the end of setDataToBrandList, run again after
                    // each tap.
                    if (brandTag.equals("normalTag")) {
                        if (normalBrandNameList.size() == 0) {
                            FilterLayout.tvBrandFilterCount.setVisibility(View.INVISIBLE);
                        } else {
                            FilterLayout.tvBrandFilterCount.setVisibility(View.VISIBLE);
                            FilterLayout.tvBrandFilterCount.setText(String.valueOf(normalBrandNameList.size()));
                        }
                    }
                    else{
                        if (count == 0) {
                            FilterLayout.tvBrandFilterCount.setVisibility(View.INVISIBLE);
                        } else {
                            FilterLayout.tvBrandFilterCount.setVisibility(View.VISIBLE);
                            FilterLayout.tvBrandFilterCount.setText(String.valueOf(count));
                        }

                    }

                }
            });
        }
        else{
            // Reached for an empty array; any adapter and listener from an earlier build stay on
            // the list.
            tvBrandMsg.setVisibility(View.VISIBLE);
        }

    }




}
