package com.obsanex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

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

    public void progressDialogStart() {
        if (progressDialog == null) {
            progressDialog = new SpotsDialog.Builder().setContext(mContext).build();
        }
        progressDialog.show();
    }

    /**
     * Closes the loader if it is showing. Calling it when nothing was started does nothing.
     */
    public void progressDialogStop() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void ErrorHandlingMethod(VolleyError error) {
        Toast.makeText(mContext, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a snackbar on the given view saying there is no internet connection.
     */
    public void displaySnackBar(View view) {
        Snackbar.make(view, "No internet connection", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returns "No" when there is no connected network, otherwise "Connected".
     */
    public static String getConnectivityStatusString(Context context) {
        return Connectivity.isConnected(context) ? "Connected" : "No";
    }
}
