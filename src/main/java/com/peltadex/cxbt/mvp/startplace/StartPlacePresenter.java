/*
 * Loads a list of cities for a picker and turns it into SortModel entries keyed and sorted by
 * pinyin initial. The type string chooses the request. Bus start places arrive as StartPlaceModel.
 * Other types arrive as ApiBeanTimeTable rows, which are first copied into StartPlaceModel. Both
 * paths meet in sortStartPlaces, which uses the parser and comparator created in the constructor,
 * and the result goes to showStartPlaces.
 */
package com.peltadex.cxbt.mvp.startplace;

import android.text.TextUtils;
import android.util.Log;

import com.peltadex.cxbt.bean.ApiBeanTimeTable;
import com.peltadex.cxbt.model.StartPlaceModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.view.sortlistview.CharacterParser;
import com.peltadex.cxbt.ui.view.sortlistview.PinyinComparator;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StartPlacePresenter extends MvpPresenter<StartPlaceView> {

    /**
     * Supplies the full pinyin of each name. The result is stored on each SortModel and also gives
     * the sort letter when no short pinyin was sent.
     */
    private CharacterParser characterParser;
    /**
     * Orders the SortModel list; it is created once and reused for every sort.
     */
    private PinyinComparator pinyinComparator;

    public StartPlacePresenter(StartPlaceView view) {
        this.attachView(view);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    /**
     * type must not be null, since equals is called on it. "hot_city_bus" uses getStartPlace, and
     * every other value uses a timetable-style city request.
     */
    public void loadHotCities(String type) {

        if (type.equals("hot_city_bus")) {
            this.addSubscription(apiStores.getStartPlace(), new SubscriberCallBack<>(new
                    ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleStartPlaces((ApiResponseResult<ArrayList<StartPlaceModel>>) model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Network failures on either path are only logged; the view is not
                            // told.
                            Log.e("getStartPlace", "onFailure");
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("getStartPlace", "onCompleted");
                        }
                    }));
        } else {

            // train and passenger cities have their own sources, anything else uses the default travel list
            this.addSubscription(type.equals("hot_city_train") ? apiStores.getTravelEndCitys("1")
                    : type.equals("hot_city_passenger") ? apiStores.getPassengerStartCitys("2")
                    : apiStores.getTravelEndCitys("0"), new SubscriberCallBack<>(new
                    ApiCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            handleTimeTableCities((ApiResponseResult<ArrayList<ApiBeanTimeTable>>) model);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Log.e("getStartPlace", "onFailure");
                        }

                        @Override
                        public void onCompleted() {
                            Log.e("getStartPlace", "onCompleted");
                        }
                    }));
        }
    }

    private void handleStartPlaces(ApiResponseResult<ArrayList<StartPlaceModel>> model) {
        if (model.isSuccess()) {
            ArrayList<StartPlaceModel> data = model.getData();
            // A null data list becomes an empty one, so the view still receives a list, just with
            // no entries.
            this.mvpView.showStartPlaces(sortStartPlaces(data != null ? data : new ArrayList<StartPlaceModel>()));
        } else {
            this.mvpView.showMessage(model.getMessage());
        }
    }

    private void handleTimeTableCities(ApiResponseResult<ArrayList<ApiBeanTimeTable>> model) {
        if (model.isSuccess()) {
            ArrayList<ApiBeanTimeTable> timeTables = model.getData();
            ArrayList<StartPlaceModel> startPlaceModels = new ArrayList<>();
            // Each timetable row keeps only its station name and pinyin. Code and create date are
            // set to empty strings, so the SortModel entries built from them carry an empty code
            // and create time.
            if (timeTables != null && timeTables.size() > 0) {
                for (int i = 0; i < timeTables.size(); i++) {
                    ApiBeanTimeTable timeTable = timeTables.get(i);
                    StartPlaceModel model_tmp = new StartPlaceModel();
                    model_tmp.setStartName(timeTable.getStationName());
                    model_tmp.setStartPinyin(timeTable.getPinyin());
                    model_tmp.setStartCode("");
                    model_tmp.setCreateDate("");
                    startPlaceModels.add(model_tmp);
                }
            }
            this.mvpView.showStartPlaces(sortStartPlaces(startPlaceModels));
        } else {
            this.mvpView.showMessage(model.getMessage());
        }
    }

    /**
     * Returns Object because StartPlaceView takes a generic list. models must not be null, and
     * handleStartPlaces passes an empty list when getData() is null.
     */
    private Object sortStartPlaces(ArrayList<StartPlaceModel> models) {
        List<SortModel> SourceDateList = new ArrayList<SortModel>();
        for (int i = 0; i < models.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(models.get(i).getStartName());
            sortModel.setCode(models.get(i).getStartCode());
            sortModel.setCreateTime(models.get(i).getCreateDate());
            sortModel.setShortPinYin(models.get(i).getStartPinyin());
            // Full pinyin is computed for every entry, even when a short pinyin exists, because it
            // is stored with setPinYin below.
            String pinyin = characterParser.getSelling(sortModel.getName());
            String sortString;
            // The sort letter is the upper-cased first character of the short pinyin if present,
            // otherwise of the full pinyin; for example, short pinyin "bj" gives "B". The fallback
            // needs getSelling to return at least one character.
            if (!TextUtils.isEmpty(sortModel.getShortPinYin())) {
                sortString = sortModel.getShortPinYin().substring(0, 1).toUpperCase();

            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            sortModel.setPinYin(pinyin);

            // entries not starting with a latin letter are grouped under "#"
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            SourceDateList.add(sortModel);
        }
        // The list is sorted only after every SortModel has its names and letters set, so the
        // comparator sees complete entries.
        Collections.sort(SourceDateList, pinyinComparator);
        return SourceDateList;
    }

}
