/*
 * Shows three sort options as a single-choice list for the sort filter tab. A click either clears
 * the chosen option or replaces it, storing its position and label in public static lists. It then
 * sets the FilterLayout sort badge to 1 or hides it, and redraws the list so only the stored row
 * shows a checked radio button. The host activity can force the same redraw through the refresh
 * listener registered here.
 */
package com.obsanex.fragment.filter_fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.activites.FilterLayout;
import com.obsanex.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class SortFilter extends Fragment {
    private SortCustomListViewAdapter sortAdapter;
    private RadioButton sortRadioButton;

    public static final ArrayList<String> sortNameList = new ArrayList<>();
    /**
     * Holds at most one boxed position, since every new choice clears it first.
     */
    public static final ArrayList<Object> sortRangeSelectedList = new ArrayList<>();

    /**
     * A row's index in this array is the value kept in sortRangeSelectedList.
     */
    private final String sortArray[] = { "Price:Low to High", "Price:High to Low", "Newest Arrivals" };

    public SortFilter() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sort_filter, container, false);

        //Sort ListView
        ListView sortListView = rootView.findViewById(R.id.sortList);

        List<Movie> listOfSortItems = new ArrayList<>();
        for (String aSortArray : sortArray) {
            listOfSortItems.add(new Movie(aSortArray));
        }

        sortAdapter = new SortCustomListViewAdapter(getActivity(), listOfSortItems);
        sortListView.setAdapter(sortAdapter);

        //on setOnItemClickListener on sortListView
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FilterLayout.tvSortFilterCount.setVisibility(View.VISIBLE);
                // Rows reuse the discount row layout, so the radio and label ids are the discount
                // ones.
                sortRadioButton = view.findViewById(R.id.radioButtonDiscount);
                TextView radioButtonName = view.findViewById(R.id.radioButtonName);
                // Clicking the chosen option again removes it, matching by value through the
                // Object cast.
                if(sortRadioButton.isChecked()){
                    sortRangeSelectedList.remove((Object)position);
                    sortNameList.remove(radioButtonName.getText());
                    sortRadioButton.setChecked(false);
                }
                else{
                    // Clearing then adding keeps a single choice; the radio is ticked by the
                    // redraw below, not here.
                    sortNameList.clear();
                    sortRangeSelectedList.clear();
                    sortRangeSelectedList.add(position);
                    sortNameList.add((String)radioButtonName.getText());
                }

                // Only one option can be chosen, so the badge is either hidden or shows 1.
                if(sortNameList.size() == 0)
                    FilterLayout.tvSortFilterCount.setVisibility(View.INVISIBLE);
                else
                    FilterLayout.tvSortFilterCount.setText("1");

                // Without this redraw, the previously chosen row would stay checked on screen.
                sortAdapter.notifyDataSetChanged();
            }
        });

        //   Now Create an interface reference to refresh data forcefully

        FilterLayout fr = (FilterLayout)getActivity();
        // Assumes the host is a FilterLayout; the cast throws ClassCastException otherwise.
        fr.setFragmentRefreshListener(new FilterLayout.FragmentRefreshListener(){
            @Override
            public void onRefresh(){
                sortAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    public static class SortCustomListViewAdapter extends ArrayAdapter<Movie> {

        private final List<Movie> items;
        final Context context;

        /**
         * Overwritten on each getView call, so it refers to the last row drawn.
         */
        RadioButton rb=null;

        public SortCustomListViewAdapter(Context context, List<Movie> items) {
            super(context, R.layout.discount_range_list_filter, items);
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            // Each call inflates a new row and takes its check state from sortRangeSelectedList.
            Movie movie = getItem(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.discount_range_list_filter, null);

            TextView txt = view.findViewById(R.id.radioButtonName);

            txt.setText(movie.getTitle());
            rb= view.findViewById(R.id.radioButtonDiscount);
            if(sortRangeSelectedList.contains(position)){
                rb.setChecked(true);
            }
            else
                rb.setChecked(false);

            return view;

        }//getView end

    }//SortCustomListViewAdapter end
}
