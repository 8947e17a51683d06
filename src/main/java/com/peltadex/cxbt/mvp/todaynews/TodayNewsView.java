/*
 * Callbacks TodayNewsPresenter uses for progress, the news list and article detail, with
 * showDetailError reserved for detail responses that report failure.
 */
package com.peltadex.cxbt.mvp.todaynews;

import com.peltadex.cxbt.bean.TodayNewsDetail;
import com.peltadex.cxbt.model.TodayNewsListModel;

public interface TodayNewsView {
    public void showProgress();

    public void hideProgress();

    public void showError(int code,String msg);

    public void showNewsList(TodayNewsListModel listModel);

    public void showNewsDetail(TodayNewsDetail detail);

    public void showDetailError(int code,String msg);

}
