/*
 * Callbacks the bulletin-board screen implements so BbsPresenter can fill, append to and page its
 * post list, toggle the loading and empty states, report like results and errors, and hand off
 * taps on posts, images, locations and like icons.
 */
package com.peltadex.cxbt.mvp.bbs2;

import android.view.View;
import android.widget.ImageView;

import com.peltadex.cxbt.bean.BBSPosts;

import java.util.ArrayList;
import java.util.List;

public interface BbsView {

    void showError(int errorCode, String msg);

    // 显示加载完成的列表
    void appendPosts(ArrayList<BBSPosts> posts);

    void showImages(List<ImageView> viewList, int adapterPosition, View view, int step, float x, float y);

    void showEmptyHint(boolean shown);

    void showLoading();

    void hideLoading();

    void setPosts(ArrayList<BBSPosts> posts);

    void onLocationClick(BBSPosts bbsPosts);

    void showPostDetail(BBSPosts data);

    void showLikeResult(String message);

    void showToast(String message);

    public void setLastPage(boolean last);

    void onGoodClick2(BBSPosts bbsPosts);
}
