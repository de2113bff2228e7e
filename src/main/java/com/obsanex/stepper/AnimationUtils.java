package com.obsanex.stepper;

import android.view.View;

/**
 * Small view animations for the stepper rows.
 */
class AnimationUtils {

    private static final long HIDE_DURATION = 250;

    private AnimationUtils() {
    }

    /** Fades the view out, then makes it GONE with its alpha put back. */
    static void hide(final View view) {
        view.animate().alpha(0f).setDuration(HIDE_DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        });
    }
}
