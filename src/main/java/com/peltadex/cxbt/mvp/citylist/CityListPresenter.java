/*
 * Loads destination cities for a city picker and groups them by the first letter of their pinyin
 * for a letter index. loadCities picks a backend call from the id, turns each row into a
 * SortModel, fills cityList and cityGroups, and hands the sorted letters plus the first letter's
 * cities to the view. Full pinyin for search is then filled in on a background thread.
 * filterByLetter and searchCities later refill filteredCities, the same list object the view was
 * given, and show it again.
 */
package com.peltadex.cxbt.mvp.citylist;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.peltadex.cxbt.bean.ApiBeanTimeTable;
import com.peltadex.cxbt.bean.EndPlaceBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.view.sortlistview.CharacterParser;
import com.peltadex.cxbt.ui.view.sortlistview.NatureOrderComparator;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityListPresenter extends MvpPresenter<CityListView> {

    /**
     * Every city from every load, in response order; searchCities matches against it.
     */
    private List<SortModel> cityList=new ArrayList<>();
    /**
     * The list currently shown; it is refilled in place rather than replaced, so the view keeps
     * one reference to it.
     */
    private List<SortModel> filteredCities=new ArrayList<>();
    /**
     * Cities keyed by sort letter, A to Z, or # for anything else.
     */
    private Map<String,List<SortModel>> cityGroups=new HashMap<>();
    private CharacterParser parser;
    private NatureOrderComparator comparator;

    public CityListPresenter(CityListView mvpView){
        attachView(mvpView);
        parser=CharacterParser.getInstance();
        comparator=new NatureOrderComparator();
    }

    /**
     * id must not be null, since equals is called on it. hot_city_bus uses the end-place call;
     * hot_city_train, hot_city_passenger and any other id ask getTravelEndCitys for type 1, 2 or
     * 0. Failures are only logged, so the view gets no callback then.
     */
    public void loadCities(String id){
        if(id.equals("hot_city_bus")){
            addSubscription(apiStores.getEndPlace(), new SubscriberCallBack<>(new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleEndPlaces((ApiResponseResult<ArrayList<EndPlaceBean>>)o);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("getStartPlace","onFailure");
                }

                @Override
                public void onCompleted() {
                    Log.e("getStartPlace", "onCompleted");
                }

                public void handleEndPlaces(ApiResponseResult<ArrayList<EndPlaceBean>> result){
                    if(result.isSuccess()){
                        ((CityListView<List<SortModel>>)mvpView).showLetterIndex(groupCities(result.getData()),filteredCities);
                    }else{
                        mvpView.showError(result.getMessage());
                    }
                }
            }));
        }else{
            Observable<ApiResponseResult<ArrayList<ApiBeanTimeTable>>> result;
            if(id.equals("hot_city_train")){
                //火车停靠站
                result=apiStores.getTravelEndCitys("1");
            }else if(id.equals("hot_city_passenger")){
                //客车停靠站
                result=apiStores.getTravelEndCitys("2");
            }else {
                result=apiStores.getTravelEndCitys("0");
            }
            addSubscription(result,new SubscriberCallBack<>(new ApiCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleTravelCities((ApiResponseResult<ArrayList<ApiBeanTimeTable>>)o);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e("getStartPlace","onFailure");
                }

                @Override
                public void onCompleted() {
                    Log.e("getStartPlace", "onCompleted");
                }

                public void handleTravelCities(ApiResponseResult<ArrayList<ApiBeanTimeTable>> result){
                    if(result.isSuccess()){
                        ArrayList<ApiBeanTimeTable> tables=result.getData();
                        // Timetable rows are wrapped as EndPlaceBean so both branches share one
                        // grouping path.
                        ArrayList<EndPlaceBean> endPlaces=toEndPlaces(tables);
                        ((CityListView<List<SortModel>>)mvpView).showLetterIndex(groupCities(endPlaces),filteredCities);
                    }else{
                        mvpView.showError(result.getMessage());
                    }
                }
            }));
        }
    }

    private ArrayList<EndPlaceBean> toEndPlaces(ArrayList<ApiBeanTimeTable> tables){
        ArrayList<EndPlaceBean> endPlaces=new ArrayList<>();
        for(ApiBeanTimeTable table:tables){
            endPlaces.add(new EndPlaceBean(table));
        }
        return endPlaces;
    }

    /**
     * The parameter hides the field, so this.cityList reaches the cities just indexed.
     * computePinyin returns before its work is done, so the letters reach the view while pinyin is
     * still being filled in.
     */
    private List<String> groupCities(ArrayList<EndPlaceBean> cityList){
        List<String> letters = indexCities(cityList);
        computePinyin(this.cityList);
        return  letters;
    }

    private List<String> indexCities(ArrayList<EndPlaceBean> endPlaces){
        // Nothing here clears cityList, cityGroups or filteredCities, so a second load adds to
        // what the first left.
        for(int i=0;i<endPlaces.size();i++){
            //将终点转换为排序用的对象
            EndPlaceBean pb=endPlaces.get(i);
            SortModel sm=new SortModel();
            sm.setName(pb.getEndName());
            sm.setCreateTime(endPlaces.get(i).getCreateDate());
            String pinyin=pb.getEndPinyin();
            String sortLetter="#";
            // Example: pinyin beijing gives letter B and short pinyin BEIJING; 1hao starts with a
            // digit and gets #, though its short pinyin is still 1HAO. Empty pinyin gives # for
            // both.
            if(!TextUtils.isEmpty(pinyin) && pinyin.length()>0){
                //如果拼音不为空
                //获取第一个英文字母
                sortLetter=pinyin.substring(0, 1).toUpperCase();
                //正则表达式判断是否是一个字母
                if(!sortLetter.matches("[A-Z]")){
                    sortLetter="#";
                }
                sm.setShortPinYin(pinyin.toUpperCase());
            }else{
                sm.setShortPinYin("#");
            }
            sm.setSortLetters(sortLetter);
            cityList.add(sm);

            //同一个字母的分类到同一个列表
            List<SortModel> sortCities=cityGroups.get(sortLetter);
            // A new list is stored by the put below; for an existing list the put just stores the
            // same list again.
            if(sortCities==null){
                sortCities=new ArrayList<>();
            }
            sortCities.add(sm);
            cityGroups.put(sortLetter,sortCities);

        }
        List<String> letters=new ArrayList<>();
        letters.addAll(cityGroups.keySet());
        // Plain string order puts # before A, so when any city fell into # that group is the one
        // shown by default.
        Collections.sort(letters);
        //默认对第一个分类进行排序
        if(letters.size()>0){
            filteredCities.addAll(cityGroups.get(letters.get(0)));
        }
        // Runs even when there are no letters, and filteredCities then keeps whatever it held
        // before.
        Collections.sort(filteredCities,comparator);
        return  letters;
    }

    /**
     * Maps each city on an io thread and writes the result into the same SortModel; subscribe
     * takes no callbacks, so setPinYin is the only effect.
     */
    private void computePinyin(List<SortModel> cityList){

        //在后台线程计算城市名的拼音
        Observable.from(cityList).map(new Func1<SortModel, SortModel>() {
            @Override
            public SortModel call(SortModel city) {
               String cityName=city.getName();
               // A non-empty result from StringUtils is used as is; otherwise CharacterParser
               // builds it. Commas are removed, and an empty result becomes #.
               String pinyin=StringUtils.containsString(cityName);
                if(!TextUtils.isEmpty(pinyin)){
                    pinyin=pinyin.toUpperCase();
                }else{
                    pinyin=parser.getSellingSplit(cityName).toUpperCase();
                }
                if(TextUtils.isEmpty(pinyin)){
                    pinyin="#";
                    city.setPinYin(pinyin);
                }else{
                    city.setPinYin(pinyin.replace(",",""));
                }
                return city;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * letter must be a key of cityGroups, such as one sent to showLetterIndex; for any other
     * letter get returns null and addAll throws. Lower case works: b finds group B.
     */
    public void filterByLetter(String letter){
        String filterString=letter.toUpperCase();
        filteredCities.clear();
        filteredCities.addAll(cityGroups.get(filterString));
        Collections.sort(filteredCities, comparator);
        mvpView.showCities(filteredCities);
    }

    /**
     * Null or empty text leaves the list unchanged. Each call posts its own search 300 ms later on
     * the Handler of the calling thread, which needs a Looper. Earlier posts are not cancelled, so
     * typing a, b, c runs three searches in that order.
     */
    public void searchCities(final String filterString) {
        if(!TextUtils.isEmpty(filterString)){
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    filteredCities.clear();
                    filteredCities.addAll(StringUtils.detectPinyin(cityList, filterString));
                    Collections.sort(filteredCities,comparator);

                    mvpView.showCities(filteredCities);
                }
            },300);

        }
    }
}
