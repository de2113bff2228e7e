package com.obsanex.stepper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small view animations for the stepper rows.
 */
class AnimationUtils {

    private static final long HIDE_DURATION = 250;

    /**
     * Hide animations still running, so a second hide of the same view lets the first one finish.
     */
    private static final Map<View, Animator> runningHides = new WeakHashMap<>();

    private AnimationUtils() {
    }

    /**
     * Shrinks the view's height and fades it out, then makes it GONE and puts its height and alpha
     * back. A view that is not laid out yet only fades. If the view is detached from the window
     * meanwhile, for example because its row was recycled, the animation stops and the view keeps
     * its visibility.
     */
    static void hide(final View view) {
        if (view.getVisibility() == View.GONE || runningHides.containsKey(view)) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int originalHeight = params != null ? params.height : 0;
        final float originalAlpha = view.getAlpha();
        // The height is read on the first frame that has one, since a freshly bound row is not
        // measured yet when hide is called.
        final int[] startHeight = {0};

        final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(HIDE_DURATION);

        final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        };

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = (float) valueAnimator.getAnimatedValue();
                if (startHeight[0] <= 0) {
                    startHeight[0] = view.getHeight();
                }
                if (params != null && startHeight[0] > 0) {
                    params.height = Math.round(startHeight[0] * fraction);
                    view.setLayoutParams(params);
                }
                view.setAlpha(originalAlpha * fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runningHides.remove(view);
                view.removeOnAttachStateChangeListener(detachListener);
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
                if (params != null) {
                    params.height = originalHeight;
                    view.setLayoutParams(params);
                }
                view.setAlpha(originalAlpha);
            }
        });

        runningHides.put(view, animator);
        view.addOnAttachStateChangeListener(detachListener);
        animator.start();
    }
}
