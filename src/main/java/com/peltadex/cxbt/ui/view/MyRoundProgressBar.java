/*
 * Draws a circular progress ring: a full background circle in roundColor, then an arc from the top
 * in a colour picked from the progress value. onMeasure sets the ring radius from the shorter
 * side, onDraw reads that radius, and setProgress stores a value and asks for a redraw. The arc
 * colour comes from parsePaintColor, where a colour set through setCompulsiveRoundColor overrides
 * the progress bands.
 */
package com.peltadex.cxbt.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltadex.cxbt.R;

import java.text.DecimalFormat;

/**
 * 描述：带有圆圈进度的ProgressBar
 */
public class MyRoundProgressBar extends View {
    private Paint paint; //画笔
    private int roundColor = -1; //圆环的颜色 背景
    /**
     * Stays at -1 until setCompulsiveRoundColor is called; any other value makes parsePaintColor
     * return it.
     */
    private int compulsiveRoundColor = -1; //强制圆环的颜色 背景
    private int roundProgressColor = -1; //圆环进度的颜色
    /**
     * Start angle of the progress arc in degrees; Canvas angles start at three o'clock and grow
     * clockwise, so -90 puts the start at twelve o'clock.
     */
    private int startAnger = -90;
    /**
     * Recomputed in every onMeasure, so a value set through setRoundWidth is replaced at the next
     * measure pass.
     */
    private float roundWidth; //圆环的半径
    private int max = 0; //当前进度 最大值
    private int progress = 0; //当前进度
    /**
     * Field initializers run after super() in the constructor, so getResources is available here.
     */
    private int[] colors = new int[]{getResources().getColor(R.color.colorAccent1), getResources().getColor(R.color.colorAccent2),
            getResources().getColor(R.color.colorAccent3), getResources().getColor(R.color.colorAccent4)}; //渐变色
    private float roundOutWidth; // 圆环的宽度；
    private float[] positions = new float[colors.length];
    DecimalFormat df = new DecimalFormat("0.00");

    //无渐变 XML编辑 构造函数
    public MyRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Gives the view MATCH_PARENT params from the start; a parent that adds it with its own
        // params replaces them.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint = new Paint();
        // The reads below use raw indexes 0 to 3 into this array, so they depend on the attribute
        // order in the styleable declaration; when unset, the stroke width defaults to 2 pixels
        // and max to 100.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRoundProgressBar);
        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.GRAY);
        roundProgressColor = mTypedArray.getColor(1, Color.YELLOW);
        roundOutWidth = mTypedArray.getDimension(2, 2);
        max = mTypedArray.getInteger(3, 100);
        // Returns the TypedArray for reuse, so every read must come before this line.
        mTypedArray.recycle();
    }

    public MyRoundProgressBar(Context context) {
        this(context, null);
    }

    public MyRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 按较短边计算圆环半径
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: a 200x300 view with a 10 pixel stroke gives (200-10)/2 = 95, so the stroke
        // centred on that radius reaches exactly to the side edges.
        roundWidth = (getMeasuredWidth() < getMeasuredHeight() ? (getMeasuredWidth() - roundOutWidth) / 2 : (getMeasuredHeight() - roundOutWidth) / 2);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, so an odd width or height rounds the centre down.
        int centre = getMeasuredWidth() / 2; //圆心X = 控件的宽度 / 2
        int centreY = getMeasuredHeight() / 2; //圆心Y = 控件的高度 / 2
        // The float radius is truncated, so 95.5 becomes 95.
        int radius = (int) roundWidth; // 半径

        //画外部圆环  没有渐变的
        paint.setStrokeWidth(roundOutWidth);
        paint.setStyle(Paint.Style.STROKE); //设置样式 空心
        paint.setAntiAlias(true);
        // A new RectF is made on each draw, which is why the DrawAllocation warning is suppressed.
        RectF oval = new RectF(centre - radius, centreY - radius, centre
                + radius, centreY + radius);
        paint.setColor(roundColor);
        // The full background ring is drawn first so the progress arc, with the same stroke,
        // paints over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(parsePaintColor());
        // Example: progress 25 gives 25*360/100 = 90 degrees, a quarter of the ring.
        float sweep = ((float) progress) * 360f / 100f;
        canvas.drawArc(oval, startAnger, sweep, false, paint);
    }

    /**
     * The bands are tested in this order: exactly 100, then 81 and up, then below 56, and the
     * rest, 56 to 80, get yellow. For example, 70 fails the first three tests and gets yellow.
     */
    private int parsePaintColor() {
        if (compulsiveRoundColor != -1) {
            return compulsiveRoundColor;
        }
        if (progress == 100) {
            return getResources().getColor(R.color.trafic_header_unknown);
        } else if (progress >= 81) {
            return getResources().getColor(R.color.trafic_header_red);
        } else if (progress < 56) {
            return getResources().getColor(R.color.trafic_header_green);
        } else {
            return getResources().getColor(R.color.trafic_header_yellow);
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and then setProgress clamps every value to 0.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // A negative value throws. Values above max are clamped to max, then the view redraws
        // (postInvalidate, so a call from a worker thread is safe too).
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Example: with max 100, setProgress(130) stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * These colour setters do not invalidate, so a change only shows at the next redraw.
     */
    public void setCricleColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }


    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }


    /**
     * Unlike the other setters this redraws right away; invalidate must be called on the UI
     * thread.
     */
    public void setCompulsiveRoundColor(int compulsiveRoundColor) {
        this.compulsiveRoundColor = compulsiveRoundColor;
        this.invalidate();
    }
}
