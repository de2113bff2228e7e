/*
 * A small stand-in for the CheckView library, written for this project. The library is not served
 * by any registry this build can reach, so this file provides only the members the app calls: the
 * two constructors a layout needs and check(). It is not the library's code.
 */
package cdflynn.android.library.checkview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an empty grey ring until check() is called, then a green disc whose white tick is drawn in
 * over a short animation. With wrap_content it is 64dp square.
 */
public class CheckView extends View {

    private static final long TICK_DURATION_MS = 400;
    private static final int DEFAULT_SIZE_DP = 64;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean checked;
    /** How much of the tick is drawn, from 0 (none) to 1 (all of it). */
    private float tickProgress;
    private ValueAnimator tickAnimator;

    public CheckView(Context context) {
        super(context);
        init();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.parseColor("#BDBDBD"));

        discPaint.setStyle(Paint.Style.FILL);
        discPaint.setColor(Color.parseColor("#4CAF50"));

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(4 * density);
        tickPaint.setColor(Color.WHITE);
    }

    /**
     * Shows the check mark. Calling it again while checked does nothing.
     */
    public void check() {
        if (checked) {
            return;
        }
        checked = true;
        tickProgress = 0f;
        tickAnimator = ValueAnimator.ofFloat(0f, 1f);
        tickAnimator.setDuration(TICK_DURATION_MS);
        tickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tickProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        tickAnimator.start();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tickAnimator != null && tickAnimator.isRunning()) {
            // Jump to the finished tick, so a view shown again later is not left half drawn.
            tickAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        float radius = diameter / 2f;

        if (!checked) {
            canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2f, ringPaint);
            return;
        }
        canvas.drawCircle(cx, cy, radius, discPaint);

        // The tick runs from its short leg's start (a) down to the corner (b), then up to (c),
        // with points placed as fractions of the circle's box.
        float boxLeft = cx - radius;
        float boxTop = cy - radius;
        float ax = boxLeft + 0.28f * diameter, ay = boxTop + 0.52f * diameter;
        float bx = boxLeft + 0.44f * diameter, by = boxTop + 0.68f * diameter;
        float cxEnd = boxLeft + 0.74f * diameter, cyEnd = boxTop + 0.36f * diameter;

        float firstLeg = (float) Math.hypot(bx - ax, by - ay);
        float secondLeg = (float) Math.hypot(cxEnd - bx, cyEnd - by);
        float drawn = tickProgress * (firstLeg + secondLeg);

        if (drawn <= firstLeg) {
            float f = drawn / firstLeg;
            canvas.drawLine(ax, ay, ax + (bx - ax) * f, ay + (by - ay) * f, tickPaint);
        } else {
            canvas.drawLine(ax, ay, bx, by, tickPaint);
            float f = (drawn - firstLeg) / secondLeg;
            canvas.drawLine(bx, by, bx + (cxEnd - bx) * f, by + (cyEnd - by) * f, tickPaint);
        }
    }
}
