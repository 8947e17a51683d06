/*
 * Keeps a short list of search records in shared preferences under "loop_search_recode", matching
 * entries by search key. Each change reads the stored list through getBusSearchHis, edits it in
 * memory, and writes it back as Gson JSON. The helper has no other state, so the list in
 * preferences is the only shared data.
 */
package com.peltadex.cxbt.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.model.LoopSearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 搜索记录帮助类
 */
public class SearchRecodeHelper {
    private static SearchRecodeHelper ins;

    /**
     * Creates one shared instance on the first call and returns it on every later call.
     */
    public static SearchRecodeHelper newInstance() {
        if (ins == null) {
            ins = new SearchRecodeHelper();
        }
        return ins;
    }


    /**
     * 保存循环搜索记录  搜索 关键字/路线
     *
     * @param loopSearchModel
     */

    public void addLoopSearchRecode(Context context, LoopSearchModel loopSearchModel) {

        List<LoopSearchModel> recodes = getBusSearchHis(context);

        // The current epoch milliseconds are stored on the record before it is placed in the list.
        loopSearchModel.setSortCode(new Date().getTime());

        // With fewer than three records, a record with the same key is moved to the end with its
        // new stamp; otherwise the record is simply appended.
        if (recodes.size()<3){
            int containOldRecode = isContainSameRecode(recodes, loopSearchModel);
            if (containOldRecode!=-1){
                //删除先前的记录 加到后面去
                recodes.remove(containOldRecode);
                recodes.add(loopSearchModel);
            }else {
                recodes.add(loopSearchModel);
            }
        }else {
            int containOldRecode = isContainSameRecode(recodes, loopSearchModel);
            if (containOldRecode!=-1){
                //删除先前的记录 加到后面去
                recodes.remove(containOldRecode);
                recodes.add(loopSearchModel);
            }else {
                //删除最老的一条记录 加到最后
                recodes.remove(2);
                recodes.add(loopSearchModel);
            }
        }


        // Sorting uses the model's compareTo, which decides the stored order and which element
        // sits at index 2 on the next call.
        Collections.sort(recodes);

        String json = new Gson().toJson(recodes);
        PreferenceHelper.write(context, "loop_search_recode", json);
    }


    /**
     * 删除一条搜索记录
     * @param loopSearchModel
     */
    public void removeSearchRecode(Context context,LoopSearchModel loopSearchModel){
        List<LoopSearchModel> recodes = getBusSearchHis(context);
        // An empty list is not written back. Only the first record with an equal key is removed.
        if (recodes.size()>0){
            for (int i = 0; i < recodes.size(); i++) {
                if (recodes.get(i).getSearchKey().equals(loopSearchModel.getSearchKey())){
                    recodes.remove(i);
                    break;
                }
            }

            String json = new Gson().toJson(recodes);
            PreferenceHelper.write(context, "loop_search_recode", json);

        }
    }

    /**
     * 是否含有相同的搜索记录
     * @param recodes
     * @param loopSearchModel
     * @return
     */
    private int isContainSameRecode(List<LoopSearchModel> recodes,LoopSearchModel loopSearchModel){
        // Returns the index of the first record whose search key equals the given one, or -1.
        // Stored keys must be non-null because equals is called on them.
        for (int i = 0; i < recodes.size(); i++) {
            if (recodes.get(i).getSearchKey().equals(loopSearchModel.getSearchKey())){
               return i;
            }
        }
        return -1;
    }


    /**
     * 读取搜索记录
     * @param context
     * @return
     */
    public List<LoopSearchModel> getBusSearchHis(Context context) {
        // A missing or empty value gives a new empty list; otherwise Gson rebuilds the typed list
        // from the stored JSON.
        String json = PreferenceHelper.readString(context, "loop_search_recode", null);
        List<LoopSearchModel> fromJson = TextUtils.isEmpty(json) ? new ArrayList<>() : new Gson().fromJson(json, new TypeToken<ArrayList<LoopSearchModel>>() {
        }.getType());
        return fromJson;
    }

}
