package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：图片可拖动、双指缩放，中间的正方形框（左右各留 20dp）为裁剪区域，
 * clip() 返回框内的图像。The image always covers the frame: it cannot be zoomed out or moved
 * so far that the frame shows empty space.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ZoomImageView zoomImageView;
    private final ClipBorderView borderView;
    private final int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) (20 * context.getResources().getDisplayMetrics().density);
        zoomImageView = new ZoomImageView(context);
        borderView = new ClipBorderView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomImageView, lp);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    /**
     * 裁剪框内的图像，大小与框在屏幕上的像素相同。
     */
    public Bitmap clip() {
        Rect frame = frameRect(getWidth(), getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, frame.width()), Math.max(1, frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-frame.left, -frame.top);
        zoomImageView.draw(canvas);
        return bitmap;
    }

    private Rect frameRect(int w, int h) {
        int size = Math.max(0, Math.min(w - 2 * horizontalPadding, h));
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /**
     * 裁剪框：框外半透明遮罩，框线白色
     */
    private class ClipBorderView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#aa000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect f = frameRect(getWidth(), getHeight());
            canvas.drawRect(0, 0, getWidth(), f.top, maskPaint);
            canvas.drawRect(0, f.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
            canvas.drawRect(f.right, f.top, getWidth(), f.bottom, maskPaint);
            canvas.drawRect(f, borderPaint);
        }
    }

    private class ZoomImageView extends ImageView {
        private static final float MAX_SCALE = 4f;
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        private float minScale = 1f;
        private float lastX, lastY;
        private boolean placed = false;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float current = currentScale();
                    float factor = detector.getScaleFactor();
                    float target = Math.max(minScale, Math.min(MAX_SCALE * minScale, current * factor));
                    factor = target / current;
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    setImageMatrix(matrix);
                    return true;
                }
            });
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            placed = false;
            place();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            placed = false;
            place();
        }

        /**
         * 初始：图片刚好盖住裁剪框并居中
         */
        private void place() {
            if (placed || getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            placed = true;
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            if (dw <= 0 || dh <= 0) {
                return;
            }
            Rect f = frameRect(getWidth(), getHeight());
            minScale = Math.max((float) f.width() / dw, (float) f.height() / dh);
            matrix.reset();
            matrix.postScale(minScale, minScale);
            matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
            setImageMatrix(matrix);
        }

        private float currentScale() {
            float[] v = new float[9];
            matrix.getValues(v);
            return v[Matrix.MSCALE_X];
        }

        private void keepFrameCovered() {
            if (getDrawable() == null) {
                return;
            }
            RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(r);
            Rect f = frameRect(getWidth(), getHeight());
            float dx = 0, dy = 0;
            if (r.left > f.left) dx = f.left - r.left;
            if (r.right < f.right) dx = f.right - r.right;
            if (r.top > f.top) dy = f.top - r.top;
            if (r.bottom < f.bottom) dy = f.bottom - r.bottom;
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_POINTER_DOWN) {
                lastX = averageX(event, action);
                lastY = averageY(event, action);
            } else if (action == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                float x = averageX(event, action);
                float y = averageY(event, action);
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
            } else if (action == MotionEvent.ACTION_MOVE) {
                lastX = averageX(event, action);
                lastY = averageY(event, action);
            }
            return true;
        }

        private float averageX(MotionEvent e, int action) {
            float sum = 0;
            int n = 0;
            for (int i = 0; i < e.getPointerCount(); i++) {
                if (action == MotionEvent.ACTION_POINTER_UP && i == e.getActionIndex()) continue;
                sum += e.getX(i);
                n++;
            }
            return n == 0 ? 0 : sum / n;
        }

        private float averageY(MotionEvent e, int action) {
            float sum = 0;
            int n = 0;
            for (int i = 0; i < e.getPointerCount(); i++) {
                if (action == MotionEvent.ACTION_POINTER_UP && i == e.getActionIndex()) continue;
                sum += e.getY(i);
                n++;
            }
            return n == 0 ? 0 : sum / n;
        }
    }
}
