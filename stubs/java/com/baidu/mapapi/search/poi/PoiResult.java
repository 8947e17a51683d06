// Stand-in for the Baidu search SDK class com.baidu.mapapi.search.poi.PoiResult: one page of the
// places a POI search found; getAllPoi is null when nothing was found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private List<PoiInfo> pois;
    private int totalPoiNum;
    private int currentPageNum;
    private int totalPageNum;

    PoiResult(List<PoiInfo> pois, int totalPoiNum, int currentPageNum, int totalPageNum) {
        this.error = pois == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        this.pois = pois;
        this.totalPoiNum = totalPoiNum;
        this.currentPageNum = currentPageNum;
        this.totalPageNum = totalPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
}
