/*
 * Keeps bus data in shared preferences: a short search history keyed by title, a cached list of
 * bus lines, and a start time for each order's countdown. The helper has no fields, so each method
 * reads or writes preferences directly. addBusSearchRecode reads the history through
 * getBusSearchHis, merges the new record, and writes the list back as Gson JSON under the same
 * key.
 */
package com.peltadex.cxbt.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.BusSearchRecodeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 公交操作帮助类
 */
public class BusHelper {
    private static BusHelper ins;

    /**
     * Creates one shared instance on the first call and returns it on every later call.
     */
    public static BusHelper newInstance() {
        if (ins == null) {
            ins = new BusHelper();
        }
        return ins;
    }


    /**
     * 保存搜索记录  车次车型车量
     * @param busSearchRecodeModel
     */
    public void addBusSearchRecode(Context context, BusSearchRecodeModel busSearchRecodeModel) {
        // The record gets the current epoch milliseconds before it replaces an entry or is added.
        busSearchRecodeModel.setLivingCode(new Date().getTime());
        List<BusSearchRecodeModel> historyList = getBusSearchHis(context);
        boolean same = false;
        // The loop has no break, so every stored entry with an equal title is replaced, not just
        // the first.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getTitle().equals(busSearchRecodeModel.getTitle())) {
                same = true;
                historyList.set(i, busSearchRecodeModel);
            }
        }
        if (!same) {
            historyList.add(busSearchRecodeModel);
        }
        // The order comes from the model's own compareTo, so that comparison decides which entry
        // ends up at index 3.
        Collections.sort(historyList);
        // A list written by this method holds at most three entries and each call adds at most
        // one, so removing one element brings it back to three.
        if (historyList.size() > 3) {
            historyList.remove(3);
        }

        String json = new Gson().toJson(historyList);
        PreferenceHelper.write(context, "bus_search_recode", json);
    }


    /**
     * 读取搜索记录
     * @param context
     * @return
     */
    public List<BusSearchRecodeModel> getBusSearchHis(Context context) {
        String json = PreferenceHelper.readString(context, "bus_search_recode", null);
        // A missing or empty value gives a new empty list; the TypeToken supplies the generic
        // element type Gson needs to build models rather than maps.
        List<BusSearchRecodeModel> fromJson = TextUtils.isEmpty(json) ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<BusSearchRecodeModel>>() {
        }.getType());
        return fromJson;
    }

    /**
     * 获取缓存于本地中的所有公交线路信息
     * @return
     */
    public List<BusLineSimpleBean> getAllBusLine(Context context) {
        String busLineJson = PreferenceHelper.readString(context, "busline_json_info");
        Gson gson = new Gson();
        ArrayList<BusLineSimpleBean> list = new ArrayList<>();
        // Only a null read returns an empty list; any other value is parsed as a JSON array, one
        // bean per element.
        if (busLineJson != null) {
            JsonElement jsonElement = new JsonParser().parse(busLineJson);
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            for (JsonElement element : asJsonArray) {
                BusLineSimpleBean busLineSimpleBean = gson.fromJson(element, BusLineSimpleBean.class);
                list.add(busLineSimpleBean);
            }
        }
        return list;
    }

    /**
     * 获取开始订单剩余时间
     * @param context
     */
    public String getBusOrderSurplusTimeById(Context context, String order_remaining_time_start) {
        String startTime = PreferenceHelper.readString(context, order_remaining_time_start, "-1");
        // "-1" means no start time is stored under this caller-chosen key yet, so the current
        // date-time is saved and later calls return that same start.
        if (startTime.equals("-1")) {
            startTime = SystemTool.getCurrentDateTime();
            //重新保存时间
            PreferenceHelper.write(context, order_remaining_time_start, startTime);
        }
        return startTime;
    }

    /**
     * 删除订单到倒计时
     * @param context
     * @param order_remaining_time_start
     */
    public void removeOrderSurplusTime(Context context, String order_remaining_time_start) {
        // After removal, the next getBusOrderSurplusTimeById call for this key stores a fresh
        // start time.
        PreferenceHelper.remove(context, order_remaining_time_start);
    }
}
