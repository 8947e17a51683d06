/*
 * Stand-in for FlycoDialog's ActionSheetDialog (com.flyco.dialog.widget), which no registry serves.
 * A bottom sheet with an optional title, one row per item and a cancel row; tapping an item reports
 * it to the OnOperItemClickL set at that time (the caller closes the sheet), cancel closes it.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private static final int ITEM_TEXT_COLOR = Color.parseColor("#1E6FD9");

    private final String[] mItems;
    private boolean mTitleShow = true;
    private int mLvBgColor = Color.WHITE;
    private OnOperItemClickL mOnOperItemClickL;

    private LinearLayout mSheet;
    private TextView mTitleView;
    private ListView mListView;

    /**
     * animateView is not animated by this stand-in.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items == null ? new String[0] : items;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    /**
     * Background of the title and item rows.
     */
    public ActionSheetDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        int margin = dp2px(8);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        mSheet = new LinearLayout(mContext);
        mSheet.setOrientation(LinearLayout.VERTICAL);

        // The title text is fixed in this stub, while FlycoDialog's ActionSheetDialog lets a
        // caller set it with title(String).
        mTitleView = row("提示");
        mTitleView.setTextColor(Color.GRAY);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSheet.addView(mTitleView);

        mListView = new ListView(mContext);
        mListView.setDividerHeight(1);
        mSheet.addView(mListView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mSheet);

        TextView cancel = row("取消");
        cancel.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mSheet.setBackgroundDrawable(CornerUtils.cornerDrawable(mLvBgColor, dp2px(5)));
        mTitleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mListView.setAdapter(new ArrayAdapter<String>(mContext, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView instanceof TextView ? (TextView) convertView : row(null);
                item.setText(getItem(position));
                return item;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }

    private TextView row(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(ITEM_TEXT_COLOR);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setMinHeight(dp2px(48));
        return row;
    }
}
