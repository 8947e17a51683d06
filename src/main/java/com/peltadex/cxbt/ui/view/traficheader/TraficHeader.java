/*
 * Builds a header from an image carousel and a scrolling text line, inflated from
 * part_trafic_header. Pages are ImageViews kept in pagers and served by an adapter over that list.
 * addPages wraps the real pages with a copy of the last in front and a copy of the first at the
 * end, so the carousel can loop. After each scroll-state change, scrollHandler jumps from a copy
 * to the matching real page. restartTimer advances one page every three seconds until destoryTimer
 * stops it.
 */
package com.peltadex.cxbt.ui.view.traficheader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanScrollMessage;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.view.FocusedTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TraficHeader extends LinearLayout {

    /**
     * Backing list for the adapter. Once pages are added, its first and last entries are the wrap
     * copies, so the real pages sit at 1..size-2.
     */
    private final ArrayList<ImageView> pagers = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private ViewPager vp;
    private FocusedTextView tvMarquee;
    private RelativeLayout ctMarquee;
    /**
     * Screen width from DensityUtils.getScreenW, used as the layout width of each page.
     */
    private int width = 0;
    private Timer timer;
    private VpSwapTask task;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * view.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (vp == null || pagerAdapter == null || pagerAdapter.getCount() == 0) {
                return;
            }
            // Example: pages A,B,C become [C,A,B,C,A], count 5. Resting on 0 (the copy of C) jumps
            // to 3, and resting on 4 (the copy of A) jumps to 1. Passing false switches the page
            // without a smooth scroll.
            if (vp.getCurrentItem() == 0) {
                vp.setCurrentItem(pagerAdapter.getCount() - 2, false);
            } else if (vp.getCurrentItem() == pagerAdapter.getCount() - 1) {
                vp.setCurrentItem(1, false);
            }
        }
    };

    public TraficHeader(Context context) {
        super(context);
        init(context);
    }

    public TraficHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraficHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Log.e("TraficHeader", "init: ");
        View inflate = View.inflate(context, R.layout.part_trafic_header, null);
        this.addView(inflate);

        // addView without params gave the child LinearLayout params, so the cast holds. The child
        // is then made to fill this header.
        LayoutParams layoutParams = (LayoutParams) inflate.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        inflate.setLayoutParams(layoutParams);
        width = DensityUtils.getScreenW(context);

        tvMarquee = (FocusedTextView) inflate.findViewById(R.id.tv_marquee_part_trafic_header);
        ctMarquee = (RelativeLayout) inflate.findViewById(R.id.ct_part_trafic_header_marquee);

        vp = (ViewPager) inflate.findViewById(R.id.vp_traffic_header);
        initPageAdapter();
    }

    private void initPageAdapter() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so views added
            // to the list later are picked up.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            // Every list entry, including each wrap copy, is its own ImageView, because a view can
            // have only one parent.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pagers.get(position);
                container.addView(view);
                return view;
            }

        };
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            // This fires on every state change (dragging, settling, idle), so several wrap checks
            // may be queued. Each does nothing unless the pager rests on a copy. The 350 ms delay
            // gives a smooth scroll time to finish first.
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollHandler.sendEmptyMessageDelayed(0, 350L);
            }
        });
    }

    /**
     * Replaces the marquee text rather than adding to it. Each message becomes type, fullwidth
     * colon, content, coloured by parseColorFromType and followed by two ideographic spaces. Ten
     * more spaces pad the end, and the whole string is parsed by Html.fromHtml.
     */
    public void appendHint(List<ApiBeanScrollMessage> scrollMessages) {
        StringBuilder builderStr = new StringBuilder();
        for (ApiBeanScrollMessage ele : scrollMessages) {
            builderStr.append(StringUtils.colorString(parseColorFromType(ele.getSmType()), ele.getSmType() + "\uff1a" + ele.getSmContent())).append("\u3000\u3000");
        }
        tvMarquee.setText(Html.fromHtml(builderStr.append("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000").toString()));

    }

    /**
     * Needs at least one id: with none, first and last stay 0 and generatePage(0) finds no
     * drawable. Example: ids a,b,c give [c,a,b,c,a], and index 1 is shown. One id gives [a,a,a].
     * New pages are added after any already present unless clearPages ran first.
     */
    public void addPages(int... ids) {
        int index = 0;
        int first = 0;
        int last = 0;
        for (int id : ids) {
            if (index == 0) {
                first = id;
            }

            pagers.add(generatePage(id));
            if (index == ids.length - 1) {
                last = id;
            }
            index++;
        }
        pagers.add(0, generatePage(last));
        pagers.add(generatePage(first));
        pagerAdapter.notifyDataSetChanged();
        vp.setCurrentItem(1, false);
    }

    /**
     * A null list falls back to four bundled images. Otherwise the URLs are wrapped as in the int
     * overload; an empty list leaves first and last null.
     */
    public void addPages(ArrayList<String> ids) {
        if (ids == null) {
            addPages(R.mipmap.vp_main_1, R.mipmap.vp_main_2, R.mipmap.vp_main_3, R.mipmap.vp_main_4);
        } else {
            int index = 0;
            String first = null;
            String last = null;
            for (String id : ids) {
                if (index == 0) {
                    first = id;
                }

                pagers.add(generatePage(id));
                if (index == ids.size() - 1) {
                    last = id;
                }
                index++;
            }
            pagers.add(0, generatePage(last));
            pagers.add(generatePage(first));
            pagerAdapter.notifyDataSetChanged();
            vp.setCurrentItem(1, false);
        }
    }


    private ImageView generatePage(int resId) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageDrawable(getResources().getDrawable(resId));
        iv.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    /**
     * Glide loads the URL asynchronously, so the page can be empty until the image arrives.
     */
    private ImageView generatePage(String url) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext())
                .load(url)
                .into(iv);
        iv.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }


    /**
     * Putting the literal first lets equals accept a null type. Any type matching none of the
     * three labels gets #FFFFFFFF.
     */
    private String parseColorFromType(String smType) {
        if ("预警通知".equals(smType)) {

            return "#ED9D00";
        } else if ("公益广告".equals(smType)) {

            return "#4DA943";
        } else if ("紧急通知".equals(smType)) {

            return "#E43E3E";
        }
        return "#FFFFFFFF";

    }

    /**
     * Only empties the list. The pager learns of it at the next notifyDataSetChanged, which
     * addPages makes.
     */
    public void clearPages() {
        pagers.clear();
    }

    /**
     * Timer calls run() on its own background thread, so each tick is handed to a Handler bound to
     * the Looper of the thread that called restartTimer, where the ViewPager can be changed.
     */
    private class VpSwapTask extends TimerTask {

        WeakReference<Context> context;

        public VpSwapTask(Context context) {
            this.context = new WeakReference<Context>(context);
        }

        @Override
        public void run() {
            this.handler.sendEmptyMessage(0);
        }

        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Advances one page with animation. The scroll-state changes that follow let
                // scrollHandler wrap around once the end copy is reached.
                if (vp != null && vp.getChildCount() > 0) {
                    int currentPosition = vp.getCurrentItem();
                    vp.setCurrentItem(++currentPosition);
                }
            }
        };
    }

    /**
     * The first tick runs at once, then one every 3000 ms.
     */
    public void restartTimer() {
        timer = new Timer();
        task = new VpSwapTask(getContext());
        timer.schedule(task, 0, 3000);
    }

    /**
     * Works when no timer is running. Both fields are nulled so a later restartTimer builds new
     * ones, since a cancelled Timer cannot be scheduled again.
     */
    public void destoryTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        timer = null;
        task = null;
    }

}
