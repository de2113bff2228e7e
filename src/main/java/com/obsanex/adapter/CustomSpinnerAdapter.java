/*
 * Builds spinner rows from parallel string lists, with the tag choosing among three layouts.
 * "homepage" and the default each show a size and a rupee price, plus a discounted price when the
 * two differ. "location" shows only the first list's text as a left-aligned label. Row i reads
 * index i from each list, and the row count comes from the price list alone.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsanex.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Sets the row count. In "location" mode it holds the location labels instead of prices.
     */
    private final ArrayList<String> PriceArray;
    /**
     * Either empty, which means no discounted price is shown, or at least as long as PriceArray,
     * because it is read at the same index.
     */
    private final ArrayList<String> DiscountPriceArray;
    /**
     * Read at every row index outside "location" mode, so it must be at least as long as
     * PriceArray.
     */
    private final ArrayList<String> SizeArray;
    private final String tag;

    public CustomSpinnerAdapter(Context applicationContext, ArrayList<String> PriceArray, ArrayList<String> DiscountPriceArray, ArrayList<String> SizeArray, String tag) {
        this.PriceArray = PriceArray;
        this.DiscountPriceArray = DiscountPriceArray;
        this.SizeArray = SizeArray;
        this.tag = tag;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return PriceArray.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a list value. Callers must look up their own lists by
        // index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh row is inflated on every call and the recycled view argument is ignored. So
        // styling set on one row, such as the grey color, never carries over to another.
        View row = null;


        // Switching on a null tag throws NullPointerException.
        switch (tag) {
            case "homepage":
                row = inflater.inflate(R.layout.custom_spinner_homepage_for_price, viewGroup, false);
                TextView txtPrice = row.findViewById(R.id.txtPrice);
                TextView txtDiscountPrice = row.findViewById(R.id.txtDiscountPrice);
                TextView txtSize = row.findViewById(R.id.txtSize);
                txtSize.setText(SizeArray.get(i));
                txtSize.setMaxLines(1);
                if (DiscountPriceArray.size() > 0) {
                    // Example: price "120" and discount "99" differ, so "₹ 120" turns grey on the
                    // dash background and "₹ 99" appears beside it. Equal values show only the
                    // price.
                    if (PriceArray.get(i).equals(DiscountPriceArray.get(i))) {
                        txtPrice.setVisibility(View.VISIBLE);
                        txtDiscountPrice.setVisibility(View.GONE);
                    } else {
                        txtPrice.setVisibility(View.VISIBLE);
                        txtDiscountPrice.setVisibility(View.VISIBLE);
                        txtDiscountPrice.setText("₹ " + DiscountPriceArray.get(i));
                        txtPrice.setTextColor(Color.parseColor("#BDBDBD"));
                        txtPrice.setBackgroundResource(R.drawable.dash);
                    }
                } else {
                    txtDiscountPrice.setVisibility(View.GONE);
                }
                txtPrice.setText("₹ " + PriceArray.get(i));

                break;

            case "location":
                row = inflater.inflate(R.layout.custom_spinner_homepage_for_price, viewGroup, false);
                TextView txtLocationPrice = row.findViewById(R.id.txtPrice);
                TextView txtLocationDiscountPrice = row.findViewById(R.id.txtDiscountPrice);
                TextView txtLocation = row.findViewById(R.id.txtSize);

                txtLocationPrice.setVisibility(View.GONE);
                txtLocationDiscountPrice.setVisibility(View.GONE);
                txtLocation.setTextSize(14);
                txtLocation.setGravity(Gravity.LEFT);
                // The label comes from PriceArray. SizeArray and DiscountPriceArray are not read
                // in this mode.
                txtLocation.setText(PriceArray.get(i));

                break;


            default:
                // Same logic as "homepage" but on a different layout, and without limiting the
                // size text to one line.
                row = inflater.inflate(R.layout.custom_spinner_for_price, viewGroup, false);
                TextView txtPlainPrice = row.findViewById(R.id.txtPrice);
                TextView txtPlainDiscountPrice = row.findViewById(R.id.txtDiscountPrice);
                TextView txtPlainSize = row.findViewById(R.id.txtSize);
                txtPlainSize.setText(SizeArray.get(i));
                if (DiscountPriceArray.size() > 0) {
                    if (PriceArray.get(i).equals(DiscountPriceArray.get(i))) {
                        txtPlainPrice.setVisibility(View.VISIBLE);
                        txtPlainDiscountPrice.setVisibility(View.GONE);
                    } else {
                        txtPlainPrice.setVisibility(View.VISIBLE);
                        txtPlainDiscountPrice.setVisibility(View.VISIBLE);
                        txtPlainDiscountPrice.setText("₹ " + DiscountPriceArray.get(i));
                        txtPlainPrice.setTextColor(Color.parseColor("#BDBDBD"));
                        txtPlainPrice.setBackgroundResource(R.drawable.dash);
                    }
                } else {
                    txtPlainDiscountPrice.setVisibility(View.GONE);
                }
                txtPlainPrice.setText("₹ " + PriceArray.get(i));

                break;


        }


        return row;
    }
}
