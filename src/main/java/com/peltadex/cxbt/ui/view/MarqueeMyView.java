/*
 * A RecyclerView that scrolls itself horizontally by a fixed step every 10 ms while it is attached
 * to a window. onAttachedToWindow sets the continue flag, reads the step size and calls init. init
 * creates a Handler and a self-reposting Runnable; each run sends message 1, and the handler
 * scrolls only when the attached InnerAdapter reports auto scrolling. InnerAdapter switches on
 * auto scrolling when its estimated content width passes the screen width, reporting
 * Integer.MAX_VALUE items and wrapping positions with a modulo so the list loops. Detaching calls
 * stopMarquee, which ends the loop.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MarqueeMyView extends RecyclerView{


    Handler mHandler;
    Thread thread = null; //线程
    /**
     * Checked by the runnable before it reposts itself; clearing it ends the loop even if a run is
     * already under way.
     */
    AtomicBoolean shouldContinue = new AtomicBoolean(false);//表示是否继续滚动
    /**
     * Overwritten from a dimension resource on every attach.
     */
    int srcollWidth = 2;
    Runnable runnable;


    public MarqueeMyView(Context context) {
        super(context);
    }

    public MarqueeMyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeMyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 设置滚动
     * 有点类似轮询，会一直定时轮询
     */
    private void init() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // The adapter is cast to InnerAdapter, so any other adapter type throws
                        // here as soon as a scroll message arrives.
                        if (getLayoutManager() != null && getAdapter() != null && ((InnerAdapter)getAdapter()).IsScrollAuto()) {
                            scrollBy(srcollWidth,0);

                        }
                        break;
                    default:
                        break;
                }
            }
        };
         runnable  = new Runnable() {
            @Override
            public void run() {
                if (shouldContinue.get() && mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.sendToTarget();
                    // Each run sends one scroll message and schedules itself again, so about 100
                    // steps a second; with a 2 px step that is about 200 px per second.
                    mHandler.postDelayed(this, 10);
                }
            }
        };
        mHandler.postDelayed(runnable,10);
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shouldContinue.set(true);
        srcollWidth = (int) getResources().getDimension(R.dimen.margin_hoz_0_5);
        // A new Handler and Runnable are created on each attach, and the old ones are stopped on
        // detach.
        init();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }

    /**
     * 关闭Marquee
     */
    public void stopMarquee() {
        // Needs init to have run, since mHandler is only created there; removing the pending
        // runnable stops the next tick.
        mHandler.removeCallbacks(runnable);
        shouldContinue.set(false);
        thread = null;
    }


    /**************************************内部类*************************************/
    public static class InnerAdapter extends Adapter<InnerAdapter.MarqueHolder> {

        private List<BBSComment> mData;
        private LayoutInflater mLayoutInflater;
        private int size;
        private Context mContext;
        private boolean isScrollAuto;

        /**
         * Set inside getItemCount, so it reflects the most recent count request.
         */
        public boolean IsScrollAuto() {
            return isScrollAuto;
        }

        public InnerAdapter(List<BBSComment> data, Context context) {
            mData = data;
            // size is refreshed on each bind, so later changes to the list are reflected in the
            // modulo.
            size = mData.size();
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;

        }

        @Override
        public MarqueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.marque_item, parent, false);
            return new MarqueHolder(view);
        }

        @Override
        public void onBindViewHolder(MarqueHolder holder, int position) {
            //这里取模，由于可能有Integer.MAX_VALUE个Item
            size = mData.size();
            // Maps the very large positions back into the data, e.g. with 3 comments, position 7
            // shows comment 1. An empty list reports 0 items, so binding never divides by zero.
            BBSComment comment = mData.get(position % size);
            holder.tv.setText(comment.getRepMessage());
            // The avatar is loaded only when the comment has a user with a non-empty image URL.
            if (null != comment.getUser() && !StringUtils.isEmpty(comment.getUser().getUsrImage())){
                Glide.with(mContext).load(mData.get(position % size).getUser().getUsrImage())
                        .into( holder.imageView);
            }


        }


        /**
         *  得到ItemCount的数量
         * @return
         */
        @Override
        public int getItemCount() {
            // Estimates the strip's width as 63 dp plus the text length times 14 sp for each item.
            // For example, with itemWidth 189 px and textSize 42 px, a 10-character message adds
            // 609 px, so two of them (1218 px) pass a 1080 px screen and turn on looping.
            int itemWidth = DensityUtils.dip2px(mContext,63);
            int textSize = DensityUtils.sp2px(mContext,14);
            int screenWidth = DensityUtils.getScreenW(mContext);
            //内容总宽度超过屏幕宽度时才自动滚动
            boolean isWidth = false;
            //需要考虑text的长短
            int totalSize = 0;
            for (int i = 0; i < mData.size(); i++) {
                // A null entry or null message ends the scan, so entries after it are never
                // counted toward the width.
                if (mData.get(i) == null || mData.get(i).getRepMessage() == null) {
                    break;
                }
                Log.e("", "getItemCount: "+mData.size()+ String.valueOf(mData.get(i))!= null && mData.get(i).getRepMessage() != null?mData.get(i).getRepMessage().toString():"null");
                if (!StringUtils.isEmpty(mData.get(i).getRepMessage())){
                    totalSize += itemWidth + mData.get(i).getRepMessage().length() * textSize;
                    // Stops at the first point the running total exceeds the screen, since looping
                    // is already decided.
                    if ( totalSize > screenWidth){
                        isWidth = true;
                        break;
                    }
                }
            }
            if (isWidth){
                isScrollAuto = true;
                return Integer.MAX_VALUE ;
            }else {
                isScrollAuto = false;
                return mData.size();
            }
        }

        /**
         * 内部类，Holder
         */
        static class MarqueHolder extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView imageView;

            public MarqueHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.mar_tv);
                imageView = (ImageView) itemView.findViewById(R.id.mar_image);

            }
        }
    }

    private Timer timer;
    private TimerTask task;

    /**
     * Cancels and clears the timer and task only when both are set.
     */
    private void destoryTimer() {
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
    }
}
