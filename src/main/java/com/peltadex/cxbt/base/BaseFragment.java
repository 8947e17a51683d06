/*
 * Base for fragments. Once the view exists, it binds it with ButterKnife and stores the host
 * activity. It then calls the subclass's afterCreate, followed by the optional initCommonBar hook.
 * Rx subscriptions added through addSubscription are cancelled in onDestroy, and judgeLogin sends
 * a logged-out user to the login screen with a back type.
 */
package com.peltadex.cxbt.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.ui.activity.user.LoginOldVersionActivity;
import com.peltadex.cxbt.ui.util.IMMLeaks;
import com.peltadex.cxbt.ui.util.UserHelper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract public class BaseFragment extends Fragment {
    /**
     * Set in onViewCreated, so it is null before the view exists; toastShow depends on it.
     */
    public Activity mActivity;

    private CompositeSubscription mCompositeSubscription;

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        // afterCreate runs after binding, so injected views can be used there, and before
        // initCommonBar.
        afterCreate(savedInstanceState);
        initCommonBar();
    }

    protected void initCommonBar(){}

    protected abstract void afterCreate( Bundle savedInstanceState);

    public void toastShow(int stringId) {
        Toast.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show();
    }

    public void toastShow( String content) {
        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancellation here comes after super.onDestroy, the reverse of the order in BaseActivity.
        onUnsubscribe();
        IMMLeaks.fixFocusedViewLeak(CXNTApplication.instance);
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        this.mCompositeSubscription.add(s);
    }

    /**
     * Disables the view and enables it again after 300 ms.
     */
    protected void dis4secs( final View view){
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        },300);
    }

    public boolean judgeLogin(Activity from){
        if(UserHelper.loginStatus(getActivity())){
            return true;
        }else{
            // Unlike BaseActivity.judgeLogin, there is no 300 ms debounce, so every call while
            // logged out starts a login screen.
            Intent toLogin = new Intent(getActivity(), LoginOldVersionActivity.class);
            toLogin.putExtra("intent_back_type",from.getClass().getName());
            startActivity(toLogin);
            return false;
        }
    }
}
