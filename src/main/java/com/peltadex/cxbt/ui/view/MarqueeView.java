/*
 * Meant to loop a line of text inside a HorizontalScrollView. On a changed layout, the single
 * TextView child declared for it is moved into a horizontal LinearLayout next to a copy, tv_2,
 * with the same color, size and text, and that container replaces the original child. Each rebuild
 * then recreates the timer and scrolls the container back to 0.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 循环滚动Textview
 */
public class MarqueeView extends HorizontalScrollView {

    /**
     * Needs exactly one child, which onLayout checks. Every constructor runs init.
     */
    private LinearLayout content;     //容器
    /**
     * Taken from the declared child on the first rebuild; that child must be a TextView or the
     * cast fails.
     */
    private TextView tv_1;                 //显示控件 1
    private TextView tv_2;                 //显示控件 2


    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        //创建容器
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));


        tv_2 = new TextView(context);
        tv_2.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after each layout pass; after a rebuild the only child is content, so the check
        // still passes.
        if (getChildCount() == 0 || getChildCount() > 1) {
            throw new RuntimeException("MarqueeView must have exactly one child element.");
        }
        //布局改变时重新初始化
        if (changed) {
            initView(getContext());
        }
    }

    private void initView(Context context) {
        // Only the first rebuild captures the child, because later getChildAt(0) returns content
        // rather than the TextView.
        if (tv_1 == null) {
            tv_1 = (TextView) getChildAt(0);
            tv_2.setTextColor(tv_1.getTextColors());
            tv_2.setTextSize(tv_1.getTextSize());
        }
        tv_2.setText(tv_1.getText());

        // tv_1 must be detached from this view before content can take it, since a view can have
        // only one parent.
        removeAllViews();   //移除当前所有的布局
        content.removeAllViews();   //移除 content 所有子View
        content.addView(tv_1);
        content.addView(tv_2);


        addView(content);

        restartAnimation();
    }


    /**
     * 重新开始动画
     */
    private void restartAnimation() {
        initTimer();

        // Resets the container to its start position each time the layout is rebuilt.
        content.scrollTo( 0, 0);  //设置滑动位置,最好设置有个动画
    }

    /**
     * 初始化Timer
     */
    private void initTimer() {
        // Cancels the previous timer and task before replacing them, so a rebuild does not leave
        // an old timer thread running.
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {

            }
        };

    }


    private TimerTask task;
    private Timer timer;
}
