package com.obsanex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

/**
 * Helpers a screen uses around its requests: a loader dialog while one runs, a message when one
 * fails, and the network state. One instance owns one loader, so the same instance that started
 * it has to stop it.
 */
public class GateWay {

    private final Context mContext;
    private AlertDialog progressDialog;

    public GateWay(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shows the loader, unless it is already showing or the screen is closing.
     */
    public void progressDialogStart() {
        if (mContext == null || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Closes the loader if it is showing. Calling it when nothing was started does nothing.
     */
    public void progressDialogStop() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a short message that fits the kind of failure. NoConnectionError is tested before the
     * general cases because it is also a NetworkError.
     */
    public void ErrorHandlingMethod(VolleyError error) {
        if (mContext == null) {
            return;
        }
        String message;
        if (error instanceof NoConnectionError) {
            message = "No internet connection. Please check your connection and try again.";
        } else if (error instanceof TimeoutError) {
            message = "The server is taking too long to respond. Please try again.";
        } else if (error instanceof ServerError) {
            message = "Server error. Please try again later.";
        } else {
            message = "Something went wrong. Please try again.";
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a snackbar on the given view saying there is no internet connection.
     */
    public void displaySnackBar(View view) {
        if (view == null) {
            return;
        }
        Snackbar.make(view, "No internet connection", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns "No" when there is no connected network, otherwise "Wifi", "Mobile" or "Other" for
     * the type of the active network.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is read once, so the answer cannot change between the checks below.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "No";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "Mobile";
        }
        return "Other";
    }
}
