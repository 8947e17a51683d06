package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;

/**
 * 叫车失败提示（附近无车、司机取消），盖住整个页面。
 * Both buttons close the dialog first, then call NoTaxiAroundListener.reCall() or home().
 */
public class NoTaxiAroundDialog extends CoverDialog {

    private final TextView tvMsg;
    private NoTaxiAroundListener listener;

    public NoTaxiAroundDialog(Context context) {
        super(context, R.style.CommomDialog);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));

        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.parseColor("#333333"));
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvMsg.setGravity(Gravity.CENTER);
        root.addView(tvMsg);

        TextView reCall = button(context, "重新叫车", "#4a77c9", density);
        reCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.reCall();
            }
        });
        TextView home = button(context, "返回首页", "#888888", density);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.home();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (200 * density), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (24 * density);
        root.addView(reCall, lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (200 * density), LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = (int) (12 * density);
        root.addView(home, lp2);

        setContentView(root);
    }

    private static TextView button(Context context, String text, String color, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(color));
        bg.setCornerRadius(4 * density);
        tv.setBackgroundDrawable(bg);
        tv.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
        return tv;
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void addListener(NoTaxiAroundListener listener) {
        this.listener = listener;
    }

    public interface NoTaxiAroundListener {
        void reCall();

        void home();
    }
}
