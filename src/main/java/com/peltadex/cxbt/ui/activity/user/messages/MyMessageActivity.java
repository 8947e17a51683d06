/*
 * Screen that hosts three message tabs in one SwapListField: system messages, service hotline and
 * feedback. onCreate builds the fragments, registers them with their titles and picks the starting
 * tab from the "type" extra. The lifecycle methods report the page to the analytics agent, release
 * the field on destroy and refresh it after one specific successful result.
 */
package com.peltadex.cxbt.ui.activity.user.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.smcard.home.HomePresenter;
import com.peltadex.cxbt.mvp.smcard.home.HomeView2;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListField;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.umeng.analytics.MobclickAgent;

public class MyMessageActivity extends MvpActivity<HomePresenter> implements HomeView2 {
    @Bind(R.id.sw)
    SwapListField swapListField;

    @Override
    protected HomePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different presenter.
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        defaultToolbar("我的消息");

        FragmentMsgSystem sys = new FragmentMsgSystem();
        // The type has to be set before the fragments are registered, since the fragment reads it
        // when loading data.
        sys.setMsgType("0");
        FragmentMsgHotline hotline = new FragmentMsgHotline();
        FragmentMsgFeedBack feedBack = new FragmentMsgFeedBack();
        String[] titles = new String[]{"系统消息", "服务热线", "意见反馈"};
        // Titles and fragments are paired by index, so both arrays must stay the same length and
        // order.
        swapListField.initChannels(getSupportFragmentManager(), titles, new SwapListFiledFragment[]{sys, hotline, feedBack});
        Intent i = getIntent();
        // "0", "1" and "2" select the matching tab. A missing or other value leaves the field on
        // its default tab.
        if ("0".equals(i.getStringExtra("type"))) {
            swapListField.setCurrentItem(0);
        } else if ("1".equals(i.getStringExtra("type"))) {
            swapListField.setCurrentItem(1);
        } else if ("2".equals(i.getStringExtra("type"))) {
            swapListField.setCurrentItem(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported once under the same
        // page name.
        MobclickAgent.onPageStart("我的消息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list field once the activity is destroyed.
        swapListField.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 37 reloads the list; every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 37:
                    swapListField.refresh();
                    break;
                default:
                    break;
            }
        }
    }
}
