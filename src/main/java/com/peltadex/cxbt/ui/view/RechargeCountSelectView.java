package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 充值金额选择：一行金额按钮，点中一项即高亮并回调 onNumberResult(金额)。
 * 500 is selected at the start, the amount RechargeMainActivity assumes until a tap.
 */
public class RechargeCountSelectView extends LinearLayout {

    private static final int[] COUNTS = {100, 200, 500, 1000};
    private static final int DEFAULT_INDEX = 2;

    private TextView[] items;
    private int selectedIndex = DEFAULT_INDEX;
    private OnSelectedListener onSelectedListener;

    public RechargeCountSelectView(Context context) {
        super(context);
        init(context);
    }

    public RechargeCountSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        items = new TextView[COUNTS.length];
        for (int i = 0; i < COUNTS.length; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(COUNTS[i] + "元");
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (onSelectedListener != null) {
                        onSelectedListener.onNumberResult(COUNTS[index]);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            int m = (int) (4 * density);
            lp.setMargins(m, m, m, m);
            addView(tv, lp);
            items[i] = tv;
        }
        select(DEFAULT_INDEX);
    }

    private void select(int index) {
        selectedIndex = index;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.length; i++) {
            boolean on = i == selectedIndex;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            // 选中：蓝底白字；未选中：白底蓝框
            bg.setColor(on ? Color.parseColor("#4a77c9") : Color.WHITE);
            bg.setStroke((int) density, Color.parseColor("#4a77c9"));
            items[i].setBackgroundDrawable(bg);
            items[i].setTextColor(on ? Color.WHITE : Color.parseColor("#4a77c9"));
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onNumberResult(int number);
    }
}
