/*
 * Finds gas stations near a point through PoiUtils, turns the POI results into station beans held
 * in TodayOilPriceModel, and shows them. The constructor registers the listener and starts
 * PoiUtils, and onDestory stops it, so a search only works between the two. selectStation records
 * the index that showRoute later reads. Because selectedIndex starts at 0, showRoute before any
 * selection routes to the first station.
 */
package com.peltadex.cxbt.mvp.oilprice;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanOilStation;
import com.peltadex.cxbt.common.utils.map.poiutils.PoiUtils;
import com.peltadex.cxbt.model.TodayOilPriceModel;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class OilStationPresenter extends MvpPresenter<OilStationView> {

    private final TodayOilPriceModel oilPriceModel;
    private final PoiUtils poiUtils;
    /**
     * Index into the model's station list. It is not reset when a new search replaces the list.
     */
    private int selectedIndex = 0;

    public OilStationPresenter(OilStationView view) {
        attachView(view);
        this.oilPriceModel = new TodayOilPriceModel();
        this.poiUtils = new PoiUtils();
        // Field initializers run before the constructor body, so poiListener is already assigned
        // when it is registered here.
        poiUtils.addPoiListListener(poiListener);
        this.poiUtils.onStart();
    }

    private final PoiUtils.PoiListListener poiListener = new PoiUtils.PoiListListener() {

        @Override
        public void onGetPoiResult(List<PoiInfo> infoList) {
            // A null result is ignored, so the previous stations stay in the model and on screen.
            if(infoList!=null) {
                oilPriceModel.setStations(convertToStations(infoList));
                mvpView.showStations(oilPriceModel.getStations());
            }
        }

        @Override
        public void noRes() {
            // No results and errors both clear the list, so a stale station list is never kept
            // after a failed search. Only an error also shows a message.
            oilPriceModel.setStations(new ArrayList<ApiBeanOilStation>());
            mvpView.showStations(oilPriceModel.getStations());
        }

        @Override
        public void error() {
            oilPriceModel.setStations(new ArrayList<ApiBeanOilStation>());
            mvpView.showStations(oilPriceModel.getStations());
            mvpView.showMessage("接口请求失败");
        }
    };

    @Override
    public void onDestory() {
        super.onDestory();
        poiUtils.onDestory();
    }

    public void searchOilStations(LatLng point) {
        poiUtils.poiOilStation(point);
    }

    /**
     * A POI whose conversion throws is skipped after its stack trace is printed. The result can
     * therefore be shorter than the input (5 POIs with one failure give 4 stations), and view
     * indices refer to this converted list.
     */
    private ArrayList<ApiBeanOilStation> convertToStations(List<PoiInfo> infoList){
        ArrayList<ApiBeanOilStation> list =new ArrayList<>();
        for (PoiInfo info:infoList){
            ApiBeanOilStation station=null;
            try {
                station = new ApiBeanOilStation(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (station!=null){
                list.add(station);
            }
        }
        return list;
    }

    /**
     * The index must be within the current station list, because get is called directly.
     */
    public void selectStation(int index) {
        selectedIndex = index;
        mvpView.showStationDetail(this.oilPriceModel.getStations().get(index));
        onStationSelected(index);
    }

    private void onStationSelected(int index) {
    }

    public void showRoute(LatLng startPoint) {
        ApiBeanOilStation station = oilPriceModel.getStations().get(selectedIndex);
        // Station coordinates are stored as strings and parsed here; a non-numeric value makes
        // parseDouble throw.
        LatLng endPoint = new LatLng(Double.parseDouble(station.getLat()),Double.parseDouble(station.getLon()));
        mvpView.showRoute(startPoint, "起点", endPoint, station.getAddress());
    }
}
