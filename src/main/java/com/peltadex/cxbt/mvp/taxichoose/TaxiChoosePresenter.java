/*
 * Backs a place-picking screen for a taxi trip. It keeps the current location, recent picks,
 * nearby places and search results in a TaxiChooseModel, and exposes three RecyclerView adapters
 * that read those lists directly. Typed text triggers POI searches through MapUtils, whose results
 * refill the model and notify the result adapter, while reverse geocoding fills the nearby list.
 * pointType decides which view methods run and, joined to historyKeyPrefix, forms the history key.
 * The create*Adapter methods must run before loading or searching, because the callbacks notify
 * those adapter fields.
 */
package com.peltadex.cxbt.mvp.taxichoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.model.TaxiChooseModel;
import com.peltadex.cxbt.ui.activity.taxi.ChooseLocPlaceActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaxiChoosePresenter extends MvpPresenter<ChooseLocView> {

    /**
     * Holds the lists the adapters read, so the screen updates by changing the model and then
     * calling notifyDataSetChanged.
     */
    private TaxiChooseModel model;

    /**
     * Set by the create*Adapter methods and null until then.
     */
    private Adapter recentAdapter;
    private Adapter nearbyAdapter;
    private Adapter resultAdapter;

    /**
     * Only the exact value "start" selects the start-point branches; every other value takes the
     * alternate branches.
     */
    private String pointType = "start";
    /**
     * Joined with pointType to form the history key; for example, the defaults give
     * "saved_key_taxistart".
     */
    private String historyKeyPrefix = "saved_key_taxi";

    private MapUtils mapUtils;
    /**
     * The last searched term, which the result adapter highlights in names and addresses.
     */
    private String keyword = "#";
    /**
     * Tracks whether the input box is empty, so that POI results arriving after the text is
     * cleared are discarded.
     */
    private boolean inputEmpty = true;

    public TaxiChoosePresenter(ChooseLocView view) {
        // POI search and geocoding are set up here, and destroy() releases them.
        attachView(view);
        model = new TaxiChooseModel();
        mapUtils = new MapUtils();
        mapUtils.initPoi();
        mapUtils.initGeo();
    }

    public void destroy() {
        mapUtils.destory();
    }

    /**
     * 更新当前位置
     */
    public void updateLocation(String lat, String lng) {
        // Missing coordinates stop here and leave the stored location unchanged.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            mvpView.showParseError();
            return;
        }
        // Non-numeric text makes parseDouble throw NumberFormatException, which is not caught
        // here.
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lng);
        model.setmLocation(new LatLng(latitude, longitude));
        // Initial data is requested only after the location is stored, because searchPoi and
        // locateCurrent read it.
        mvpView.loadInitialData();
    }

    /**
     * 设置上下地点标示
     */
    public void setPointType(String type) {
        pointType = type;
        if ("start".equals(pointType)) {
            mvpView.showRecentTitle();
        } else {
            mvpView.showNoNearby();
        }
    }

    /**
     * 设置历史记录键值前缀
     */
    public void setHistoryKey(String key) {
        // An empty or null key keeps the current prefix.
        if (!TextUtils.isEmpty(key)) {
            historyKeyPrefix = key;
        }
    }

    /**
     * 输入框文本变化回调
     */
    public void onSearchTextChanged(String s) {
        // Clearing the text sets inputEmpty first, so a search still in flight drops its results.
        if (TextUtils.isEmpty(s)) {
            inputEmpty = true;
            if ("start".equals(pointType)) {
                mvpView.showDefaultList();
            } else {
                mvpView.showRecentOnly();
            }
        } else {
            inputEmpty = false;
            // searchPoi runs before the icon update, and it shows the empty-address state itself
            // when no location is set.
            searchPoi(s);
            if ("start".equals(pointType)) {
                mvpView.showSearchIcon();
            } else {
                mvpView.showSearchIconAlt();
            }
        }
    }

    /**
     * 加载历史记录
     */
    public void loadRecents(Context context) {
        // Recents are read through SPHelper under prefix plus pointType, using the application
        // context.
        model.setRecents(SPHelper.newInstance(CXNTApplication.instance.getApplicationContext())
                .getTaxiHis(historyKeyPrefix + pointType));
        if (model.getRecents().size() == 0) {
            mvpView.hideRecent();
        } else {
            // Requires createRecentAdapter to have run, since recentAdapter is null before that.
            recentAdapter.notifyDataSetChanged();
            mvpView.showRecentHistory(model.getRecents());
        }
    }

    /**
     * 定位当前位置
     */
    public void locateCurrent() {
        // Only start points look up nearby places; for other point types this method does nothing.
        if ("start".equals(pointType)) {
            // Reads the stored location, so updateLocation must have succeeded first.
            mapUtils.reverseGeo(new LatLng(model.getmLocation().latitude, model.getmLocation().longitude));
            mapUtils.addGeoListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // A result with no POI list leaves the nearby list unchanged.
                    if (result.getPoiList() == null) {
                        return;
                    }
                    List<PoiInfo> located = new ArrayList<>();
                    List<PoiInfo> pois = result.getPoiList();
                    // POIs without coordinates are dropped, so each nearby entry carries a
                    // location.
                    for (PoiInfo poiInfo : pois) {
                        if (poiInfo.location != null) {
                            located.add(poiInfo);
                        }
                    }
                    model.setNearbys(located);
                    nearbyAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 搜索地点
     */
    public void searchPoi(String key) {
        // With no known location, no search is made and keyword is not updated.
        if (model.getmLocation() == null) {
            mvpView.showEmptyAddress();
            return;
        }
        keyword = key;
        // The listener registered here writes results to the model only while the input is
        // non-empty, and it checks mvpView before each view call.
        mapUtils.addPoiListener(new MapUtils.PoiListListener() {
            @Override
            public void onGetPoiResult(List<PoiInfo> list) {
                if (!inputEmpty) {
                    model.setResults(list);
                    resultAdapter.notifyDataSetChanged();
                    if (model.getResults().size() == 0) {
                        if (mvpView != null) {
                            mvpView.showNotFoundNearby();
                        }
                    } else {
                        if (mvpView != null) {
                            mvpView.showSearchResults();
                        }
                    }
                }
            }
        });
        if ("start".equals(pointType)) {
            // poiMode 0 searches around the current location with keyword; any other mode searches
            // a fixed city by name with the raw key.
            if (ChooseLocPlaceActivity.poiMode == 0) {
                mapUtils.poi(new LatLng(model.getmLocation().latitude,
                        model.getmLocation().longitude), keyword);
            } else {
                mapUtils.poi("包头", key);
            }
        } else {
            if (ChooseLocPlaceActivity.poiMode == 0) {
            // For non-start points the location search also passes 20000, which the start branch
            // does not pass.
            mapUtils.poi(new LatLng(model.getmLocation().latitude,
                    model.getmLocation().longitude), keyword, 20000);}
            else {
                mapUtils.poi("包头", key);
            }
        }
    }

    /**
     * 创建历史记录适配器
     */
    public Adapter createRecentAdapter(final Context context) {
        // All three adapters inflate the same item layout and differ only in the list they read
        // and the holder they create.
        recentAdapter = new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder type decides what a tap does: recents re-search, while nearby places
                // and search results finish the screen.
                View itemView = LayoutInflater.from(context).inflate(R.layout.wrapper_taxi_choose_start_item, parent, false);
                return new RecentHolder(itemView);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((PoiViewHolder) holder).nameText.setText(model.getRecents().get(position).name);
                ((PoiViewHolder) holder).addressText.setText(model.getRecents().get(position).address);
                ((PoiViewHolder) holder).addressText.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return model.getRecents().size();
            }
        };
        return recentAdapter;
    }

    /**
     * 创建附近地点适配器
     */
    public Adapter createNearbyAdapter(final Context context) {
        nearbyAdapter = new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(context).inflate(R.layout.wrapper_taxi_choose_start_item, parent, false);
                return new NearbyHolder(v);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((PoiViewHolder) holder).nameText.setText(model.getNearbys().get(position).name);
                ((PoiViewHolder) holder).addressText.setText(model.getNearbys().get(position).address);
            }

            @Override
            public int getItemCount() {
                return model.getNearbys().size();
            }
        };
        return nearbyAdapter;
    }

    /**
     * 创建搜索结果适配器
     */
    public Adapter createResultAdapter(final Context context) {
        resultAdapter = new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(context).inflate(R.layout.wrapper_taxi_choose_start_item, parent, false);
                return new ResultHolder(v);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((PoiViewHolder) holder).nameText.setText(StringUtils.string2redHtml(model.getResults().get(position).name,keyword));
                ((PoiViewHolder) holder).addressText.setText(StringUtils.string2redHtml(model.getResults().get(position).address, keyword));
            }

            @Override
            public int getItemCount() {
                return model.getResults().size();
            }
        };
        return resultAdapter;
    }

    /**
     * Base holder that looks up the name and address TextViews, which every adapter fills.
     */
    private class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView addressText;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_choose_start_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_choose_start_addr);
        }
    }

    /**
     * Tapping a search result reports it for history and then finishes the screen with it.
     */
    private class ResultHolder extends PoiViewHolder implements View.OnClickListener {
        public ResultHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A picked search result is recorded in history, under the same history key used by
            // loadRecents, before the screen finishes with it.
            mvpView.onPoiSelected(historyKeyPrefix + pointType, model.getResults().get(getAdapterPosition()));
            mvpView.finishWithPoi(model.getResults().get(getAdapterPosition()));
        }
    }

    private class NearbyHolder extends PoiViewHolder implements View.OnClickListener {
        public NearbyHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Nearby places follow the same order as search results, first recording under the
            // history key and then finishing with the place.
            mvpView.onPoiSelected(historyKeyPrefix + pointType, model.getNearbys().get(getAdapterPosition()));
            mvpView.finishWithPoi(model.getNearbys().get(getAdapterPosition()));
        }
    }

    private class RecentHolder extends PoiViewHolder implements View.OnClickListener {
        public RecentHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping a recent entry does not finish the screen; it puts the entry's name into the
            // input and reruns the search for that name.
            String s = model.getRecents().get(getAdapterPosition()).name;
            mvpView.setSearchText(s);
            searchPoi(s);
        }
    }
}
