/*
 * Holds the state of a taxi booking: current location, start and end places, user, an API key
 * string, the current TaxiStatusBean and a list of DriverBean entries. Status updates replace the
 * status bean through refreshStatus and carry over its uid. Driver GPS updates are written into
 * that same status bean, and getDriverPhone reads the car phone from it.
 */
package com.peltadex.cxbt.model;

import android.text.TextUtils;

import com.peltadex.cxbt.bean.DriverBean;
import com.peltadex.cxbt.bean.TaxiPlaceBean;
import com.peltadex.cxbt.bean.TaxiStatusBean;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.apibean.ApiBeanTaxiDriverLatlng;

import java.util.ArrayList;
import java.util.List;

public class TaxiMainModel {


    private TaxiPlaceBean mLocation;
    public TaxiPlaceBean getmLocation() {
        return mLocation;
    }
    public void setmLocation(TaxiPlaceBean mLocation) {
        this.mLocation = mLocation;
    }
    public TaxiPlaceBean getStartPlace() {
        return startPlace;
    }
    public void setStartPlace(TaxiPlaceBean startPlace) {
        this.startPlace = startPlace;
    }
    public TaxiPlaceBean getEndPlace() {
        return endPlace;
    }
    public void setEndPlace(TaxiPlaceBean endPlace) {
        this.endPlace = endPlace;
    }
    private TaxiPlaceBean startPlace;
    private TaxiPlaceBean endPlace;
    private User user;

    private String API_KEY;

    /**
     * Starts as an empty bean rather than null, so the refresh methods can read and write it
     * before any status arrives.
     */
    private TaxiStatusBean status =new TaxiStatusBean();

    private List<DriverBean> driverBeen = new ArrayList<DriverBean>();

    public User getUser() {
        return user;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public String getAPI_KEY() {
        return API_KEY;
    }
    public void setAPI_KEY(String aPI_KEY) {
        API_KEY = aPI_KEY;
    }
    public TaxiStatusBean getStatus() {
        return status;
    }
    public void setStatus(TaxiStatusBean status) {
        this.status = status;
    }
    /**
     * The incoming bean takes the uid of the current bean before it replaces it, so an update that
     * lacks the uid keeps the existing one. The argument is changed in place and must not be null.
     */
    public void refreshStatus(TaxiStatusBean status) {
        status.setTaUid(this.status.getTaUid());
        this.status = status;
    }
  /**
   * Changes only the status string of the current bean and leaves its other fields as they were.
   */
  public  void refreshStatus(String str) {
	    status.setTaStatus(str);
	}

    public List<DriverBean> getDriverBeen() {
        return driverBeen;
    }
    public void setDriverBeen(List<DriverBean> driverBeen) {
        this.driverBeen = driverBeen;
    }
    public void clearDriverBean(){
        this.driverBeen.clear();
    }

    /**
     * 通过接口刷新司机车的信息
     * 刷新成功返回 true
     * */
    public boolean refreshDriverLocation(ApiBeanTaxiDriverLatlng bean){
        boolean isSuccess = false;
        // Latitude and longitude must both be non-empty. If either is missing, nothing is written,
        // false is returned, and the last known position stays in the status.
        if(bean!=null&&!TextUtils.isEmpty(bean.getTA_CAR_GPS_LAT())&&!TextUtils.isEmpty(bean.getTA_CAR_GPS_LON())){
            status.setTaCarGpsLat(bean.getTA_CAR_GPS_LAT());
            status.setTaCarGpsLon(bean.getTA_CAR_GPS_LON());
            isSuccess = true;
        }
        return isSuccess;
    }
    /**
     * 获取司机的电话
     * */
    public String getDriverPhone() throws Exception{
        String phone ="";
        // A null or empty phone throws instead of returning "", so callers must catch Exception.
        if(TextUtils.isEmpty(status.getTaCarphone())){
            throw new Exception("司机电话为空");
        }else{
            phone = status.getTaCarphone();
        }
        return phone;
    }



}
