/*
 * Binds the items of one order into rows showing the product image, brand, name, prices and a
 * computed total, and lets the user mark items for removal. The type string passed in decides the
 * behavior. In "Cancel" mode a row tap toggles between a checked icon and a cancel icon, and
 * switching to checked calls removeCartItem. removeCartItem asks the server to drop that product
 * from the order identified by shopid and orderId. removedItems carries each product's icon state
 * across holder reuse, and the request's error path clears the entry and redraws the rows.
 */
package com.obsanex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obsanex.R;
import com.obsanex.model.CartitemModel;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.MySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CarlistHolder> {

    ArrayList<CartitemModel> cartArrayList;
    Context mContext;
    /**
     * type selects the mode ("Accept" or "Cancel", compared ignoring case). shopid and orderId are
     * used only to build the removal URL.
     */
    String type,shopid,orderId;
    // Product id to the icon its row shows: true the checked icon, false the cancel icon, none
    // neither. Kept here because holders are reused for other products.
    HashMap<String, Boolean> removedItems = new HashMap<>();

    public CartListAdapter(ArrayList<CartitemModel> cartArrayList, Context mContext,String type,String shopid,String orderId) {
        this.cartArrayList = cartArrayList;
        this.mContext = mContext;
        this.type=type;
        this.shopid=shopid;
        this.orderId=orderId;
    }

    @NonNull
    @Override
    public CarlistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_cart_item_cancel_layout, parent, false);

        return new CarlistHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final CarlistHolder holder, final int position) {

        final LinearLayout ll_not_avail = holder.ll_not_avail;
        TextView tv_productName = holder.tv_productName;
        TextView tv_productPrice = holder.tv_productPrice;
        TextView tv_productQty = holder.tv_productQty;
        TextView tv_productBrand = holder.tv_productBrand;
        ImageView iv_productImage = holder.iv_productImage;
        final CheckBox cb_cart = holder.cb_cart;
        final ImageView item_cancel=holder.iv_item_cancel;
        final ImageView item_checked=holder.iv_item_checked;

        // Both icons are set on every bind from removedItems, so a reused holder never keeps the
        // previous product's icon.
        Boolean removed = removedItems.get(cartArrayList.get(position).getProduct_id());
        item_checked.setVisibility(removed != null && removed ? View.VISIBLE : View.GONE);
        item_cancel.setVisibility(removed != null && !removed ? View.VISIBLE : View.GONE);

        // In "Accept" mode the checked icon is always hidden and a tap does nothing, so only the
        // cancel icon can appear.
        if (type.equalsIgnoreCase("Accept"))
        {
            item_checked.setVisibility(View.GONE);
        }

        if (holder.cb_cart.isChecked()) {

            cartArrayList.get(position).getProduct_name();
            Log.e("ProductNotAvail:", "" + cartArrayList.get(position).getProduct_name());
        }

        // A new listener replaces the old one on each bind. It captures this bind's position and
        // the holder's icon views.
        holder.rl_cart_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equalsIgnoreCase("Cancel")) {
                    // The visible icon decides the direction of the toggle. Checked goes to cancel
                    // and only records false, with no request. Anything else goes to checked,
                    // records true and sends a removal request. Example: the first tap on an
                    // unmarked row shows checked and calls removeCartItem. A second tap shows
                    // cancel without contacting the server.
                    if (item_checked.getVisibility() == View.VISIBLE) {

                        removedItems.put(cartArrayList.get(position).getProduct_id(), false);
                        item_cancel.setVisibility(View.VISIBLE);
                        item_checked.setVisibility(View.GONE);
                    } else {
                        removedItems.put(cartArrayList.get(position).getProduct_id(), true);
                        item_checked.setVisibility(View.VISIBLE);
                        item_cancel.setVisibility(View.GONE);
                        // The map entry is written before the request is sent, so a redraw while
                        // the request is pending still shows checked. The error callback undoes
                        // this entry.
                        removeCartItem(cartArrayList.get(position).getProduct_id());
                    }
                 }


                }
        });



        String imageurl = "https://images.shop.example/" + cartArrayList.get(position).getProduct_image();

        // Picasso shows the loading drawable both while fetching and when the load fails.
        Picasso.with(mContext)
                .load(imageurl)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(iv_productImage);

        tv_productBrand.setText(cartArrayList.get(position).getBrand_name());
        tv_productName.setText(cartArrayList.get(position).getProduct_name());
        tv_productPrice.setText("MRP: " + cartArrayList.get(position).getProduct_mrp() + "\nSelling Price: " + cartArrayList.get(position).getItem_price() + " Quantity: " + cartArrayList.get(position).getIten_qty());
        // Prices and quantity are held as strings. Double.valueOf throws NumberFormatException on
        // a non-numeric value, and that exception escapes onBindViewHolder. Example: quantity "3"
        // and price "49.5" give "  Total: 148.5".
        Double sellingPrice = Double.valueOf(cartArrayList.get(position).getItem_price());
        tv_productQty.setText("  Total: " + (Double.valueOf(Double.valueOf(cartArrayList.get(position).getIten_qty()) * sellingPrice)));

    }

    @Override
    public int getItemCount() {
        return cartArrayList.size();
    }


    /**
     * The holder only caches view lookups. All per-row state lives in the adapter's list and map.
     */
    public static class CarlistHolder extends RecyclerView.ViewHolder {

        TextView tv_productName;
        TextView tv_productPrice;
        TextView tv_productQty;
        TextView tv_productBrand;
        ImageView iv_productImage,iv_item_checked,iv_item_cancel;
        CheckBox cb_cart;
        LinearLayout ll_not_avail;
        RelativeLayout rl_cart_items;

        public CarlistHolder(@NonNull View itemView) {
            super(itemView);

            tv_productName=itemView.findViewById(R.id.tv_productName);
            tv_productPrice=itemView.findViewById(R.id.tv_productPrice);
            tv_productQty=itemView.findViewById(R.id.tv_productQty);
            iv_productImage=itemView.findViewById(R.id.iv_productimage);
            tv_productBrand=itemView.findViewById(R.id.tv_productBrand);
            cb_cart=itemView.findViewById(R.id.cb_cart);
            ll_not_avail=itemView.findViewById(R.id.ll_not_avail);
            rl_cart_items=itemView.findViewById(R.id.rl_cart_items);
            iv_item_checked=itemView.findViewById(R.id.iv_item_checked);
            iv_item_cancel=itemView.findViewById(R.id.iv_item_cancel);

        }
    }

    /**
     * Sends a GET request to remove one product from this order. A network error puts the row
     * back to no icon and says the item was not removed.
     */
    public void removeCartItem(String productid) {


        // When offline, no request is sent, but the checked icon and the true entry set by the
        // click both remain.
        if (Connectivity.isConnected(mContext)) {


            // The parameters are joined into the query string exactly as given.
            String url = StaticUrl.removecartitem + "?shop_id=" + shopid+"&order_id="+orderId+"&product_id="+productid;

            Log.d("urlCancelOrderItem", url);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        Log.e("cancelCartRes:", "" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // The toast appears only when the response parses and has a boolean
                        // "status"; a refusal shows the server's "data" message.
                        boolean status = jsonObject.getBoolean("status");


                        Toast.makeText(mContext, status ? "Cart item Remove" : jsonObject.getString("data"), Toast.LENGTH_SHORT).show();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Removing the entry, rather than writing false, is what makes the rebind hide
                    // both icons. A full notifyDataSetChanged is used because only the product id
                    // is known here, not its position.
                    removedItems.remove(productid);
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Cart item not removed", Toast.LENGTH_SHORT).show();
                }
            });

            // Add the request to the RequestQueue.
            MySingleton.getInstance(mContext).addToRequestQueue(stringRequest);

        } else {
            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

}
