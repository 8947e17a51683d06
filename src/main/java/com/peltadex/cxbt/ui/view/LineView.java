package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 折线图（步行数据）：底部标签、一条或多条折线、点上方的气泡文字。
 * setShowPopup: SHOW_POPUPS_ALL shows a bubble on every point, SHOW_POPUPS_MAXMIN_ONLY on each
 * line's highest and lowest point, SHOW_POPUPS_SELECTED only on the point last tapped. Tapping
 * near a column reports its index to OnClickPicChat.
 */
public class LineView extends View {

    public static final int SHOW_POPUPS_ALL = 1;
    public static final int SHOW_POPUPS_MAXMIN_ONLY = 2;
    public static final int SHOW_POPUPS_SELECTED = 3;

    private static final int[] LINE_COLORS = {Color.parseColor("#4a77c9"), Color.parseColor("#f08a24"),
            Color.parseColor("#43a047")};

    private ArrayList<String> bottomTextList = new ArrayList<String>();
    private ArrayList<ArrayList<Integer>> dataLists = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<String>> floatLists = new ArrayList<ArrayList<String>>();
    private boolean drawDotLine = false;
    private int showPopupType = SHOW_POPUPS_ALL;
    private int selectedIndex = -1;
    private OnClickPicChat onClickPicChat;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint popupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(Color.parseColor("#dddddd"));
        gridPaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        this.bottomTextList = bottomTextList == null ? new ArrayList<String>() : bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<ArrayList<Integer>> dataLists) {
        this.dataLists = dataLists == null ? new ArrayList<ArrayList<Integer>>() : dataLists;
        selectedIndex = -1;
        invalidate();
    }

    /**
     * The bubble texts, index-aligned with the data lists; a missing text falls back to the value.
     */
    public void setfloatList(ArrayList<ArrayList<String>> floatLists) {
        this.floatLists = floatLists == null ? new ArrayList<ArrayList<String>>() : floatLists;
        invalidate();
    }

    public void setDrawDotLine(boolean drawDotLine) {
        this.drawDotLine = drawDotLine;
        invalidate();
    }

    public void setShowPopup(int popupType) {
        this.showPopupType = popupType;
        invalidate();
    }

    public void setOnClickPicChat(OnClickPicChat onClickPicChat) {
        this.onClickPicChat = onClickPicChat;
    }

    private int columnCount() {
        int n = bottomTextList.size();
        for (ArrayList<Integer> line : dataLists) {
            n = Math.max(n, line.size());
        }
        return n;
    }

    private float left() {
        return 20 * density;
    }

    private float columnWidth() {
        int n = columnCount();
        return n <= 1 ? getWidth() - 2 * left() : (getWidth() - 2 * left()) / (n - 1);
    }

    private float xOf(int index) {
        return columnCount() <= 1 ? getWidth() / 2f : left() + index * columnWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (300 * density), widthMeasureSpec);
        int h = resolveSize((int) (180 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = 34 * density;
        float bottom = getHeight() - 24 * density;
        if (bottom <= top) {
            return;
        }
        int max = 0;
        for (ArrayList<Integer> line : dataLists) {
            for (Integer v : line) {
                if (v != null && v > max) max = v;
            }
        }
        if (max == 0) max = 1;

        // 横向网格线，可画成虚线
        gridPaint.setPathEffect(drawDotLine ? new DashPathEffect(new float[]{4 * density, 4 * density}, 0) : null);
        for (int i = 0; i <= 4; i++) {
            float y = bottom - (bottom - top) * i / 4f;
            canvas.drawLine(left(), y, getWidth() - left(), y, gridPaint);
        }

        for (int i = 0; i < bottomTextList.size(); i++) {
            canvas.drawText(bottomTextList.get(i), xOf(i), getHeight() - 8 * density, textPaint);
        }

        for (int l = 0; l < dataLists.size(); l++) {
            ArrayList<Integer> line = dataLists.get(l);
            int color = LINE_COLORS[l % LINE_COLORS.length];
            linePaint.setColor(color);
            int maxAt = -1, minAt = -1;
            for (int i = 0; i < line.size(); i++) {
                if (maxAt < 0 || value(line, i) > value(line, maxAt)) maxAt = i;
                if (minAt < 0 || value(line, i) < value(line, minAt)) minAt = i;
            }
            for (int i = 0; i < line.size(); i++) {
                float x = xOf(i);
                float y = bottom - (bottom - top) * value(line, i) / max;
                if (i + 1 < line.size()) {
                    float y2 = bottom - (bottom - top) * value(line, i + 1) / max;
                    canvas.drawLine(x, y, xOf(i + 1), y2, linePaint);
                }
                canvas.drawCircle(x, y, 3.5f * density, linePaint);
                boolean popup = showPopupType == SHOW_POPUPS_ALL
                        || (showPopupType == SHOW_POPUPS_MAXMIN_ONLY && (i == maxAt || i == minAt))
                        || (showPopupType == SHOW_POPUPS_SELECTED && i == selectedIndex);
                if (popup) {
                    drawPopup(canvas, popupText(l, i, line), x, y, color);
                }
            }
        }
    }

    private static int value(ArrayList<Integer> line, int i) {
        Integer v = line.get(i);
        return v == null ? 0 : v;
    }

    private String popupText(int lineIndex, int i, ArrayList<Integer> line) {
        if (lineIndex < floatLists.size() && i < floatLists.get(lineIndex).size()) {
            return floatLists.get(lineIndex).get(i);
        }
        return String.valueOf(value(line, i));
    }

    private void drawPopup(Canvas canvas, String text, float x, float y, int color) {
        popupPaint.setTextSize(11 * density);
        float tw = popupPaint.measureText(text);
        float pad = 4 * density;
        float h = 11 * density + 2 * pad;
        RectF r = new RectF(x - tw / 2 - pad, y - 6 * density - h, x + tw / 2 + pad, y - 6 * density);
        popupPaint.setColor(color);
        canvas.drawRoundRect(r, 3 * density, 3 * density, popupPaint);
        popupPaint.setColor(Color.WHITE);
        popupPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = popupPaint.getFontMetrics();
        canvas.drawText(text, x, r.centerY() - (fm.bottom + fm.top) / 2, popupPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = columnCount();
        if (n == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // 最近的一列
            int index = n <= 1 ? 0 : Math.round((event.getX() - left()) / columnWidth());
            index = Math.max(0, Math.min(n - 1, index));
            selectedIndex = index;
            invalidate();
            if (onClickPicChat != null) {
                onClickPicChat.onClickPicChat(index);
            }
        }
        return true;
    }

    public interface OnClickPicChat {
        void onClickPicChat(int position);
    }
}
