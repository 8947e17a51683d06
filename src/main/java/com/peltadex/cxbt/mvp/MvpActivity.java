/*
 * Base Activity that creates its presenter in onCreate and calls the presenter's onCreate before
 * the superclass onCreate runs. It also writes "0" under its class name in
 * AppConstants.API_KEY_MANAGER_MAP, and onResume asks the presenter to update only when that entry
 * reads "1".
 */
package com.peltadex.cxbt.mvp;

import android.os.Bundle;

import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.AppConstants;

public abstract class MvpActivity<P extends MvpPresenter> extends BaseActivity {

    protected boolean bActExisting = false;
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bActExisting = true;
        // Subclasses must return a non-null presenter, because it is used straight away.
        mvpPresenter = createPresenter();
        mvpPresenter.onCreate();
        // The key is the concrete subclass name, so all instances of one Activity class share a
        // single entry, and each creation resets it to "0".
        AppConstants.API_KEY_MANAGER_MAP.put(getClass().getName(),"0");
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        // equals is called on the stored value, so this relies on the entry written in onCreate
        // still being present.
        if (AppConstants.API_KEY_MANAGER_MAP.get(getClass().getName()).equals("1")) {
            mvpPresenter.update();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initCommonBar();
    }

    /**
     * Empty hook that runs each time the window is attached, after the superclass handling;
     * subclasses override it to set up their bar.
     */
    protected void initCommonBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bActExisting = false;
        mvpPresenter.onDestory();
        if (mvpPresenter != null) {
            // Detaching clears the presenter's view and cancels its subscriptions, so no callback
            // reaches this Activity after it is destroyed.
            mvpPresenter.detachView();
        }
    }
}
