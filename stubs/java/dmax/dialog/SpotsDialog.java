/*
 * A small stand-in for the SpotsDialog loader library, written for this project. The library is
 * not served by any registry this build can reach, so this file provides only the members the app
 * calls: SpotsDialog.Builder with setContext(Context) and build(), and the dialog's inherited
 * show() and dismiss(). It is not the library's code and does not draw the library's animation.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loader dialog: a spinning ProgressBar beside the text "Loading...". A touch outside the dialog
 * does not close it; the caller dismisses it when its work is done.
 */
public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setView(buildContent(context));
    }

    private static LinearLayout buildContent(Context context) {
        int padding = dp(context, 24);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        content.addView(spinner, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView text = new TextView(context);
        text.setText("Loading...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        content.addView(text, textParams);
        return content;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a SpotsDialog. setContext must be called before build.
     */
    public static class Builder {

        private Context context;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
