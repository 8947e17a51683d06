/*
 * Searches for parking lots near a coordinate through PoiUtils and hands the results to
 * ParkingLotView as ApiBeanParkingLot objects. The constructor attaches the view, registers the
 * listener and starts PoiUtils. searchParkingLots then issues searches, whose results come back
 * through the listener, and release shuts PoiUtils down.
 */
package com.peltadex.cxbt.mvp.parking;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.bean.ApiBeanParkingLot;
import com.peltadex.cxbt.common.utils.map.poiutils.PoiUtils;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotPresenter extends MvpPresenter<ParkingLotView> {
    private PoiUtils poiUtils;
    public ParkingLotPresenter(ParkingLotView mvpView) {
        attachView(mvpView);
        poiUtils = new PoiUtils();
        poiUtils.addPoiListListener(poiListListener);
        poiUtils.onStart();
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor registers it.
     */
    private PoiUtils.PoiListListener poiListListener = new PoiUtils.PoiListListener() {
        @Override
        public void onGetPoiResult(List<PoiInfo> poiInfos) {
             mvpView.showParkingLots(toParkingLots(poiInfos));
        }

        @Override
        public void noRes() {
             // A search with no hits still reaches the view, as an empty list through the same
             // showParkingLots path.
             mvpView.showParkingLots(new ArrayList<ApiBeanParkingLot>());
        }

        @Override
        public void error() {
             mvpView.showError("附近加油站获取失败");
        }
    };

    /**
     * Each PoiInfo whose ApiBeanParkingLot constructor throws is logged and skipped, so only that
     * entry is lost; three infos with one failing give a two-item list.
     */
    private ArrayList<ApiBeanParkingLot> toParkingLots(List<PoiInfo> poiInfos){
        ArrayList<ApiBeanParkingLot> parkingLotList = new ArrayList<>();
        ApiBeanParkingLot parkingLot = null;
        for (PoiInfo poiInfo :
                poiInfos) {
            try {
                parkingLot = new ApiBeanParkingLot(poiInfo);
            }catch (Exception e){
                e.printStackTrace();
                // Resetting to null keeps the previous iteration's object from being added a
                // second time when construction fails.
                parkingLot = null;
            }
            if(parkingLot!=null){
                parkingLotList.add(parkingLot);
            }
        }
        return parkingLotList;
    }

    public void release() {
        poiUtils.onDestory();
    }

    public void searchParkingLots(LatLng latLng){
        poiUtils.poiParkingLot(latLng);
    }
}
