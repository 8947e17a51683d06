/*
 * Stand-in for the aigestudio DatePicker view (cn.aigestudio.datepicker.views), which no registry
 * serves. Shows one month as a grid of days under its title; tapping a day marks it and reports it
 * to the OnDatePickedListener as "yyyy-M-d" (no leading zeros, e.g. "2017-3-8").
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_PICKED_BG = Color.parseColor("#1E88E5");

    private final TextView mTitle;
    private final GridLayout mDays;
    private int mYear;
    private int mMonth;
    private boolean mDisplaySingleMonth = true;
    private DPMode mMode = DPMode.SINGLE;
    private TextView mPickedView;
    private OnDatePickedListener mOnDatePickedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(COLOR_DAY);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mDays = new GridLayout(context);
        mDays.setColumnCount(7);
        addView(mDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows the given month, 1 to 12; any pick made before is cleared.
     */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mPickedView = null;
        mTitle.setText(year + "年" + month + "月");
        mDays.removeAllViews();
        for (String weekDay : WEEK_DAYS) {
            TextView cell = cell(weekDay);
            cell.setTextColor(Color.GRAY);
            mDays.addView(cell);
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            mDays.addView(cell(""));
        }
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            final TextView cell = cell(String.valueOf(day));
            final int pickedDay = day;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(cell, pickedDay);
                }
            });
            mDays.addView(cell);
        }
    }

    /**
     * Only one month is shown by this stand-in, whatever is set.
     */
    public void setDisplaySingleMonth(boolean displaySingleMonth) {
        mDisplaySingleMonth = displaySingleMonth;
    }

    /**
     * The mode is only stored here: pick never reads it, so every tap in this stub acts as SINGLE
     * and reports to OnDatePickedListener, unlike the library, where MULTIPLE and NONE change how
     * taps are handled.
     */
    public void setMode(DPMode mode) {
        mMode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        mOnDatePickedListener = onDatePickedListener;
    }

    private void pick(TextView cell, int day) {
        // SINGLE: the new pick replaces the old one.
        if (mPickedView != null) {
            mPickedView.setBackgroundColor(Color.TRANSPARENT);
            mPickedView.setTextColor(COLOR_DAY);
        }
        mPickedView = cell;
        cell.setBackgroundColor(COLOR_PICKED_BG);
        cell.setTextColor(Color.WHITE);
        if (mOnDatePickedListener != null) {
            mOnDatePickedListener.onDatePicked(mYear + "-" + mMonth + "-" + day);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(COLOR_DAY);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        params.height = size;
        cell.setLayoutParams(params);
        return cell;
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
