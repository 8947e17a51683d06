/*
 * Vertical container that rebuilds the home page from a HomeConfig. updateViewByDatas clears the
 * children and walks HOME_BODY in order, appending a banner, channel or image-column view per
 * body. When the config or its HOME_UID is missing, it shows a tap-to-retry empty view instead.
 * The listener is handed to channel and column views when they are built, and is read by the retry
 * tap when it fires, so it must be set before updateViewByDatas for child views to receive it.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.model.HomeConfig;
import com.peltadex.cxbt.model.model.HomeConfigBody;
import com.peltadex.cxbt.model.model.HomeConfigContent;

import java.util.List;

/**
 * 首页布局，根据配置生成轮播、分类和图片栏目。
 */
public class HomeView extends LinearLayout {
    private Context mContext;
    /**
     * Pixel margin from R.dimen.margin_hoz_6, applied above and below every channel view; the
     * float from getDimension is truncated by the cast, for example 16.5 becomes 16.
     */
    private int topDistance;
    /**
     * Passed to child views when they are built, so changing it later reaches only views built
     * afterwards and the retry tap, which reads it on click.
     */
    private HomeItemClickListener homeItemClickListener;

    public HomeView(Context context) {
        this(context, null);
    }

    public HomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * clickItem receives the content item of a tapped column image and is also handed to channel
     * views; clickRefreshButton fires when the empty view is tapped.
     */
    public interface HomeItemClickListener {
        void clickItem(HomeConfigContent content);

        void clickRefreshButton();
    }

    public void setHomeItemClickListener(HomeItemClickListener homeItemClickListener) {
        this.homeItemClickListener = homeItemClickListener;
    }

    private void init(){
        topDistance = (int) getResources().getDimension(R.dimen.margin_hoz_6);
        // 设置方向是竖直
        setOrientation(LinearLayout.VERTICAL);
        // 设置背景颜色
        setBackgroundColor(getContext().getResources().getColor(R.color.bg_white));
    }

    /**
     * 根据数据重新绘制
     */
    public void updateViewByDatas(HomeConfig configBeans) {
        // A null config, or one whose HOME_UID StringUtils.isEmpty judges empty, shows the retry
        // view instead of content.
        if (null == configBeans) {
            showEmptyView();
            return;
        } else if (StringUtils.isEmpty(configBeans.getHOME_UID())) {
            showEmptyView();
            return;
        }
        // Clears existing children, including a previous empty view, before rebuilding, so
        // repeated calls do not stack pages.
        removeAllViews();
        List<HomeConfigBody> homeBodies = configBeans.getHOME_BODY();
        String homeTheme = configBeans.getHOME_THEME();
        // With a null or empty HOME_BODY the view is left with no children at all, not with the
        // empty view.
        if (homeBodies != null && homeBodies.size() > 0) {
            inflateHomeView(homeBodies, homeTheme);
        }
    }

    /**
     * 显示空
     */
    private void showEmptyView() {
        // Clearing first keeps at most one empty view, even when it is shown repeatedly.
        removeAllViews();
        View emptyView = inflate(mContext, R.layout.homeview_empty, null);
        LinearLayout.LayoutParams params =
                new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(params);
        // The label is reset to the retry text each time the empty view is built. A tap only
        // switches it to the loading text, and a later updateViewByDatas replaces the whole view.
        final TextView tishiText = (TextView) emptyView.findViewById(R.id.home_empty_refresh);
        tishiText.setText("点击重试");
        addView(emptyView);
        // The whole home_empty_view is the tap target, and the label changes even when no listener
        // is set.
        emptyView.findViewById(R.id.home_empty_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tishiText.setText("加载中...");
                if (null != homeItemClickListener) {
                    // 刷新按钮点击
                    homeItemClickListener.clickRefreshButton();
                }
            }
        });
    }

    /**
     * 根据配置生成首页各模块
     */
    private void inflateHomeView(List<HomeConfigBody> homeBodies, String homeTheme) {
        // Only the first BANNER body in the list is skipped, wherever it appears; every later
        // BANNER is added. Example: types BANNER, CHANNEL, BANNER add only the channel and the
        // second banner.
        boolean isFirstBanner = true;
        for (int i = 0; i < homeBodies.size(); i++) {
            final HomeConfigBody homeConfigBody = homeBodies.get(i);
            // getTYPE() is dereferenced directly, so a null TYPE throws NullPointerException.
            // Types other than the three checked add nothing.
            if (homeConfigBody.getTYPE().equals("BANNER")) {
                if (isFirstBanner) {
                    //过滤掉第一张banner
                    isFirstBanner = false;
                } else {
                    // 轮播
                    addView(getBannerView(homeConfigBody));
                }
            } else if (homeConfigBody.getTYPE().equals("CHANNEL")) {
                // 分类
                addView(getChannelView(homeConfigBody, homeTheme));
            } else if (homeConfigBody.getTYPE().equals("COLUMN")) {
                // 图片列表
                if (i == homeBodies.size() - 1) {
                    // The flag is true only when this COLUMN is the final body of the whole list,
                    // not merely the last COLUMN; a COLUMN followed by any other body gets false.
                    addView(getColumnView(homeConfigBody, true));
                } else {
                    addView(getColumnView(homeConfigBody, false));
                }
            }
        }
    }

    /**
     * 获取图片列表的视图
     */
    private View getColumnView(HomeConfigBody homeConfigBody, boolean isLastColumnOfOneType) {
        HomeMultiImageView columnImageView = new HomeMultiImageView(mContext);
        // Height is half of DensityUtils.getScreenW, plus 35dp for the title bar when a title
        // exists. Example: if getScreenW returns 1080 and density is 3, an untitled column is 540
        // px and a titled one is 540 + 105 = 645 px.
        int picHeight;
        if (StringUtils.isEmpty(homeConfigBody.getTITLE())) {
            picHeight = DensityUtils.getScreenW(mContext) / 2;
        } else {
            picHeight = DensityUtils.getScreenW(mContext) / 2 + dip2px(mContext, 35);
        }
        LinearLayout.LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, picHeight);
        params.setMargins(0, 0, 0, 0);
        columnImageView.setLayoutParams(params);
        // The listener is copied into the column now, so its click handlers use whatever listener
        // HomeView holds at this moment.
        columnImageView.setMultiItemClickListener(homeItemClickListener);
        columnImageView.setImagesData(homeConfigBody, isLastColumnOfOneType);
        return columnImageView;
    }

    /**
     * 获取分类的视图
     */
    private View getChannelView(HomeConfigBody homeConfigBody, String homeTheme) {
        // When StringUtils.isEmptyArray judges CONTENT empty, a bare View is returned, so the page
        // still gets one child for this body.
        if (StringUtils.isEmptyArray(homeConfigBody.getCONTENT())) {
            return new View(mContext);
        }
        HomeChannelView channelView = new HomeChannelView(mContext);
        LinearLayout.LayoutParams params =
                new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, topDistance, 0, topDistance);
        channelView.setLayoutParams(params);
        channelView.updateByChannels(homeConfigBody.getCONTENT(), homeItemClickListener);
        return channelView;
    }

    /**
     * 获取Banner的视图
     */
    private View getBannerView(HomeConfigBody homeConfigBody) {
        if (StringUtils.isEmptyArray(homeConfigBody.getCONTENT())) {
            return new View(mContext);
        }
        BannerView bannerView = new BannerView(mContext);
        // Banners are half of DensityUtils.getScreenW tall, with no allowance for a title.
        int picHeight = DensityUtils.getScreenW(mContext) / 2;
        // 轮播
        LinearLayout.LayoutParams params =
                new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, picHeight);
        params.setMargins(0, 0, 0, 0);
        bannerView.setLayoutParams(params);
        // 设置图片数据
        bannerView.setHomeBannerData(homeConfigBody.getCONTENT());
        return bannerView;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the display density and adds 0.5 before the cast, so positive results
        // round to the nearest pixel. Example: 35 dp at density 2.75 is 96.25 + 0.5 = 96.75, which
        // gives 96.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
