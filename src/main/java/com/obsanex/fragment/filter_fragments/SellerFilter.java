/*
 * Shows the shop names collected by ProductListActivity as a multi-select list for the seller
 * filter. Ticking or unticking a row updates public static lists of selected positions and names,
 * then writes their count to the FilterLayout seller badge. When no shop names are available yet,
 * only a toast appears and the list gets no adapter, so the host's refresh listener has nothing to
 * redraw.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obsanex.R;
import com.obsanex.activites.FilterLayout;
import com.obsanex.activites.ProductListActivity;
import com.obsanex.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class SellerFilter extends Fragment {

    private CheckBox sellerCheckBox;

    /**
     * Positions of ticked sellers as boxed Integers; sellerNameList holds the matching labels in
     * the same add and remove steps.
     */
    public static final ArrayList<Object> sellerSelectedList = new ArrayList<>();

    public static final ArrayList<String> sellerNameList = new ArrayList<>();

    private SellerCustomListViewAdapter sellerAdapter = null;
    private ListView listview = null;
    public SellerFilter() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_seller_filter, container, false);

        //Seller ListView
        listview =rootView.findViewById(R.id.sellerList);
        // Multiple choice lets several sellers be ticked at once.
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Must run after listview is assigned, since it sets the adapter and click listener on it.
        setDataToSellerList();
                    /*
                        Now Create an interface reference to refresh data forcefully
                    */
        FilterLayout fr = (FilterLayout)getActivity();
        // Assumes the host activity is a FilterLayout; the cast throws ClassCastException
        // otherwise.
        fr.setFragmentRefreshListener(new FilterLayout.FragmentRefreshListener(){
            @Override
            public void onRefresh(){

                // No shop names means no adapter was set, and nothing to redraw.
                if (sellerAdapter != null)
                    sellerAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    private void setDataToSellerList() {
        // Names are copied into an array and wrapped in Movie rows, so the list shows
        // uniqueShopNames as it is when the view is created.
        if(ProductListActivity.uniqueShopNames.size()>0){
            String sellerArray[] = ProductListActivity.uniqueShopNames
                    .toArray(new String[ProductListActivity.uniqueShopNames.size()]);

            List<Movie> listSellers = new ArrayList<>();
            for (String aSellerArray : sellerArray) {
                listSellers.add(new Movie(aSellerArray));
            }

            sellerAdapter = new SellerCustomListViewAdapter(getActivity(), listSellers);
            listview.setAdapter(sellerAdapter);
        }else{
            // An empty name set is treated as data that has not arrived yet.
            Toast.makeText(getActivity(),"Connection seems to be slow, " +
                    "please check internet connection",Toast.LENGTH_LONG).show();
        }

        //on setOnItemClickListener on sellerListView
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The listener is attached even without an adapter, but with no rows there is
                // nothing to click; the badge is shown first and hidden below when nothing is
                // ticked.
                FilterLayout.tvSellerFilterCount.setVisibility(View.VISIBLE);
                sellerCheckBox = view.findViewById(R.id.checkBox1);
                TextView checkBoxName = view.findViewById(R.id.checkBoxName);
                // The row's checkbox state decides the toggle; the Object cast makes remove drop
                // the matching Integer, e.g. unticking row 2 from [2,0] leaves [0].
                if(sellerCheckBox.isChecked()){
                    sellerSelectedList.remove((Object)position);
                    sellerNameList.remove(checkBoxName.getText());
                    sellerCheckBox.setChecked(false);
                }
                else{
                    sellerSelectedList.add(position);
                    sellerNameList.add((String)checkBoxName.getText());
                    sellerCheckBox.setChecked(true);
                }

                if(sellerSelectedList.size() == 0)
                    FilterLayout.tvSellerFilterCount.setVisibility(View.INVISIBLE);

                // Text is updated even when the badge is hidden, so it then reads 0.
                FilterLayout.tvSellerFilterCount.setText(""+ (sellerSelectedList.size()));
            }
        });
    }

    private class SellerCustomListViewAdapter extends ArrayAdapter<Movie> {

        /**
         * Always 0 here, so getView always takes the checkbox branch.
         */
        private final int listType;
        private final List<Movie> items;
        final Context context;

        public SellerCustomListViewAdapter(Context context, List<Movie> items) {
            super(context, R.layout.price_range_list_filter, items);
            this.context = context;
            this.items = items;
            this.listType = 0;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            // A new row is inflated on every call and its tick is taken from sellerSelectedList,
            // so ticks survive scrolling and refreshes.
            Movie movie = getItem(position);

            if(listType == 0){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                view = inflater.inflate(R.layout.price_range_list_filter, null);

                CheckBox cb = view.findViewById(R.id.checkBox1);
                TextView checkBoxName = view.findViewById(R.id.checkBoxName);

                checkBoxName.setText(movie.getTitle());
                if(sellerSelectedList.contains(position)){
                    cb.setChecked(true);
                }
                else
                    cb.setChecked(false);

            }
            return view;
        }//getView end

    }//SellerCustomListViewAdapter end
}
