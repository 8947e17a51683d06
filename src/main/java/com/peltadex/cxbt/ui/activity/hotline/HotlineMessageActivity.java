/*
 * Shows the hotline user's message list in a MultiListField driven by a ServiceMessagePresenter.
 * onCreate attaches the list listener, installs the presenter's adapter as adapter 0 and requests
 * the first page. Pull-to-refresh requests the first page again, and scrolling to the end requests
 * the next page, each with the field's current page and page size. The presenter reports back
 * through the ServiceMessageView callbacks, which toggle the empty hint, the last-page flag and
 * the loading animation, show error toasts, and hand data to the list. Page start and end are sent
 * to the analytics agent in onResume and onPause.
 */
package com.peltadex.cxbt.ui.activity.hotline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.feedback.servicemessage.ServiceMessagePresenter;
import com.peltadex.cxbt.mvp.feedback.servicemessage.ServiceMessageView;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 服务热线-我的信息列表页面
 */
public class HotlineMessageActivity extends MvpActivity<ServiceMessagePresenter> implements ServiceMessageView {
    @Bind(R.id.ct_no_hint)
    LinearLayout ctHint;//无数据提示的布局
    @Bind(R.id.list_field)
    MultiListField listField;//多布局使用的listfield

    /**
     * Both callbacks ignore adapterPosition and read paging state from listField, so the field
     * decides which page comes next.
     */
    private MultiListField.ListFieldListener listListener = new MultiListField.ListFieldListener() {
        @Override
        public void reFresh(int adapterPosition) {
            mvpPresenter.loadFirstPage("0", listField.getPage(), listField.getPerPage());
        }

        @Override
        public void loadingMore(int adapterPosition) {
            mvpPresenter.loadPage(listField.getPage(), listField.getPerPage());
        }
    };


    @Override
    protected ServiceMessagePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline_message);
        defaultToolbar("我的信息");
        listField.setOnListener(listListener);
        // The adapter has to be added before switch2Adapter(0) selects it, and both must happen
        // before the first load delivers data.
        listField.addAdapter(mvpPresenter.createAdapter(this));
        listField.switch2Adapter(0);
        mvpPresenter.loadFirstPage("0", listField.getPage(), listField.getPerPage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务热线-我的信息");    //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务热线-我的信息");  //统计页面
    }

    /**
     * Because this method is protected, a subclass can override it to give createPresenter a
     * different presenter.
     */
    protected ServiceMessagePresenter newPresenter() {
        return new ServiceMessagePresenter(this);
    }

    @Override
    public void showEmptyHint(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden hint takes no layout space.
        ctHint.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLastPage(boolean last) {
        listField.setLast(last);
    }

    @Override
    public void hideLoading() {
        listField.stopLoadingAnim();
    }

    @Override
    public void showLoading() {
        listField.startLoadingAnim();
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }


    @Override
    public void setMessages(ArrayList messages) {
        listField.addData(messages);
    }

    @Override
    public void appendMessages(ArrayList messages) {
        listField.reSetData(messages);
    }

}
