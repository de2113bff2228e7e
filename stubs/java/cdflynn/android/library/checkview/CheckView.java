/*
 * A small stand-in for the CheckView library, written for this project. The library is not served
 * by any registry this build can reach, so this file provides only the members the app calls: the
 * two constructors a layout needs and check(). It is not the library's code.
 */
package cdflynn.android.library.checkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws nothing until check() is called, then a green check mark across the view. */
public class CheckView extends View {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        tickPaint.setColor(Color.parseColor("#4CAF50"));
    }

    public void check() {
        checked = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (checked) {
            float w = getWidth(), h = getHeight();
            canvas.drawLine(0.2f * w, 0.5f * h, 0.42f * w, 0.72f * h, tickPaint);
            canvas.drawLine(0.42f * w, 0.72f * h, 0.8f * w, 0.3f * h, tickPaint);
        }
    }
}
