/*
 * Draws a dashed background ring and, over it, an animated arc filled with a sweep gradient that
 * starts at the top of the view. setProgress checks and clamps the value, then setCurrentCount
 * turns it into a target sweep angle. A ValueAnimator moves currentAngle from the arc's current
 * angle to that target, and each frame posts an invalidate so that onDraw redraws the arc. The max
 * and progress accessors are synchronized so they can be called from worker threads, and the
 * animation is always started on the main looper.
 */
package com.peltadex.cxbt.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.peltadex.cxbt.R;

import java.text.DecimalFormat;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 圆环颜色
     */
    private int roundColor;
    private int roundProgressColor;
    /**
     * 字体大小
     */
    private float textSize;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 字体是否显示
     */
    private boolean textIsDisplayable;


    /**
     * 圆环宽度
     */
    private float roundWidth;
    /**
     * 圆环份数
     */
    private float roundParts;
    /**
     * 最大进度
     */
    private int max;
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private int mRadius = 60;
    private RadialGradient mRadialGradient;
    /**
     * Field initializers run after the View super constructor has returned, so getResources() can
     * already be used here; the sweep gradient draws these four colors in this order.
     */
    private int[] colors = {getResources().getColor(R.color.colorAccent1),
            getResources().getColor(R.color.colorAccent2),
            getResources().getColor(R.color.colorAccent3),
            getResources().getColor(R.color.colorAccent4)};
    /**
     * setCurrentCount subtracts the count from this value, so the arc shrinks as the count grows:
     * a count of 0 gives a full 360 degree sweep and a count of 60 gives none.
     */
    private float maxCount = 60;
    private int aniSpeed = 1000;

    /**
     * This sweep, in degrees, is written on every frame by the animator listener and read by
     * onDraw.
     */
    private float currentAngle = 0;//每次要画的弧度
    /**
     * This holds the start value of the next animation. It is copied from currentAngle, so a new
     * animation picks up wherever the arc currently is.
     */
    private float lastAngle = 270;//前面已经画过的弧度

    private float[] positions = new float[colors.length];
    private ValueAnimator progressAnimator;
    private Paint roundPaint;

    DecimalFormat df = new DecimalFormat("0.00");//设置保留位数

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        roundPaint = new Paint();
        // The reads below use raw indexes into this styleable array, so they depend on the order
        // of the attributes declared for RoundProgressBar; each default applies when that
        // attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, Color.RED);
        roundProgressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(4, Color.GREEN);
        textSize = mTypedArray.getDimension(5, 15);
        roundWidth = mTypedArray.getDimension(2, 5);
        roundParts = mTypedArray.getInteger(3, 50);
        max = mTypedArray.getInteger(6, 100);
        textIsDisplayable = mTypedArray.getBoolean(7, true);

        // The TypedArray goes back to the pool here and must not be read after this call.
        mTypedArray.recycle();
    }

    public RoundProgressBar(Context context) {
        // This passes null attrs to the two-argument constructor, which passes defStyle 0, so
        // every default below applies.
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the ring is sized to the width and centred on it vertically
        // at the same offset.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius is inset by half the stroke so the stroke stays inside the view: with width
        // 200 and stroke 10, centre is 100 and radius is 95, so the outer edge lands at 100.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE); // 空心
        paint.setAntiAlias(true);  // 消除锯齿

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限
        /**
         * 画出圆环
         */
        for (int i = 0; i < roundParts * 2; i++) {//每12度画一段9度的弧
            // Only every fourth step draws. With the default 50 parts, i runs from 0 to 99 and 25
            // dashes of 9 degrees start at 0, 12, …, 288 degrees.
            if (i % 4 == 0) {
                canvas.drawArc(oval, 3 * i, 3 * 3, false, paint);
            }
        }

        Paint paint_1 = new Paint();
        paint_1.setStyle(Paint.Style.STROKE);
        paint_1.setAntiAlias(true);
        paint_1.setStrokeWidth(roundWidth);//宽度

        paint_1.setStrokeCap(Paint.Cap.SQUARE); //设置线帽样式
        LinearGradient shader = new LinearGradient(0, 0, 100, 100, colors, positions, Shader.TileMode.MIRROR);

        //cx,cy 是渐变中心点的x,y坐标，colors 颜色数集合
        SweepGradient sweepGradient = new SweepGradient(centre, centre, colors, null);
        Matrix matrix = new Matrix();

        // A SweepGradient starts its first color at 0 degrees (3 o'clock); rotating it 130 degrees
        // clockwise about the centre moves where that color begins.
        matrix.setRotate(130, centre, centre);   //setRotate（渐变角度，旋转中心x,旋转中心y）

        sweepGradient.setLocalMatrix(matrix);
        paint_1.setShader(sweepGradient);

        // A start angle of 270 is 12 o'clock in canvas coordinates, and a positive sweep runs
        // clockwise from there.
        canvas.drawArc(oval, 270, currentAngle, false, paint_1);  //根据进度画圆弧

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
        // Zero is accepted as a maximum; only negative values throw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // A value above max is capped: with max 100, progress 150 is stored as 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // The raw progress is passed on here, not a fraction of max; the angle depends on
            // maxCount.
            setCurrentCount(progress);
        }

    }

    /**
     * Each call builds a new animator that runs from last to current over length ms.
     * postInvalidate is used because it can be called from any thread.
     */
    private void setAnimation(float last, float current, int length) {
        progressAnimator = ValueAnimator.ofFloat(last, current);
        progressAnimator.setDuration(length);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentAngle = (float) animation.getAnimatedValue();
                postInvalidate();

            }
        });
        // An animator runs only on a Looper thread, so a call from a worker thread starts it on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            progressAnimator.start();
        } else {
            // The animator is captured in a final local because another call may replace the field
            // before the posted Runnable runs.
            final ValueAnimator animator = progressAnimator;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            });
        }


    }

    public void setCurrentCount(float currentCount) {
        // For example, a count of 20 gives 60 - 20 = 40, which is under the cap of 100, so the new
        // angle is 40 × 6 = 240 degrees.
        currentCount = maxCount - currentCount;
        currentCount = currentCount > max ? max : currentCount;
        float newAngle = (currentCount) * 3f * 2;
        // When a call arrives mid-animation, the new animation starts from the angle drawn at that
        // moment, so the arc does not jump.
        lastAngle = currentAngle;
        setAnimation(lastAngle, newAngle, aniSpeed);

    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * The setters only store the value; the change shows at the next redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
