package com.peltadex.cxbt.ui.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.util.ArrayList;

/**
 * 底部弹出的电话列表：点一个号码打开拨号盘（ACTION_DIAL，不直接拨出），"取消" 关闭。
 */
public class PhoneCallDialog extends Dialog {

    private final LinearLayout numbers;
    private boolean inited = false;

    public PhoneCallDialog(Context context) {
        super(context, R.style.CommomDialog);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));

        numbers = new LinearLayout(context);
        numbers.setOrientation(LinearLayout.VERTICAL);
        root.addView(numbers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView cancel = row(context, "取消", "#666666", density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    private static TextView row(Context context, String text, String color, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        return tv;
    }

    public boolean hasInitedData() {
        return inited;
    }

    /**
     * Replaces the listed numbers with these, one row each.
     */
    public void insertData(ArrayList<String> phones) {
        numbers.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        for (final String phone : phones) {
            TextView tv = row(getContext(), phone, "#4a77c9", density);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 1;
            numbers.addView(tv, lp);
        }
        inited = true;
    }
}
