/*
 * Shows two selectable lists for the price filter tab: price ranges, where any number of rows can
 * be ticked, and discount ranges, where at most one row is chosen. Each click updates public
 * static lists of selected positions and row labels, so the selection outlives this fragment
 * instance. The click then writes the combined count to the FilterLayout price badge. The nested
 * adapter rebuilds each row's check state from those same static lists, so a redraw requested
 * through the host's refresh listener shows whatever the lists hold at that moment.
 */
package com.obsanex.fragment.filter_fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.activites.FilterLayout;
import com.obsanex.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class PriceFilter extends Fragment {

    private CheckBox priceCheckBox;
    private RadioButton discountRadioButton;

    /**
     * Positions of ticked price rows, stored as boxed Integers; removal goes through
     * remove(Object), so it drops the matching value rather than an index.
     */
    public static final ArrayList<Object> priceRangeSelectedList = new ArrayList<>();
    public static final ArrayList<Object> discountRangeSelectedList = new ArrayList<>();

    /**
     * Labels of the selected rows, added and removed in the same steps as the position lists so
     * each pair stays in step.
     */
    public static final ArrayList<String> priceNameList = new ArrayList<>();
    public static final ArrayList<String> discountNameList = new ArrayList<>();

    /**
     * Last clicked discount row; getView shows a radio as checked only at this position and only
     * if it is also in discountRangeSelectedList. It starts at -1, so no row matches before the
     * first click.
     */
    private static int positionForRadioButton = -1;
    /**
     * 1 while a discount is chosen, else 0; it is added to the price count for the badge, e.g. two
     * ticked price ranges plus a discount shows 3.
     */
    public static int countForDiscountRadioButton =0;

    private PriceCustomListViewAdapter priceAdapter = null;
    private PriceCustomListViewAdapter discountAdapter = null;

    /**
     * A row's index in these arrays is the position value stored in the selected lists.
     */
    private final String priceRangeArray[] = { "0-100", "100-500", "500-1000", "1000-10000", "10000-20000", "20000 and higher" };
    private final String discountRangeArray[] = { "40% and Higher", "30% and Higher", "20% and Higher", "10% and Higher", "5% and Higher" };

    public PriceFilter() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_price_filter, container, false);

        //Price Range ListView
        ListView priceListView = rootView.findViewById(R.id.priceRangeList);
        ListView discountListView = rootView.findViewById(R.id.discountRangeList);

        // Each label is wrapped in a Movie because the adapter reads row text through getTitle().
        List<Movie> listOfMoviesOfPriceRange = new ArrayList<>();
        for (String aPriceRangeArray : priceRangeArray) {
            listOfMoviesOfPriceRange.add(new Movie(aPriceRangeArray));
        }

        List<Movie> listOfMoviesOfDiscountRange = new ArrayList<>();
        for (String aDiscountRangeArray : discountRangeArray) {
            listOfMoviesOfDiscountRange.add(new Movie(aDiscountRangeArray));
        }

        priceAdapter = new PriceCustomListViewAdapter(getActivity(), R.layout.price_range_list_filter, listOfMoviesOfPriceRange, 0); //For Price Range List
        priceListView.setAdapter(priceAdapter);

        discountAdapter = new PriceCustomListViewAdapter(getActivity(), R.layout.discount_range_list_filter, listOfMoviesOfDiscountRange, 1);//1 is for Discount Range List
        discountListView.setAdapter(discountAdapter);

        //on setOnItemClickListener on priceListView
        priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Shown first, then hidden again below only when no price range and no discount
                // remain selected.
                FilterLayout.tvPriceFilterCount.setVisibility(View.VISIBLE);
                priceCheckBox = view.findViewById(R.id.checkBox1);
                TextView nameTV = view.findViewById(R.id.checkBoxName);
                // The row's current checkbox state decides the toggle; the Object cast makes
                // remove match the Integer value, e.g. with [3,1] selected, unticking row 1 leaves
                // [3] instead of removing index 1.
                if(priceCheckBox.isChecked()){
                    priceRangeSelectedList.remove((Object)position);
                    priceNameList.remove(nameTV.getText());
                    priceCheckBox.setChecked(false);
                }
                else{
                    priceRangeSelectedList.add(position);
                    priceNameList.add((String)nameTV.getText());
                    priceCheckBox.setChecked(true);
                }

                if(priceRangeSelectedList.size() == 0 && countForDiscountRadioButton ==0)
                    FilterLayout.tvPriceFilterCount.setVisibility(View.INVISIBLE);

                // Badge total is the ticked price ranges plus the 0 or 1 discount flag; the text
                // is set even while the badge is hidden.
                FilterLayout.tvPriceFilterCount.setText(""+ (priceRangeSelectedList.size()+countForDiscountRadioButton));
            }
        });

        //on setOnItemClickListener on discountListView
        discountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FilterLayout.tvPriceFilterCount.setVisibility(View.VISIBLE);
                discountRadioButton = view.findViewById(R.id.radioButtonDiscount);

                TextView textView = view.findViewById(R.id.radioButtonName);
                // Recorded before the toggle so the redraw at the end knows which row may appear
                // checked.
                positionForRadioButton = position;

                // Clicking the chosen discount again clears it and zeroes the flag.
                if(discountRadioButton.isChecked()){
                    discountRangeSelectedList.remove((Object)position);
                    discountNameList.remove(textView.getText());
                    discountRadioButton.setChecked(false);
                    countForDiscountRadioButton = 0;
                }
                else{
                    // Clearing before adding keeps at most one discount selected; the radio is not
                    // ticked here but by the redraw at the end, which rebuilds every row from the
                    // lists.
                    discountNameList.clear();
                    discountRangeSelectedList.clear();
                    discountRangeSelectedList.add(position);
                    discountNameList.add((String)textView.getText());
                    countForDiscountRadioButton = 1;
                }

                if(priceRangeSelectedList.size() == 0 && countForDiscountRadioButton ==0)
                    FilterLayout.tvPriceFilterCount.setVisibility(View.INVISIBLE);

                FilterLayout.tvPriceFilterCount.setText(""+ (priceRangeSelectedList.size()+countForDiscountRadioButton));

                // Needed so the previously chosen row is redrawn unchecked.
                discountAdapter.notifyDataSetChanged();

            }
        });

        //   Now Create an interface reference to refresh data forcefully

        FilterLayout fr = (FilterLayout)getActivity();
        // Assumes the host activity is a FilterLayout, since the cast throws ClassCastException
        // otherwise; the listener lets the host force both lists to redraw from the static lists.
        fr.setFragmentRefreshListener(new FilterLayout.FragmentRefreshListener(){
            @Override
            public void onRefresh(){
                priceAdapter.notifyDataSetChanged();
                discountAdapter.notifyDataSetChanged();
            }

        });
        return rootView;
    }

    // 0 means price range list and 1 means discount range list
    public static class PriceCustomListViewAdapter extends ArrayAdapter<Movie> {

        /**
         * 0 selects the price layout with checkboxes and priceRangeSelectedList; 1 selects the
         * discount layout with radio buttons.
         */
        private final int listType;
        private final List<Movie> items;
        final Context context;


        public PriceCustomListViewAdapter(Context context, int textViewResourceId,
                                     List<Movie> items, int listType) {
            super(context, textViewResourceId, items);
            this.context = context;
            this.items = items;
            this.listType = listType;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {

            // Each call inflates a new row instead of reusing the passed view and sets its check
            // state from the static lists, so the shown state never comes from a recycled row.
            Movie movie = getItem(position);

            if(listType == 0){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.price_range_list_filter, null);

               CheckBox cb = view.findViewById(R.id.checkBox1);
               TextView txt = view.findViewById(R.id.checkBoxName);

                // contains autoboxes position to an Integer, matching the values the click handler
                // stored.
                if(priceRangeSelectedList.contains(position)){
                    cb.setChecked(true);
                }
                else
                    cb.setChecked(false);

                txt.setText(movie.getTitle());
            }
            if(listType == 1){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.discount_range_list_filter, null);

                TextView txt = view.findViewById(R.id.radioButtonName);
                RadioButton radioButton = view.findViewById(R.id.radioButtonDiscount);
                txt.setText(movie.getTitle());

                // Both tests are needed: after a discount is unchosen its position still matches
                // positionForRadioButton, but the list no longer contains it.
                if(positionForRadioButton == position){
                    if(discountRangeSelectedList.contains(position))
                        radioButton.setChecked(true);
                   else
                        radioButton.setChecked(false);
                }
                else
                    radioButton.setChecked(false);
            }
            return view;

        }//getView end

    }//PriceCustomListViewAdapter end
}
