package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯 TextView：始终当作有焦点，单行文字超长时一直滚动。
 */
public class FocusedTextView extends TextView {

    public FocusedTextView(Context context) {
        super(context);
        init();
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
