/*
 * Base Fragment that inflates getLayoutId() once and reuses that view through a WeakReference
 * across view recreations. It creates a new presenter in onViewCreated and detaches it in
 * onDestroyView. Like MvpActivity, it uses a "0"/"1" entry in AppConstants.API_KEY_MANAGER_MAP
 * under its class name to decide whether onResume calls update, but it removes that entry in
 * onDestroy.
 */
package com.peltadex.cxbt.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltadex.cxbt.base.BaseFragment;
import com.peltadex.cxbt.common.AppConstants;

import java.lang.ref.WeakReference;

public abstract class MvpFragment<P extends MvpPresenter> extends BaseFragment {

    protected boolean isActExisting = false;
    protected P mvpPresenter;
    protected WeakReference<View> mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActExisting = true;
        AppConstants.API_KEY_MANAGER_MAP.put(getClass().getName(), "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before onCreate, or after onDestroy, this returns an empty placeholder View and does not
        // inflate the layout.
        if (!isActExisting) {
            return new View(getActivity());
        }
        Log.e("test11", "onCreateView: ");
        // The layout is inflated again only when there is no cached view or the garbage collector
        // has cleared the weak reference.
        if (mRootView == null || mRootView.get() == null) {
            View view = inflater.inflate(getLayoutId(), container, false);
            mRootView = new WeakReference<>(view);
        } else {
            // A View can have only one parent, so the cached view is removed from its old parent;
            // adding it to the new container would otherwise throw IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        // The fragment does not hold the view strongly, so whatever attaches it keeps it alive.
        return mRootView.get();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparing from the "1" literal also handles a missing entry, which can happen because
        // onDestroy removes it.
        if ("1".equals(AppConstants.API_KEY_MANAGER_MAP.get(getClass().getName()))) {
            mvpPresenter.update();
        }
    }

    @Override
    public void onDestroy() {
        Log.e("test11", "onDestroy: ");
        super.onDestroy();
        isActExisting = false;
        // Removing the entry means a later instance of this class starts again from the "0"
        // written in onCreate.
        AppConstants.API_KEY_MANAGER_MAP.remove(getClass().getName());
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh presenter is built each time the view is created, so a recreated view never
        // reuses one that was already detached.
        mvpPresenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("test11", "onDestroyView: ");
        // Null check covers a view destroyed before onViewCreated ever assigned a presenter.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

}
