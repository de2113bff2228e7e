/*
 * Custom view that draws a round step marker sized from a fixed dp default. Callers change its
 * state with setText, setChecked and the two colour methods; each stores the value and calls
 * invalidate. onDraw then paints the circle and, on top of it, either the check path or the
 * centred text, with checked taking precedence over text. The circle starts grey from init.
 */
package com.obsanex.stepper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsanex.R;

/**
 * The step marker: a filled circle with the step number, or a check mark once the step is done.
 * The circle is drawn in the accent colour or in grey.
 */
public class RoundedView extends View {

    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every checked draw and reset before each rebuild, so old segments do not pile up.
     */
    private final Path checkPath = new Path();

    private String text = "";
    private boolean checked = false;

    public RoundedView(Context context) {
        super(context);
        init();
    }

    public RoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.steppers_gray));

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        checkPaint.setColor(Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Shown while the view is not checked.
     */
    public void setText(String text) {
        // Null becomes empty so onDraw's isEmpty check cannot fail; an empty text leaves just the
        // circle.
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * true draws a check mark instead of the text.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setCircleAccentColor() {
        setCircleColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    public void setCircleGrayColor() {
        setCircleColor(ContextCompat.getColor(getContext(), R.color.steppers_gray));
    }

    private void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 the 24 dp default becomes 48 px; padding is added on top, and resolveSize
        // lets an exact or smaller at-most spec override it.
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the size, so a 60 by 48 content area draws a 48 px circle centred
        // across the wider side.
        float diameter = Math.min(contentWidth, contentHeight);
        // Zero or negative content space, such as padding larger than the view, leaves nothing to
        // draw.
        if (diameter <= 0) {
            return;
        }
        float radius = diameter / 2f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;

        canvas.drawCircle(cx, cy, radius, circlePaint);

        if (checked) {
            // The mark's points are fractions of the diameter, measured from the circle's corner.
            float left = cx - radius;
            float top = cy - radius;
            // For a 48 px diameter the stroke is 4.8 px and the mark runs from (13.44, 24.96) to
            // (21.12, 32.16) to (35.04, 17.28), measured from the circle's top-left corner.
            checkPaint.setStrokeWidth(diameter * 0.1f);
            checkPath.reset();
            checkPath.moveTo(left + diameter * 0.28f, top + diameter * 0.52f);
            checkPath.lineTo(left + diameter * 0.44f, top + diameter * 0.67f);
            checkPath.lineTo(left + diameter * 0.73f, top + diameter * 0.36f);
            canvas.drawPath(checkPath, checkPaint);
        } else if (!text.isEmpty()) {
            // Half the diameter, so a 48 px circle gets 24 px text.
            textPaint.setTextSize(diameter * 0.5f);
            // Centres the text vertically around cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
