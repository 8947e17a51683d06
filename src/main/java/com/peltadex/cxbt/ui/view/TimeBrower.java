/*
 * A date stepper: the middle label shows the current date, and the left and right arrows move it
 * back or forward one day. Each step is checked against a window measured from today's midnight.
 * date stays null until updateWithTime is called, and onClick reads it, so updateWithTime has to
 * run before the arrows are used. After a successful step the label is updated and the listener
 * receives the formatted date.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeBrower extends LinearLayout implements View.OnClickListener {
    private ImageView left, right;
    private TextView middle;
    private Date date;
    private String regEx = "yyyy-MM-dd";
    private OnBrowTime onBrowTimeListener;

    public TimeBrower(Context context) {
        super(context);
        init(context);
    }

    public TimeBrower(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeBrower(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.parter_time_brower, null, false);
        LayoutParams paramsTop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTop.gravity = Gravity.CENTER;
        inflate.setLayoutParams(paramsTop);
        middle = (TextView) inflate.findViewById(R.id.middle);
        left = (ImageView) inflate.findViewById(R.id.left);
        right = (ImageView) inflate.findViewById(R.id.right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        addView(inflate);
    }

    @Override
    public void onClick(View v) {
        // One day is 86,400,000 ms. Steps add or subtract a fixed number of milliseconds, not a
        // calendar day.
        long one_day = 86400000;
        String now;
        switch (v.getId()) {
            case R.id.left:
                long previous = date.getTime() - one_day;
              if (couldSubTime(previous)){
                  date = new Date(previous);
                  // A formatter is built on each use so that it follows any pattern set through
                  // setTimeRegEx.
                  now = new SimpleDateFormat(regEx).format(date);
                  middle.setText(now);
                  if (null != onBrowTimeListener) {
                      onBrowTimeListener.previous(now);
                  }
              }
                break;
            case R.id.right:
                long next = date.getTime() + one_day;
                if (couldAddTime(next)) {
                    date = new Date(next);
                    now = new SimpleDateFormat(regEx).format(date);
                    middle.setText(now);
                    if (null != onBrowTimeListener) {
                        onBrowTimeListener.next(now);
                    }
                }
                break;
        }
    }

    /**
     * 当天零点向后推19天
     *
     * @param time
     * @return
     */
    private boolean couldAddTime(long time) {
        // Formatting now with the pattern and parsing it back cuts off the time of day when the
        // pattern is yyyy-MM-dd, which gives today's midnight.
        long longNow = System.currentTimeMillis();
        String format = new SimpleDateFormat(regEx).format(longNow);
        long longFormat;
        try {
            longFormat = new SimpleDateFormat(regEx).parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the step is refused.
            return false;
        }
        Calendar firstDate = Calendar.getInstance();
        // 19 × 24 × 3600 × 1000 = 1,641,600,000 is computed in int and stays below
        // Integer.MAX_VALUE. With midnight dates, a step is allowed only while it lands strictly
        // before today + 19 days, so the last reachable date is today + 18.
        firstDate.setTime(new Date(longFormat + 19 * 24 * 3600*1000));
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTime(new Date(time));
        boolean flag = lastDate.before(firstDate);// 如果给定时间在指定时间之前，返回true
        return flag;
    }

    /**
     * 当天零点向前推1天
     *
     * @param time
     * @return
     */
    private boolean couldSubTime(long time) {
        long longNow = System.currentTimeMillis();
        String format = new SimpleDateFormat(regEx).format(longNow);
        long longFormat;
        try {
            longFormat = new SimpleDateFormat(regEx).parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Calendar firstDate = Calendar.getInstance();
        // The step must land strictly after yesterday's midnight. From today at 00:00 the previous
        // day would equal that limit and is refused, so with midnight dates today is the earliest
        // date reachable.
        firstDate.setTime(new Date(longFormat - 24 * 3600*1000));
        Calendar lastDate = Calendar.getInstance();
        lastDate.setTime(new Date(time));
        boolean flag = lastDate.after(firstDate);// 如果给定时间在指定时间之后，返回true
        return flag;
    }
    public void updateWithTime(Date date){
        // This sets the date with no window check and does not notify the listener.
        this.date = date;
        String now = new SimpleDateFormat(regEx).format(this.date);
        middle.setText(now);
    }
    public void setTimeRegEx(String regEx) {
        // The pattern drives both the label text and the midnight truncation in the window checks.
        this.regEx = regEx;
    }

    public void setOnBrowTimeListener(OnBrowTime onBrowTimeListener) {
        this.onBrowTimeListener = onBrowTimeListener;
    }

    public Date getDate() {
        return date;
    }

    public interface OnBrowTime {
        public void previous(String time);

        public void next(String time);
    }
}
