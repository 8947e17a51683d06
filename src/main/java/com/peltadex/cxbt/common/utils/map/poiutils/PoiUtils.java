/*
 * Runs Baidu point-of-interest searches around a point or within a city, plus bus-line detail
 * lookups, and hands the filtered results to caller-supplied listeners. onStart creates the shared
 * PoiSearch. Each search method installs its own result handler on it and then starts the query
 * using the public paging fields. onDestory releases the search object and drops both listeners.
 * Listeners are single slots: the add methods fill an empty slot only, and the reset methods
 * overwrite it.
 */
package com.peltadex.cxbt.common.utils.map.poiutils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peltadex.cxbt.common.utils.map.IMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点的查询
 */
public class PoiUtils implements IMap {

    /**
     * Null until onStart; the search methods dereference it without a check, so onStart must run
     * first, and again after onDestory.
     */
    protected PoiSearch mPoiSearch = null;

    protected PoiListListener mPoiListener = null;
    protected PoiBusLineDetailListener poiBusLineDetailListener;

    /**
     * Page index, page size and search radius are read by each query at call time; callers page by
     * changing poiPage before the next call.
     */
    public int poiPage = 0;
    public int perPage = 15;
    public int radius = 5000;

    @Override
    public void onStart() {
        mPoiSearch = PoiSearch.newInstance();
    }

    @Override
    public void onDestory() {
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = null;

        // Listeners are cleared too, so the add methods accept new listeners afterwards.
        mPoiListener = null;
        poiBusLineDetailListener = null;
    }

    /**
     * 设置每页显示个数
     *
     * @param perPage 每页个数
     */
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * 查找周边
     *
     * @param ll      中心点
     * @param keyword 搜索关键字
     */
    public void poiNearBy(LatLng ll, String keyword) {
        // PoiSearch holds one result handler, so each call replaces the one installed by
        // poiBusLine or by an earlier call.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                List<PoiInfo> poiInfoList = new ArrayList<>();
                if (result != null && result.getAllPoi() != null) {
                    for (PoiInfo poiInfo : result.getAllPoi()) {
                        // Entries lacking a location are dropped; for example, 15 results with 3
                        // lacking one deliver 12, and if all lack one the listener gets noRes.
                        if (poiInfo.location != null) {
                            poiInfoList.add(poiInfo);
                        }
                    }
                }

                // With no listener set, results are discarded silently.
                if (mPoiListener != null) {
                    if (poiInfoList.size() > 0) {
                        mPoiListener.onGetPoiResult(poiInfoList);
                    } else {
                        mPoiListener.noRes();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchNearby(
                new PoiNearbySearchOption().location(ll).keyword(keyword).pageCapacity(perPage).pageNum(poiPage).radius(radius)
        );
    }

    /**
     * 在城市内搜索公交及地铁线路
     *
     * @param baiduMap 地图（未使用）
     * @param city     城市
     * @param poi      线路地点
     */
    public void poiBusLine(BaiduMap baiduMap, String city, String poi) {
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (mPoiListener != null) {
                    // Unlike poiNearBy, noRes fires only when the result or its list is null; a
                    // page with no bus or subway lines delivers an empty list to onGetPoiResult.
                    if (poiResult != null && poiResult.getAllPoi() != null) {
                        ArrayList<PoiInfo> filterList = new ArrayList<>();
                        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                            // Keeps only bus and subway line entries; for example, 10 results of
                            // which 2 are lines deliver a list of 2.
                            if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                                filterList.add(poiInfo);
                            }
                        }
                        mPoiListener.onGetPoiResult(filterList);
                    } else {
                        mPoiListener.noRes();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .pageNum(poiPage).pageCapacity(perPage).city(city).keyword(poi));
    }

    /**
     * 获取公交线路详情
     *
     * @param mCurrentCity 城市
     * @param uid          公交线路id
     */
    public void poiBusLineDetail(String mCurrentCity, String uid) {
        // A new BusLineSearch is created per call, independent of mPoiSearch, so this path does
        // not depend on onStart.
        BusLineSearch busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
            @Override
            public void onGetBusLineResult(BusLineResult busLineResult) {
                if (poiBusLineDetailListener != null) {
                    // The result is forwarded unchanged, with no null or error check, and only to
                    // the detail listener.
                    poiBusLineDetailListener.busLineDetail(busLineResult);
                }
            }
        });
        busLineSearch.searchBusLine((new BusLineSearchOption().city(mCurrentCity).uid(uid)));
    }

    /**
     * 周边停车场
     *
     * @param ll 中心点
     */
    public void poiParkingLot(LatLng ll) {
        // This and poiOilStation are fixed-keyword wrappers over poiNearBy, so they share its
        // handler, its filtering and the current poiPage, perPage and radius.
        poiNearBy(ll, "停车场");
    }

    /**
     * 周边加油站
     *
     * @param ll 中心点
     */
    public void poiOilStation(LatLng ll) {
        poiNearBy(ll, "加油站");
    }


    /**
     * 重新设置兴趣点监听器，原监听器被替换
     *
     * @param poiListener 新的监听器
     */
    public void resetPoiListListener(PoiListListener poiListener) {
        // Overwrites whatever listener is set, null included, unlike addPoiListListener.
        this.mPoiListener = poiListener;
    }

    /**
     * 重新设置公交线路详情监听器，原监听器被替换
     *
     * @param poiBusLineDetailListener 新的监听器
     */
    public void resetPoiBusLineDetailListener(PoiBusLineDetailListener poiBusLineDetailListener) {
        this.poiBusLineDetailListener = poiBusLineDetailListener;
    }

    /**
     * 添加兴趣点监听器，若之前的已设置则返回 false
     *
     * @param poiListener 监听器
     */
    public boolean addPoiListListener(PoiListListener poiListener) {
        // Returns true only when the slot was empty and the new listener was stored; for example,
        // adding A then B returns true then false and keeps A, until a reset or onDestory.
        boolean tip = true;
        if (mPoiListener != null) {
            tip = false;
        } else {
            mPoiListener = poiListener;
        }
        return tip;
    }

    /**
     * 添加公交线路详情监听器，若之前的已设置则返回 false
     *
     * @param poiBusLineDetailListener 监听器
     */
    public boolean addPoiBusLineDetailListener(PoiBusLineDetailListener poiBusLineDetailListener) {
        boolean tip = true;
        // Same single-slot rule as addPoiListListener, applied to the bus-line detail listener.
        if (this.poiBusLineDetailListener != null) {
            tip = false;
        } else {
            this.poiBusLineDetailListener = poiBusLineDetailListener;
        }
        return tip;
    }

    /**
     * Poi搜索监听器
     */
    public interface PoiListListener {

        /**
         * 获得兴趣结果
         */
        void onGetPoiResult(List<PoiInfo> poiInfos);

        /**
         * 无结果
         */
        void noRes();

        /**
         * 错误
         */
        void error();
    }

    /**
     * Poi公交线路搜索监听器
     */
    public interface PoiBusLineDetailListener {

        /**
         * 获得公交线路详情
         */
        void busLineDetail(BusLineResult busLineResult);

        /**
         * 无结果
         */
        void noRes();

        /**
         * 错误
         */
        void error();
    }

}
