/*
 * Keeps histories, reminders, collected routes and a few single values in one private
 * SharedPreferences file named by SP_NAME, separate from the file PreferenceHelper uses. Each
 * collection is stored as one Gson JSON string under its own key. Changing a collection therefore
 * means reading and parsing the whole structure, changing it in memory and writing it all back
 * with commit(). Callers get the shared instance from newInstance, which keeps the first Context
 * it receives in a static field that the methods here use.
 */
package com.peltadex.cxbt.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.bean.BusTransWaysBean;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.bean.TransSearHisSaveBean;
import com.peltadex.cxbt.bean.apibean.BusLineReminderBean;
import com.peltadex.cxbt.ui.util.UserHelper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences的帮助类
 */

public class SPHelper {
    /**
     * Set only by the first newInstance call; a Context passed in later calls is ignored.
     */
    private static Context context;
    private final String SP_NAME = "cxnt_";
    private static SPHelper instance = null;
    private final String CHEPIAO_SEARCH_HIS = "search_his";
    private final String TRANS_SEARCH_HIS = "trans_search_his";
    /**
     * One cap shared by the taxi address history and the transfer search history.
     */
    private final int TAXI_START_SEARCH_HIS_NUM = 3;
    public static final int CHEPIAO_NUM_SEARCH_HIS = 3;

    public SPHelper() {

    }

    public static SPHelper newInstance(Context mContext) {
        // Objects made with the public constructor share this static context, so they work only
        // after newInstance has set it.
        if (instance == null) {
            instance = new SPHelper();
            context = mContext;
        }
        return instance;
    }


    /**
     * 添加车票历史浏览
     *
     * @param from 出发地
     * @param to   目的地
     */
    public boolean addSearchHis(PlaceBean from, PlaceBean to) {
        // getSearchHis returns an empty list, not null, when nothing is stored.
        ArrayList<Map<String, PlaceBean>> arrayList = getSearchHis();
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        Map<String, PlaceBean> map = new HashMap();
        map.put("from", from);
        map.put("to", to);
        // A route already present is not added again, and the method returns false.
        if (containsMaps(arrayList, map)) {
            return false;
        }
        ArrayUtils arrayUtils = new ArrayUtils();
        // The list is turned into an Integer-keyed map and handed to ArrayUtils.addIntoMap with
        // CHEPIAO_NUM_SEARCH_HIS as its limit; the resulting map, not a list, is what gets stored.
        Map<Integer, Map<String, PlaceBean>> m = arrayUtils.array2Map(arrayList);
        Map<Integer, Map<String, PlaceBean>> newMap = arrayUtils.addIntoMap(m, map, CHEPIAO_NUM_SEARCH_HIS);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(CHEPIAO_SEARCH_HIS, new Gson().toJson(newMap)).commit();
        return true;
    }

    /**
     * 获取车票历史浏览
     */
    public ArrayList<Map<String, PlaceBean>> getSearchHis() {
        ArrayList<Map<String, PlaceBean>> arrayList = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String searchs = sp.getString(CHEPIAO_SEARCH_HIS, null);
        if (TextUtils.isEmpty(searchs)) {
            arrayList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Map<String, PlaceBean>>>() {
            }.getType();
            // Gson writes map keys as JSON strings, so the Integer-keyed map saved by addSearchHis
            // comes back here with String keys before map2Array turns it into a list.
            Map<String, Map<String, PlaceBean>> map = gson.fromJson(searchs, type);
            arrayList = new ArrayUtils().map2Array(map);
        }
        return arrayList;
    }

    public void delSearchHis(int index) {

    }

    private boolean containsMaps(ArrayList<Map<String, PlaceBean>> list, Map<String, PlaceBean> map) {
        PlaceBean from = map.get("from");
        PlaceBean to = map.get("to");
        for (Map<String, PlaceBean> m : list) {
            PlaceBean f = m.get("from");
            PlaceBean t = m.get("to");
            // Entries match only when both ends compare as equal by PlaceBean.compareTo; direction
            // matters, so A-to-B and B-to-A are separate entries.
            if (f.compareTo(from) == 0 && t.compareTo(to) == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 出租车地址搜索历史记录
     *
     * @param from type
     * @param to   地址
     */
    public void addTaxiHis(String from, PoiInfo to) {
        List<PoiInfo> tmp = new LinkedList<>();
        // The from string is itself the preference key, so each type keeps its own list in the
        // same file as the other keys here.
        List<PoiInfo> arrayList = getTaxiHis(from);
        // Entries are matched on PoiInfo.name alone, so a second place with the same name is not
        // added.
        if (contains(arrayList, to)) {
            return;
        }
        // The newest address goes first and at most TAXI_START_SEARCH_HIS_NUM are kept: with [A,
        // B, C] stored, adding D gives [D, A, B]; with [A] stored, adding B gives [B, A].
        if (arrayList.size() < TAXI_START_SEARCH_HIS_NUM) {
            tmp.add(to);
            tmp.addAll(arrayList);
        } else {
            tmp.add(to);
            for (int i = 0; i < TAXI_START_SEARCH_HIS_NUM - 1; i++) {
                tmp.add(arrayList.get(i));
            }
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(from, new Gson().toJson(tmp)).commit();
    }

    private boolean contains(List<PoiInfo> list, PoiInfo poiInfo) {
        for (PoiInfo info : list) {
            if (info.name.equals(poiInfo.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取历史记录
     *
     * @param from type
     */
    public List<PoiInfo> getTaxiHis(String from) {
        List<PoiInfo> tmp = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String searchs = sp.getString(from, null);
        if (TextUtils.isEmpty(searchs)) {
            tmp = new ArrayList<>();
        } else {
            // Gson builds a LinkedList for this TypeToken, and its elements are copied into the
            // ArrayList returned; a missing key gives an empty list.
            tmp.addAll((LinkedList<PoiInfo>) new Gson().fromJson(searchs, new TypeToken<LinkedList<PoiInfo>>() {
            }.getType()));
        }
        return tmp;
    }

    /**
     * 查询公交换乘历史记录
     */
    public List<TransSearHisSaveBean> queryTransSearchHis() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String searchs = sp.getString(TRANS_SEARCH_HIS, null);
        if (TextUtils.isEmpty(searchs)) {
            return new ArrayList<>();
        } else {
            // Each call parses a fresh list, so changing it does not touch storage until
            // insertTransSearchHis writes it back.
            return new Gson().fromJson(searchs, new TypeToken<ArrayList<TransSearHisSaveBean>>() {
            }.getType());
        }
    }

    public void insertTransSearchHis(TransSearHisSaveBean data) {
        List<TransSearHisSaveBean> tmp = queryTransSearchHis();
        if (containsTransHis(tmp, data)) {
            return;
        }
        // Appends until three are stored, then drops the oldest at index 0. For example,
        // [A, B, C] plus D becomes [B, C, D], and a following E gives [C, D, E].
        if (tmp.size() < TAXI_START_SEARCH_HIS_NUM) {
            tmp.add(data);
        } else {
            tmp.remove(0);
            tmp.add(data);
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(TRANS_SEARCH_HIS, new Gson().toJson(tmp)).commit();
    }

    private boolean containsTransHis(List<TransSearHisSaveBean> lists, TransSearHisSaveBean data) {
        for (TransSearHisSaveBean item : lists) {
            // Two searches count as the same when both getStart() and getEnd() are equal by
            // equals().
            if (item.getStart().equals(data.getStart()) && item.getEnd().equals(data.getEnd())) {
                return true;
            }
        }
        return false;
    }


    //-------------------------------------------------公交提醒------------------------------------------

    private final String BUS_REMINDER = "sp_data_bus_reminder";

    /**
     * 插入公交站点提醒
     */
    public void insertBusReminder(BusLineReminderBean busLineReminderBean) {
        Map<String, BusLineReminderBean> map = getBusReminder();
        // The key comes from StringUtils.generateReminderId with the bean's id and up/down flag,
        // so a reminder with the same pair replaces the earlier one instead of adding a second
        // entry.
        map.put(StringUtils.generateReminderId(busLineReminderBean.getId(), busLineReminderBean.getIsUpDown()), busLineReminderBean);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(BUS_REMINDER, new Gson().toJson(map)).commit();
    }

    /**
     * 获取公交站点提醒
     */
    public Map<String, BusLineReminderBean> getBusReminder() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String searchs = sp.getString(BUS_REMINDER, "");
        Map<String, BusLineReminderBean> map;
        if (TextUtils.isEmpty(searchs)) {
            map = new HashMap<>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, BusLineReminderBean>>() {
            }.getType();
            // Stored text that parses to JSON null makes Gson return null, which is replaced by an
            // empty map so callers can always put into the result.
            map = gson.fromJson(searchs, type);
            if (map == null) {
                map = new HashMap<>();
            }
        }
        return map;
    }


    /**
     * 删除公交线路提醒
     *
     * @param reminderId 提醒id
     */
    public void deleteBusLineReminder(String reminderId) {
        // Locking the singleton keeps this read-modify-write of the whole reminder map from
        // interleaving with editBusLineReminder on another thread.
        synchronized (this) {
            Map<String, BusLineReminderBean> map = getBusReminder();
            if (map.get(reminderId) != null) {
                map.remove(reminderId);
                SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                sp.edit().putString(BUS_REMINDER, new Gson().toJson(map)).commit();
            }
        }
    }

    /**
     * 修改公交线路提醒
     *
     * @param reminderId 提醒id
     */
    public void editBusLineReminder(BusLineReminderBean busLineReminderBean, String reminderId) {
        synchronized (this) {
            Map<String, BusLineReminderBean> map = getBusReminder();
            // Only an existing reminder is replaced and an unknown reminderId is ignored; the bean
            // goes under the given reminderId, not under an id recomputed from its fields.
            if (map.get(reminderId) != null) {
                map.put(reminderId, busLineReminderBean);
                SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                sp.edit().putString(BUS_REMINDER, new Gson().toJson(map)).commit();
            }
        }
    }

    //-------------------------------------------------公交提醒------------------------------------------


    //-----------------------------------------------公交线路收藏-----------------------------------------

    private final String SP_CITY_BUS_TRANS = "sp_data_bus_trans";

    /**
     * 单条插入
     */
    public boolean saveCollectedTransLine(String cityOrRegionId, BusTransWaysBean busTransWaysBean) {
        // Returns false without writing when an equal route, by BusTransWaysBean.compareTo, is
        // already collected for this city.
        if (containsCollectedTransLines(cityOrRegionId, busTransWaysBean)) {
            return false;
        }
        Map<String, ArrayList<BusTransWaysBean>> map = queryCollectMaps();
        ArrayList<BusTransWaysBean> arrayList = map.get(cityOrRegionId);
        // The first route for a city starts a new list, which is then put into the map under that
        // city id.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        arrayList.add(busTransWaysBean);
        map.put(cityOrRegionId, arrayList);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(SP_CITY_BUS_TRANS, new Gson().toJson(map)).commit();
        return true;
    }

    public boolean containsCollectedTransLines(String cityOrRegionId, BusTransWaysBean busTransWaysBean) {
        ArrayList<BusTransWaysBean> arrayList = queryCollectedTransLines(cityOrRegionId);
        for (int i = 0; i < arrayList.size(); i++) {
            if (busTransWaysBean.compareTo(arrayList.get(i)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找指定城市的收藏
     */
    public ArrayList<BusTransWaysBean> queryCollectedTransLines(String cityOrRegionId) {
        Map<String, ArrayList<BusTransWaysBean>> map = queryCollectMaps();
        ArrayList<BusTransWaysBean> arrayList = map.get(cityOrRegionId);
        // An unknown city gives a new empty list; a known city gives a list from a freshly parsed
        // map, so changing it does not change storage.
        if (arrayList == null) {
            return new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * 查找所有城市的收藏
     */
    public Map<String, ArrayList<BusTransWaysBean>> queryCollectMaps() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String searchs = sp.getString(SP_CITY_BUS_TRANS, "");
        Map<String, ArrayList<BusTransWaysBean>> map;
        if (TextUtils.isEmpty(searchs)) {
            map = new HashMap<>();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, ArrayList<BusTransWaysBean>>>() {
            }.getType();
            map = gson.fromJson(searchs, type);
            if (map == null) {
                map = new HashMap<>();
            }
        }
        return map;
    }

    public boolean deleteCollectedTransLine(String cityOrRegionId, BusTransWaysBean busTransWaysBean) {
        // The method returns true whether or not a route was found and removed.
        if (containsCollectedTransLines(cityOrRegionId, busTransWaysBean)) {
            Map<String, ArrayList<BusTransWaysBean>> map = queryCollectMaps();
            ArrayList<BusTransWaysBean> arrayList = map.get(cityOrRegionId);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            for (int i = 0; i < arrayList.size(); i++) {
                if (busTransWaysBean.compareTo(arrayList.get(i)) == 0) {
                    arrayList.remove(i);
                    // Stepping i back after remove re-checks the element that slid into slot i, so
                    // every matching route goes: deleting X from [X, X, Y] removes index 0 twice
                    // and leaves [Y].
                    i--;
                }
            }
            map.put(cityOrRegionId, arrayList);
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(SP_CITY_BUS_TRANS, new Gson().toJson(map)).commit();
        }
        return true;
    }

    //------------------------------------------------公交线路收藏-----------------------------------------

    public void saveTmpOrderId(String orderId) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("sp_data_tmp_order_id", orderId).commit();
    }

    public String getTmpOrderId() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // An empty string means no order id has been saved.
        String oId = sp.getString("sp_data_tmp_order_id", "");
        return oId;
    }

    public void cacheSignInfo(long timeMillisecond) {
        String usrUid = UserHelper.getLocalUserInfo(context).getUsrUid();
        if (TextUtils.isEmpty(usrUid)) return;
        // The value puts the uid, a dash and the time together as "uid-millis", which hasSignToday
        // splits on the dash; nothing is saved when the local user has no uid.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString("sp_data_tmp_sign_info" + usrUid, usrUid + "-" + String.valueOf(timeMillisecond)).commit();
    }

    public boolean hasSignToday(long timeMillisecond) {
        String usrUid = UserHelper.getLocalUserInfo(context).getUsrUid();
        if (TextUtils.isEmpty(usrUid)) return false;
        // The default "0-0" makes a user with no saved entry fail the uid check and read as not
        // signed in.
        String spStr = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("sp_data_tmp_sign_info" + usrUid, "0-0");
        String[] splitArray = spStr.split("-");
        if (usrUid.equals(splitArray[0])) {
            long savedTime = Long.parseLong(splitArray[1]);
            // Both times are formatted as yyyyMMdd in the device's default time zone, so the
            // result is true only when the saved time falls on the same calendar day as
            // timeMillisecond, whatever the hour.
            return new SimpleDateFormat("yyyyMMdd").format(new Date(savedTime)).equals(new SimpleDateFormat("yyyyMMdd").format(new Date(timeMillisecond)));
        } else {
            return false;
        }
    }

    /**
     * 是否已经绑定银行卡
     *
     * @return 为true时已绑定
     */
    public boolean hasBindCard() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean value = sp.getBoolean("sp_data_has_bind_card", false);
        return value;
    }

    public void setHasBindCard(boolean hasBindCard) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_data_has_bind_card", hasBindCard).commit();
    }

    /**
     * 获取当前缓存的广告
     *
     * @return 缓存的广告
     */
    public String getCacheAdvertise() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String s = sp.getString("sp_data_advertisement", "");
        return s;
    }


    /**
     * 缓存广告及其版本
     *
     * @param advertise 广告
     * @param version   广告版本
     */
    public void cacheAdvertise(String advertise, String version) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("sp_data_advertisement", advertise).commit();
        // The advertisement and its version are written by two separate commits, one after the
        // other.
        sp.edit().putString("SP_DATA_ADVERTISEMENT_VERSION", version).commit();
    }

    public String getCacheAdvertisementVersion() {
        // Reads "0" when no version has been cached.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("SP_DATA_ADVERTISEMENT_VERSION", "0");
    }


    /**
     * 获取缓存的换乘线路
     */
    public String getCacheTransList() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The value is the city, a comma, then the JSON, as cacheTransList builds it; readers need
        // to split off the city at the first comma.
        return sp.getString("SP_DATA_TRANSFER_CACHE", "");
    }


    public void cacheTransList(String city, String json) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("SP_DATA_TRANSFER_CACHE", city + "," + json).commit();
    }

    public void delCacheTransList() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Clearing stores an empty string instead of removing the key, so getCacheTransList
        // returns "" in both cases.
        sp.edit().putString("SP_DATA_TRANSFER_CACHE", "").commit();
    }
}
