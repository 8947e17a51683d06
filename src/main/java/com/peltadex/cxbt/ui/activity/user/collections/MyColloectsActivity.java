/*
 * Hosts the user's collections as a SwapListField with a posts tab and a bike tab. Each tab is a
 * SwapListFiledFragment that loads and deletes its own entries. createPresenter supplies a
 * DetailPresenter through newPresenter, and the page is reported to analytics under one fixed name
 * on resume and pause.
 */
package com.peltadex.cxbt.ui.activity.user.collections;

import android.os.Bundle;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.detail.DetailPresenter;
import com.peltadex.cxbt.mvp.detail.DetailView;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 收藏列表
 *
 */
public class MyColloectsActivity extends MvpActivity implements DetailView{

    @Bind(R.id.sw)
    SwapListField swapListField;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected DetailPresenter newPresenter(){
        return new DetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        defaultToolbar("我的收藏");
        // Titles and fragments are passed as parallel arrays.
        swapListField.initChannels(getSupportFragmentManager(), new String[]{"帖子", "自行车"},
                new SwapListFiledFragment[]{new FragmentCollectBBS(), new FragmentCollectBike()});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same name, so analytics can pair each start with its
        // end.
        MobclickAgent.onPageStart("我的收藏");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的收藏");
    }

}
