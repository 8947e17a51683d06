package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.peltadex.cxbt.ui.view.passwordinput.GridPasswordView;

/**
 * 支付密码输入框，与 GridPasswordView 相同（同样的方法和 OnPasswordChangedListener）。
 */
public class InputRectView extends GridPasswordView {

    public InputRectView(Context context) {
        super(context);
    }

    public InputRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
