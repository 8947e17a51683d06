/*
 * Screen listing every evaluation of one shop, identified by the "id" intent extra. onCreate
 * installs the refresh and load-more listener and the presenter's adapter, then loads the first
 * page. The presenter reports back through the CarWashEvaluateView callbacks, which update the
 * list, the empty hint and toasts. Each request re-reads "id" from the intent and page and page
 * size from listField, so refresh and load-more ask for the same shop as the first load.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.carwash.CarWashEvaluatePresenter;
import com.peltadex.cxbt.mvp.carwash.CarWashEvaluateView;
import com.peltadex.cxbt.ui.view.listfield.MultiListField;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CarWashAllEvaluateActivity extends MvpActivity implements CarWashEvaluateView {
    @Bind(R.id.ct_no_hint)
    LinearLayout ctHint;
    @Bind(R.id.list_field)
    MultiListField listField;
    /**
     * Every presenter call casts mvpPresenter to CarWashEvaluatePresenter, so an override of
     * buildPresenter must return that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_evaluate);
        defaultToolbar("全部评论");
        listField.setOnListener(listener);
        listField.addAdapter(((CarWashEvaluatePresenter)mvpPresenter).createAdapter(this));
        // Adapter 0 is the only adapter added, and it is selected before the first load is
        // requested.
        listField.switch2Adapter(0);
        ((CarWashEvaluatePresenter)mvpPresenter).
                loadEvaluates(getIntent().getStringExtra("id"),listField.getPage(),listField.getPerPage());

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause for the analytics library.
        MobclickAgent.onPageStart("全部评论");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全部评论");
    }

    /**
     * Created at construction, before onCreate passes it to listField; the index argument is not
     * used.
     */
    private MultiListField.ListFieldListener listener=new MultiListField.ListFieldListener(){
        @Override
        public void reFresh(int index) {
            ((CarWashEvaluatePresenter)mvpPresenter).
                    loadEvaluates(getIntent().getStringExtra("id"),listField.getPage(),listField.getPerPage());
        }

        @Override
        public void loadingMore(int index) {
            ((CarWashEvaluatePresenter)mvpPresenter).
                    loadMoreEvaluates(getIntent().getStringExtra("id"),listField.getPage(),listField.getPerPage());
        }
    };
    protected CarWashEvaluatePresenter buildPresenter(){
        return new CarWashEvaluatePresenter(this);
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
    public void hideEvaluateLoading() {
        listField.startLoadingAnim();

    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void showEvaluates(ArrayList evaluates) {
        listField.addData(evaluates);
    }

    @Override
    public void appendEvaluates(ArrayList evaluates) {
        listField.reSetData(evaluates);
    }


    /**
     * Ignores the total; this screen shows no count.
     */
    @Override
    public void showEvaluateTotal(String total) {

    }
}
