/*
 * Drives a paged list through one presenter call, loadSubscribeBusList(pageIndex, pageSize), which
 * is started from three places: onResume, pull-to-refresh and load-more. Each caller sets
 * refreshing and pageIndex before the call. The presenter's reply in showSubscribeBusList or
 * showError reads refreshing to decide whether to replace the list, append to it or roll back the
 * page. The models list is shared with the adapter, so the screen's data changes in place.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.SubscribeBusModel;
import com.peltadex.cxbt.mvp.MvpFragment;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.bus.SubscribeBusListPresenter;
import com.peltadex.cxbt.mvp.bus.SubscribeBusListView;
import com.peltadex.cxbt.ui.adapter.BusSubscribeAdaper;
import com.peltadex.cxbt.ui.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of subscribed lines with pull-to-refresh and load-more. A load error replaces the
 * list with an empty view that offers two type buttons; on load-more, an error or an empty page
 * ends the loading and keeps the list.
 */
public class BusSubscribeFragment extends MvpFragment implements SubscribeBusListView, BusSubscribeAdaper.OnAdapterListener {

    @Bind(R.id.subscribe_recycler)
    RecyclerView rvSubscribe;
    @Bind(R.id.subscribe_swipe)
    SwipeRefreshView swipeRefreshView;
    @Bind(R.id.subscribe_empty_view)
    RelativeLayout emptyView;
    /**
     * Read once in afterCreate and truncated to int where it is used. It serves as both the pull
     * distance that starts a refresh and the spinner's end position.
     */
    float offset;
    /**
     * True means the next reply replaces models, and false means it appends. The flag starts true
     * to match the first load from onResume.
     */
    private boolean refreshing = true;
    /**
     * The adapter is built with this same list. Later clear and addAll calls are followed by
     * notifyDataSetChanged instead of a new adapter.
     */
    List<SubscribeBusModel> models = new ArrayList<>();
    private BusSubscribeAdaper adapter;
    private int pageSize = 10;
    /**
     * Pages are numbered from 1. Each load-more raises the number before its request, so two
     * load-mores after a refresh ask for page 3.
     */
    private int pageIndex = 1;
    private OnTypeSelectListener typeListener;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    protected SubscribeBusListPresenter buildPresenter() {
        return new SubscribeBusListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.subscribe_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        offset = getResources().getDimension(R.dimen.sw_offset);
        initViews();
    }

    /**
     * Reloads each time the fragment resumes, from page 1, replacing the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown here because this load starts without a pull gesture.
        showRefresh();
        refreshing = true;
        pageIndex = 1;
       ((SubscribeBusListPresenter) mvpPresenter).loadSubscribeBusList(pageIndex, pageSize);
    }

    private void initViews() {
        rvSubscribe.setLayoutManager(new LinearLayoutManager(mActivity));

        swipeRefreshView.setDistanceToTriggerSync((int) offset);
        swipeRefreshView.setProgressViewOffset(true, 0, (int) offset);
        // Nested scrolling lets the recycler inside pass scroll events to the swipe layout.
        swipeRefreshView.setNestedScrollingEnabled(true);
        swipeRefreshView.setColorSchemeResources(R.color.bg_common_blue_4a77c9);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // A refresh always starts again from page 1, whatever has been loaded so far.
                pageIndex = 1;
                ((SubscribeBusListPresenter) mvpPresenter).loadSubscribeBusList(pageIndex, pageSize);

            }
        });

        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                refreshing = false;
                // The page is raised before the request. showError lowers it again if the request
                // fails.
                pageIndex = pageIndex + 1;
                ((SubscribeBusListPresenter) mvpPresenter).loadSubscribeBusList(pageIndex, pageSize);
            }
        });
    }

    @Override
    public void showSubscribeBusList(List<SubscribeBusModel> data) {
        // A successful reply undoes the empty state that showError set after a failed refresh.
        emptyView.setVisibility(View.GONE);
        swipeRefreshView.setVisibility(View.VISIBLE);
        hideRefresh();
        if (refreshing) {
            // The list is cleared and refilled in place, not reassigned, so the adapter keeps
            // pointing at the same list.
            models.clear();
            models.addAll(data);
        } else {
            swipeRefreshView.setLoading(false);
            models.addAll(data);
        }

        if (adapter == null) {
            adapter = new BusSubscribeAdaper(mActivity, models);
            rvSubscribe.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The click listener is registered on every reply, not only when the adapter is first
        // created.
        adapter.addAdapterClickListener(this);
    }

    @Override
    public void showError(int code, String msg) {
        // hideRefresh runs on every error, so the spinner stops both after a failed refresh and
        // after a failed load-more.
        hideRefresh();
        if (!refreshing) {
            // The page past the end is not kept, so the next load-more asks for it again.
            swipeRefreshView.setLoading(false);
            pageIndex = pageIndex - 1;
            return;
        }
        // Only a failed refresh or a failed first load hides the list and shows the empty view
        // with the type buttons.
        swipeRefreshView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The layout is called only when its state really changes, and the same holds for showRefresh.
     */
    public void hideRefresh() {
        if (swipeRefreshView.isRefreshing())
            swipeRefreshView.setRefreshing(false);
    }

    public void showRefresh() {
        if (!swipeRefreshView.isRefreshing())
            swipeRefreshView.setRefreshing(true);
    }

    @Override
    public void onClick(int index) {
        Intent intent = new Intent(mActivity, BusSubscribeDetailActivity.class);
        // The index comes from the adapter, which shows this same list, so positions match as long
        // as no reply changes models in between.
        intent.putExtra("sub_bus_detail", models.get(index));
        startActivity(intent);
    }

    @OnClick(R.id.subscribe_empty_person_btn)
    void clickPersonBtn() {
        // Without a listener set through setTypeListener, the tap does nothing. The person button
        // sends "0".
        if (typeListener != null) {
            typeListener.onTypeSelected("0");
        }
    }

    @OnClick(R.id.subscribe_empty_team_btn)
    void clickTeamBtn() {
        // The team button sends "1".
        if (typeListener != null) {
            typeListener.onTypeSelected("1");
        }
    }

    public void setTypeListener(OnTypeSelectListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * The host sets this to learn which type the user picked from the empty view. The value is "0"
     * for the person button and "1" for the team button.
     */
    public interface OnTypeSelectListener {

        void onTypeSelected(String transType);
    }

}
