/*
 * Shows the user's notifications as a list fetched from a server, lets the user dismiss one, and
 * opens a destination when one is tapped. onCreateView finds the views and calls getNotifications,
 * which posts the stored phone number with Volley, turns each entry of "posts" into a
 * NotificationItem, fills a new CustomAdapter and attaches it to the RecyclerView. The adapter
 * binds each item into a ViewHolder: it reformats the date, loads up to two images with Picasso
 * and wires a remove button and a row tap. Removing a row drops it from the list at once, then
 * posts a deactivation request that carries the user id kept from the last fetch. A connectivity
 * receiver, registered in onResume and unregistered in onPause, passes a status string to dialog,
 * which either hides the list or fetches again.
 */
package com.obsanex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obsanex.R;
import com.obsanex.activites.MyOrder;
import com.obsanex.staticurl.StaticUrl;
import com.obsanex.util.Connectivity;
import com.obsanex.util.GateWay;
import com.obsanex.util.SharedPreferencesUtils;
import com.obsanex.util.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsHome extends Fragment
{
    private final String class_name=getClass().getSimpleName();

    private RelativeLayout emptyNotificationLayout;
    private CoordinatorLayout notificationsMainLayout;

    /**
     * Set to the host activity in onCreateView; onResume and onPause use it for the receiver, so
     * both depend on the view having been created first.
     */
    Context mContext;

    SharedPreferencesUtils sharedPreferencesUtils;

    private CustomAdapter customAdapter;
    /**
     * Overwritten by every parsed entry, so after a fetch it holds the last entry's user_id;
     * deActiveNotification sends it, and before any successful fetch it is null.
     */
    private String userID;

    private RecyclerView mRecyclerView;

    private BroadcastReceiver myReceiver;

    @Override
    public void onPause()
    {
        super.onPause();
        // Removes the receiver added in onResume; Android throws IllegalArgumentException for a
        // receiver that is not registered, so these two calls must stay paired.
        mContext.unregisterReceiver(myReceiver);
    }

    /**
     * Handles the status string from the receiver. "No" hides both the list and the empty-state
     * layout; any other value shows the list and fetches again, which replaces the adapter. The
     * catch covers a null status or views that are not found yet.
     */
    public void dialog(String value)
    {
        try
        {
            if (value.equals("No"))
            {
                mRecyclerView.setVisibility(View.GONE);
                emptyNotificationLayout.setVisibility(View.GONE);
            }
            else
            {
                mRecyclerView.setVisibility(View.VISIBLE);
                Log.e("Hello","Hello");
                getNotifications();

            }
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof MyOrder)
        {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment__notifications_home, container, false);

        initializeViews();

        mContext=getActivity();

        sharedPreferencesUtils=new SharedPreferencesUtils(mContext);

        // Only created here; onResume registers it, so no broadcasts arrive before the fragment
        // resumes.
        myReceiver=new Network_Change_Receiver();

        emptyNotificationLayout=view.findViewById(R.id.emptyRelativeLayout);

        notificationsMainLayout=view.findViewById(R.id.notificationsMainLayout);

        mRecyclerView= view.findViewById(R.id.notification_recycler_view);
        // Fixed size lets RecyclerView skip re-measuring itself when items change, and with nested
        // scrolling off the list scrolls along with an enclosing scrolling parent.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);


        // Runs after the recycler and its layout manager are set, because the response handler
        // attaches the adapter to mRecyclerView.
        getNotifications();
        return view;

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registered while the fragment is shown; onPause unregisters it.
        mContext.registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void getNotifications()
    {
        // Runs only when a connection is reported; otherwise it returns with no message and no
        // change to the views.
        if(Connectivity.isConnected(getActivity()))
        {
            GateWay gateWay=new GateWay(getActivity());
            gateWay.progressDialogStart();

            // A new adapter on every call, so a refetch replaces the list instead of adding to the
            // old one.
            customAdapter =new CustomAdapter();

            JSONObject jsonObject=new JSONObject();

            try
            {
                // The request body is a single "user_contact" key holding the phone number from
                // shared preferences; if put fails, the empty object is still sent.
                jsonObject.put("user_contact",sharedPreferencesUtils.getPhoneNumber());
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, StaticUrl.urlGetNotification, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    Log.e("Shop_notification_rs:",response.toString()+"");
                    // isNull is true when "posts" is missing or JSON null. The empty-state layout
                    // is then shown, and whatever adapter is already attached stays in place.
                    if(response.isNull("posts"))
                    {
                        gateWay.progressDialogStop();
                        emptyNotificationLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        emptyNotificationLayout.setVisibility(View.GONE);
                        try
                        {
                            JSONArray jsonArray=response.getJSONArray("posts");

                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject notificationObject=jsonArray.getJSONObject(i);

                                userID=notificationObject.getString("user_id");
                                // Each entry must have all eight keys. A missing one makes
                                // getString throw, the catch below ends the loop and setAdapter is
                                // skipped, so none of this response's entries appear.
                                NotificationItem notif = new NotificationItem(notificationObject.getString("notification_id"),notificationObject.getString("notification_tag"),notificationObject.getString("title"),notificationObject.getString("message"),notificationObject.getString("image"),notificationObject.getString("redirect_link"),notificationObject.getString("del_boy_imageurl"),notificationObject.getString("created_date"));

                                customAdapter.add(notif);
                            }

                            // Attached only after the loop, so the list appears with every parsed
                            // entry at once and add never needs to notify.
                            mRecyclerView.setAdapter(customAdapter);
                        }
                        catch(JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Reached on both branches, so every successful response closes the progress
                    // dialog.
                    gateWay.progressDialogStop();
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    error.printStackTrace();
                    gateWay.progressDialogStop();
                    // Reporting the error to the user is left to GateWay after the dialog closes.
                    new GateWay(getActivity()).ErrorHandlingMethod(error);
                }
            });

            VolleySingleton volleySingleton= VolleySingleton.getInstance(getActivity());
            volleySingleton.addToRequestQueue(jsonObjectRequest);
        }
    }


    private void initializeViews()
    {
    }

    /**
     * Immutable holder of five values set once in the constructor, with one getter for each.
     */
    public class Movie
    {
        final String n_tag;
        final int n_id;
        final String title;
        final String message;
        final String img_url;

        public Movie(int n_id, String title, String message, String img_url,String _tag)
        {
            this.n_id = n_id;
            this.title = title;
            this.message = message;
            this.img_url = img_url;
            this.n_tag = _tag;
        }

        public String getN_tag()
        {
            return n_tag;
        }

        public String getTitle()
        {
            return title;
        }

        public String getMessage()
        {
            return message;
        }

        public String getImg_url()
        {
            return img_url;
        }

        public int getN_id()
        {
            return n_id;
        }
    }

    /**
     * One notification row.
     */
    private class NotificationItem
    {
        final String id;
        final String notificationTag;
        final String title;
        final String message;
        final String imageUrl;
        final String redirect_link;
        final String del_boy_imageurl;
        final String created_date;

        /**
         * The argument order matches the keys read in getNotifications: id, tag, title, message,
         * image, redirect link, delivery image, creation date.
         */
        NotificationItem(String id,String notificationTag,String title,String message,String imageUrl,String redirect_link,String del_boy_imageurl,String created_date)
        {
            this.id = id;
            this.notificationTag = notificationTag;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
            this.redirect_link = redirect_link;
            this.del_boy_imageurl = del_boy_imageurl;
            this.created_date = created_date;
        }

        public String getId() {
        return id;
    }

        public String getNotificationTag() {
            return notificationTag;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getRedirect_link()
        {
            return redirect_link;
        }

        public String getCreated_date()
        {
            return created_date;
        }

        public String getDel_boy_imageurl() {
            return del_boy_imageurl;
        }
    }

    private class CustomAdapter extends RecyclerView.Adapter<ViewHolder>
    {

        /**
         * Items in display order. add appends and removeItem deletes by index; getItemCount
         * reports this size, so every change here must be followed by the matching notify call.
         */
        final List<NotificationItem> cardList=new ArrayList<>();
        Intent intent;
        /**
         * Written by each bind just before the time text is set, so it only ever holds the value
         * for the row currently being bound.
         */
        String strFormattedDate;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_show_notifications, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
        {

            final NotificationItem notification = cardList.get(position);
            try
            {
                SimpleDateFormat sdf;
                Date date;
                // Reads created_date as year-month-day with a 24-hour time and an AM/PM marker,
                // then writes it as day, short month name and year with the same time part; both
                // formats use the default locale.
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
                date = sdf.parse(notification.getCreated_date());

                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a");

                strFormattedDate= formatter.format(date);

            }
            catch(ParseException e)
            {
                // On a parse failure the row shows no time, not the previously bound row's.
                strFormattedDate = "";
                e.printStackTrace();
            }


            final String imageUrl=notification.getImageUrl();

            // Recycled holders keep their last visibility, so both branches set it. An empty
            // string hides the offer image; otherwise Picasso loads it and shows the transparent
            // app drawable if the load fails.
            if(imageUrl.equals(""))
            {
                holder.imgOffer.setVisibility(View.GONE);
            }
            else
            {
                holder.imgOffer.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(imageUrl)
                        .error(R.drawable.ic_app_transparent)
                        .into(holder.imgOffer);
            }


            final String del_boy_imageurl=notification.getDel_boy_imageurl();

            // Same rule as the offer image, but a failed load sets no fallback drawable.
            if(del_boy_imageurl.equals(""))
            {
                holder.imgdelboy.setVisibility(View.GONE);
            }
            else
            {
                holder.imgdelboy.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(del_boy_imageurl)
                        .into(holder.imgdelboy);
            }

            String notificationTag=notification.getNotificationTag();
            String title=notification.getTitle();
            String message=notification.getMessage();

            // The position is captured at bind time, so the tap removes the index this row had
            // when it was last bound; removeItem rebinds the rows that follow so their captured
            // values shift too.
            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem(position);
                }
            });

            switch(notificationTag)
            {
                case "orderConfirmed" :
                    break;

                case "orderDispatch" :
                    break;

                case "update" :
                    break;

                case "browser" :
                    break;

                case "activity" :
                    break;

                case "fragment" :
                    break;

                default :
            }

            // Every row gets the same icon whatever its tag.
            holder.notificationIcon.setImageResource(R.mipmap.ic_notification);

            holder.tvNotificationTitle.setText(title);
            holder.tvNotificationMessage.setText(message);
            holder.tvNotificationTime.setText(strFormattedDate);

            holder.boxRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The notification tag decides where a tap leads
                    switch (notification.getNotificationTag())
                    {
                        case "orderConfirmed":
                               // Both order tags open MyOrder with no extras.
                               intent = new Intent(getActivity(), MyOrder.class);
                            startActivity(intent);
                            break;
                        case "orderDispatch":
                            intent = new Intent(getActivity(), MyOrder.class);
                            startActivity(intent);
                            break;
                        case "update":
                            intent = new Intent(Intent.ACTION_VIEW);
                            // The update tag ignores redirect_link and always opens the same fixed
                            // store page with ACTION_VIEW.
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.apneareamein.shopping&hl=en"));
                            startActivity(intent);
                            break;
                        case "browser":
                            // For browser, activity and fragment an empty redirect_link ends the
                            // tap with nothing opened.
                            if(notification.getRedirect_link().equals(""))
                            return;
                            // The link is parsed as a URI as it stands, and the system picks an
                            // app that can view it.
                            intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(notification.getRedirect_link()));
                            startActivity(intent);
                            break;
                        case "activity":
                            if(notification.getRedirect_link().equals(""))
                                return;
                            // This local variable hides the adapter's intent field for the rest of
                            // this case.
                            Intent intent;
                            try {
                                // The class name is the fixed package prefix with redirect_link
                                // appended exactly as received. If no class has that name,
                                // ClassNotFoundException is caught and nothing opens.
                                intent = new Intent(getActivity(),Class.forName("app.apneareamein.shopping.activities"+notification.getRedirect_link()));
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "fragment":
                            if(notification.getRedirect_link().equals(""))
                                return;
                            // A fragment tag with a link only breaks, and a tag that matches no
                            // case does nothing on tap.
                            break;
                    }
                }
            });

        }

        @Override
        public int getItemCount()
        {
            return cardList.size();
        }

        /**
         * Example: with four items, removing index 1 deletes it from cardList, notifyItemRemoved
         * animates it out, and notifyItemRangeChanged rebinds the rows from index 1 on, so the two
         * that moved up capture their new positions. The row leaves the list before the request is
         * made and stays gone even if the request fails or is never sent.
         */
        public void removeItem(int position)
        {
            NotificationItem item = cardList.get(position);

            cardList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, cardList.size());

            deActiveNotification(item.getNotificationTag(),item.getId());
        }

        /**
         * Posts user_id from the last fetch together with the item's tag and id. When "posts" is
         * null it only closes the dialog. Otherwise it sets the empty-state layout from the
         * remaining count: removing the only item leaves a size of 0 and shows it. With no
         * connection it shows a snackbar on notificationsMainLayout and sends nothing.
         */
        private void deActiveNotification(final String notificationTag,final String notificationID)
        {
            if(Connectivity.isConnected(getActivity()))
            {
                final GateWay gateWay=new GateWay(getActivity());
                gateWay.progressDialogStart();

                JSONObject jsonObject=new JSONObject();

                try {
                    jsonObject.put("user_id",userID);
                    jsonObject.put("notification_tag",notificationTag);
                    jsonObject.put("notification_id",notificationID);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, StaticUrl.urlDeactiveNotification, jsonObject, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        if(response.isNull("posts"))
                        {
                            gateWay.progressDialogStop();
                        }
                        else
                        {
                            if(cardList.size() > 0)
                            {
                                emptyNotificationLayout.setVisibility(View.GONE);
                            }
                            else
                            {
                                emptyNotificationLayout.setVisibility(View.VISIBLE);
                            }

                            gateWay.progressDialogStop();
                        }

                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.printStackTrace();

                        gateWay.progressDialogStop();
                        new GateWay(getActivity()).ErrorHandlingMethod(error);
                    }
                });

                VolleySingleton volleySingleton=VolleySingleton.getInstance(getActivity());
                volleySingleton.addToRequestQueue(jsonObjectRequest);
            }
            else
            {
                new GateWay(getActivity()).displaySnackBar(notificationsMainLayout);
            }

        }

        /**
         * Appends without notifying; getNotifications attaches the adapter only after all adds, so
         * the first layout sees the full list.
         */
        public void add(NotificationItem notification)
        {
            cardList.add(notification);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        final TextView tvNotificationTitle,tvNotificationMessage,tvNotificationTime;
        final ImageView notificationIcon,imgOffer,imgdelboy,imgRemove;
        final RelativeLayout boxRelativeLayout;

        public ViewHolder(View view)
        {
            super(view);

            tvNotificationTitle=view.findViewById(R.id.txtHeadline);
            tvNotificationMessage=view.findViewById(R.id.txtMessage);
            tvNotificationTime=view.findViewById(R.id.txtNotificationTime);
            imgOffer=view.findViewById(R.id.imgOffer);
            imgdelboy=view.findViewById(R.id.imgdelboy);
            imgRemove=view.findViewById(R.id.imgRemove);

            notificationIcon=view.findViewById(R.id.imgNotificationIcon);

            boxRelativeLayout=view.findViewById(R.id.boxRelativeLayout);
            // Each clickable view carries its holder as its tag, so code that has only the clicked
            // view can get back to the holder with getTag.
            boxRelativeLayout.setTag(this);
            imgRemove.setTag(this);
        }
    }

    /**
     * Turns connectivity broadcasts into dialog calls while the fragment is resumed.
     */
    private class Network_Change_Receiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // GateWay builds the status string; dialog treats "No" as offline and any other value
            // as online.
            String status = GateWay.getConnectivityStatusString(context);

            FragmentActivity activity = getActivity();

            // A broadcast can arrive while the fragment is detached, and dialog touches views and
            // may start a fetch that needs the activity, so both are checked first.
            if(isAdded() && activity != null)
            {
                dialog(status);
            }
        }
    }


}
