package com.peltadex.cxbt.ui.activity.news;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.textmarquee.VerticalMarqueeView;

/**
 * Binds the seven annotated views of TodayNTActivity. The WebView is not among them; the activity
 * looks it up itself.
 */
public class TodayNTActivity$$ViewBinder<T extends com.peltadex.cxbt.ui.activity.news.TodayNTActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing from the layout, so activity_today_nt must
        // contain all seven ids.
        view = finder.findRequiredView(source, R.id.progress_bar_loading, "field 'loadingBar'");
        target.loadingBar = finder.castView(view, R.id.progress_bar_loading, "field 'loadingBar'");
        view = finder.findRequiredView(source, R.id.mid_area_progress, "field 'areaProgress'");
        target.areaProgress = finder.castView(view, R.id.mid_area_progress, "field 'areaProgress'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.today_adv_top_tv, "field 'tvAdvTop'");
        target.tvAdvTop = finder.castView(view, R.id.today_adv_top_tv, "field 'tvAdvTop'");
        view = finder.findRequiredView(source, R.id.today_adv_buttom_tv, "field 'tvAdvButtom'");
        target.tvAdvButtom = finder.castView(view, R.id.today_adv_buttom_tv, "field 'tvAdvButtom'");
        view = finder.findRequiredView(source, R.id.today_nt_top_info, "field 'topInfo'");
        target.topInfo = finder.castView(view, R.id.today_nt_top_info, "field 'topInfo'");
        view = finder.findRequiredView(source, R.id.today_nt_buttom_info, "field 'buttomInfo'");
        target.buttomInfo = finder.castView(view, R.id.today_nt_buttom_info, "field 'buttomInfo'");
    }

    /**
     * Clears only the seven bound fields. webView keeps its reference.
     */
    @Override public void unbind(T target) {
        target.loadingBar = null;
        target.areaProgress = null;
        target.tvLoading = null;
        target.tvAdvTop = null;
        target.tvAdvButtom = null;
        target.topInfo = null;
        target.buttomInfo = null;
    }
}
