package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情和特殊符号的输入框。
 * '*' is let through after enableStar() (masked ID numbers), '@' after enableEmail(true).
 * The filter stays in place when setFilters is called with other filters.
 */
public class NoEmojEditText extends EditText {

    private static final String SPECIAL_CHARS = "*@#$%^&+=|\\/<>{}[]~`";

    private boolean starEnabled = false;
    private boolean emailEnabled = false;

    private final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c)) {
                    if (kept != null) kept.append(c);
                } else if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            }
            // null keeps the source unchanged
            return kept == null ? null : kept.toString();
        }
    };

    public NoEmojEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // keeps filters set from XML (e.g. maxLength) and adds the emoji filter in front
        setFilters(getFilters());
    }

    private boolean isAllowed(char c) {
        // 表情：代理对和其他符号类字符
        if (Character.isSurrogate(c)) return false;
        int type = Character.getType(c);
        if (type == Character.OTHER_SYMBOL || type == Character.PRIVATE_USE) return false;
        if (c == 0x200D || c == 0xFE0F || c == 0x20E3) return false;
        if (c == '*') return starEnabled;
        if (c == '@') return emailEnabled;
        return SPECIAL_CHARS.indexOf(c) < 0;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        if (emojiFilter == null) {
            // Called by the super constructor, before this class is set up.
            super.setFilters(filters);
            return;
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        all[0] = emojiFilter;
        int n = 1;
        for (InputFilter f : filters) {
            if (f != emojiFilter) all[n++] = f;
        }
        InputFilter[] result = new InputFilter[n];
        System.arraycopy(all, 0, result, 0, n);
        super.setFilters(result);
    }

    public void enableStar() {
        starEnabled = true;
    }

    public void enableEmail(boolean enable) {
        emailEnabled = enable;
    }
}
