/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. Color,
 * dash length, gap and an offset come from the DottedLine styled attributes. init reads those
 * attributes, onMeasure records the measured size, and onDraw builds a path spanning that size.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.peltadex.cxbt.R;

public class DottedLine extends View {
    /**
     * A value of 0 draws a horizontal line; any other value draws a vertical one.
     */
    private int orientation = 0;
    /**
     * This value is passed as the DashPathEffect phase, which offsets where the dash pattern
     * starts. It does not set the paint's width.
     */
    private int stroke = 1;
    private int dash_line = 3;
    private int dash_space = 2;
    private int width = 0;
    private int height = 0;
    private int color = Color.BLACK;

    public DottedLine(Context context) {
        super(context, null);
        // Clearing the will-not-draw flag makes sure onDraw runs for this plain View.
        this.setWillNotDraw(false);
        init(null, context);
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setWillNotDraw(false);
        init(attrs, context);
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context ctx) {
        // Attributes are read by index 0 to 4 within the styleable, so that order must match the
        // styleable's declaration. When attrs is null, the defaults in the field initialisers
        // apply.
        TypedArray a = ctx.obtainStyledAttributes(attrs,
                R.styleable.DottedLine);
        orientation = a.getInteger(0, 0);
        stroke = a.getInteger(1, 1);
        dash_line = a.getInteger(2, 3);
        dash_space = a.getInteger(3, 2);
        color = a.getColor(4, Color.BLACK);

        a.recycle();
        // An unspecified measure pass runs onMeasure once at construction, giving width and height
        // values before the first real layout.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        Path path = new Path();

        if (orientation == 0) {
            // The horizontal line runs at half the height; for example, a height of 5 px puts it
            // at y = 2.5.
            path.moveTo(0, height / 2f);
            path.lineTo(width, height / 2f);
        } else {
            path.moveTo(width / 2f, 0);
            path.lineTo(width / 2f, height);
        }
        // The pattern alternates dash_line on and dash_space off, so the defaults give 3 px dashes
        // with 2 px gaps.
        paint.setPathEffect(new DashPathEffect(new float[]{dash_line,
                dash_space, dash_line, dash_space}, stroke));
        canvas.drawPath(path, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so that onDraw can size the path without querying the view again.
        this.height = this.getMeasuredHeight();
        this.width = this.getMeasuredWidth();
    }
}
