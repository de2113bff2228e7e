package com.obsanex.util;

import android.content.Context;

import com.android.volley.Request;

/**
 * The name some screens use for the app's request queue. It holds no queue of its own: every
 * request goes to MySingleton's queue.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private final Context mContext;

    private VolleySingleton(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        MySingleton.getInstance(mContext).addToRequestQueue(req);
    }
}
