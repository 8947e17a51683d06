/*
 * Car wash list screen that shows paged results in one MultiListField and reports page visits to
 * analytics. onCreate sets the layout, starts location through the presenter, installs the refresh
 * and load-more listener and the presenter's adapter, then requests the first page. The presenter
 * answers through the CarWashListView callbacks below, which drive the list, the empty hint and
 * toasts. Page and page size are read from listField on every request, so the paging state lives
 * in the list field.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.carwash.CarWashListPresenter;
import com.peltadex.cxbt.mvp.carwash.CarWashListView;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CarWashActivity extends MvpActivity implements CarWashListView {
    @Bind(R.id.list_field)
    MultiListField listField;
    @Bind(R.id.ct_no_hint)
    LinearLayout ctHint;
    /**
     * Every presenter call casts mvpPresenter to CarWashListPresenter, so buildPresenter or any
     * override of it must return that type or the casts throw ClassCastException.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carshop_list);
        defaultToolbar("优惠洗车");
        ((CarWashListPresenter)mvpPresenter).startLocation(this);
        // The listener and adapter are installed, and adapter 0 (the only one added) is selected,
        // before the first load is requested.
        listField.setOnListener(listener);
        listField.addAdapter(((CarWashListPresenter)mvpPresenter).createAdapter(this));
        listField.switch2Adapter(0);
        ((CarWashListPresenter)mvpPresenter).loadCarWashes(listField.getPage(),listField.getPerPage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the analytics
        // library can pair them.
        MobclickAgent.onPageStart("优惠洗车");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("优惠洗车");
    }

    /**
     * A field initializer runs at construction, so the listener already exists when onCreate
     * passes it to listField; the index argument is not used.
     */
    private MultiListField.ListFieldListener listener=new MultiListField.ListFieldListener(){

        @Override
        public void reFresh(int index) {
            ((CarWashListPresenter)mvpPresenter).loadCarWashes(listField.getPage(),listField.getPerPage());
        }

        @Override
        public void loadingMore(int index) {
            ((CarWashListPresenter)mvpPresenter).loadMoreCarWashes(listField.getPage(),listField.getPerPage());
        }
    };
    protected CarWashListPresenter buildPresenter(){
        return new CarWashListPresenter(this);
    }





    @Override
    public void showEmpty(boolean isEmpty) {
        ctHint.setVisibility(isEmpty?View.VISIBLE:View.GONE);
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
    public void hideLoadMore() {
        listField.startLoadingAnim();
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void showCarWashes(ArrayList washes) {
        listField.addData(washes);
    }

    @Override
    public void appendCarWashes(ArrayList washes) {
        listField.reSetData(washes);
    }


    @Override
    public void showLoading() {
        listField.refreshingAdapter();
    }


}
