/*
 * Backs the bus search screen. searchPoi takes one keyword and starts three searches: a
 * case-insensitive filter over the locally stored bus lines, a remote station lookup through
 * apiStores, and a nearby POI query through MapUtils. Each search stores its hits by replacing its
 * own list field and then notifies the matching adapter. The four adapters built by the
 * create*Adapter methods read those fields through the presenter on every bind, so swapping the
 * list object and notifying is enough to refresh a section. The adapters must be created, and
 * setContext called, before any search or loadSearchRecords runs, because those calls notify the
 * adapter fields and the view holders inflate with the stored context.
 */
package com.peltadex.cxbt.mvp.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineSimpleBean;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.model.BusSearchRecodeModel;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.bus.BusSearchActivity;
import com.peltadex.cxbt.ui.util.BusHelper;

import java.util.ArrayList;
import java.util.List;

public class BusSearchPresenter extends MvpPresenter<BusSearchView> {

    /**
     * Used by every adapter below to inflate rows; the activity passed to the create*Adapter
     * methods is not used for inflation, so setContext must be called first.
     */
    private Context context;

    private RecyclerView.Adapter recordAdapter;
    /**
     * Each result list starts empty so getItemCount is 0 before any search; searches replace the
     * list object instead of editing it, which works only because adapters and click handlers
     * always read the current field.
     */
    private List<BusSearchRecodeModel> recordList = new ArrayList<>();

    private RecyclerView.Adapter stationAdapter;
    private List<BusStationModel> stationList = new ArrayList<>();

    private RecyclerView.Adapter lineAdapter;
    private List<BusLineSimpleBean> lineList = new ArrayList<>();

    private RecyclerView.Adapter poiAdapter;
    private List<PoiInfo> poiList = new ArrayList<>();

    /**
     * Highlight term passed to string2redHtml when binding line, station and POI rows; it is
     * assigned only in the POI callback, so until a POI result arrives the rows highlight with the
     * initial "#".
     */
    private String keyword = "#";

    private MapUtils mapUtils;

    /**
     * Attaches the view and prepares MapUtils for POI and geo queries once, before any searchPoi
     * call uses it.
     */
    public BusSearchPresenter(BusSearchView view) {
        attachView(view);
        mapUtils = new MapUtils();
        mapUtils.initPoi();
        mapUtils.initGeo();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 加载查询历史
     * @param context
     */
    public void loadSearchRecords(Context context) {
        // Stored as a JSON array under "bus_search_recode"; a missing key reads as null and takes
        // the empty branch.
        String json = PreferenceHelper.readString(context, "bus_search_recode", null);
        if (StringUtils.isEmpty(json)) {
            mvpView.showNoSearchRecord();
        } else {
            Gson gson = new Gson();
            // The TypeToken carries the generic list type that Gson needs to build
            // BusSearchRecodeModel items; recordAdapter must already exist from
            // createRecordAdapter or this notify fails.
            recordList = gson.fromJson(json, new TypeToken<ArrayList<BusSearchRecodeModel>>() {}.getType());
            recordAdapter.notifyDataSetChanged();
            mvpView.showHistory(recordList);
        }
    }

    /**
     * 增加查询记录
     * @param context
     * @param recode
     */
    public void addSearchRecord(Context context, BusSearchRecodeModel recode) {
        // Persistence is left to BusHelper and recordList is not touched here, so the shown
        // history only changes after loadSearchRecords reads the stored JSON again.
        BusHelper.newInstance().addBusSearchRecode(context, recode);
        mvpView.clearHistoryFlag();
    }

    /**
     * 创建公交线路搜索结果Adapter
     * @param context
     * @return
     */
    public RecyclerView.Adapter createLineAdapter(final BusSearchActivity context) {

        this.lineAdapter = new RecyclerView.Adapter() {
            @Override
            public LineViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new LineViewHolder(LayoutInflater.from(BusSearchPresenter.this.context).inflate(R.layout.wrapper_taxi_choose_start_item,
                        viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                LineViewHolder vHolder = (LineViewHolder) viewHolder;
                // The line name is shown with the current keyword highlighted.
                CharSequence html = StringUtils.string2redHtml(BusSearchPresenter.this.lineList.get(position).getBlName(), BusSearchPresenter.this.keyword);
                vHolder.nameText.setText(html);
            }

            @Override
            public int getItemCount() {
                return BusSearchPresenter.this.lineList.size();
            }
        };

        return this.lineAdapter;
    }

    /**
     * 创建查询历史Adapter
     * @param context
     * @return
     */
    public RecyclerView.Adapter createRecordAdapter(BusSearchActivity context) {

        this.recordAdapter = new RecyclerView.Adapter() {
            @Override
            public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new RecordViewHolder(LayoutInflater.from(BusSearchPresenter.this.context).inflate(R.layout.wrapper_taxi_choose_start_item,
                        viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                RecordViewHolder vHolder = (RecordViewHolder) viewHolder;
                vHolder.nameText.setText(BusSearchPresenter.this.recordList.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return BusSearchPresenter.this.recordList.size();
            }
        };

        return this.recordAdapter;
    }

    public void onKeywordChanged(String s) {
        // An empty box switches the input to voice mode; any text shows the search button.
        if (TextUtils.isEmpty(s)) {
            mvpView.showVoiceInputMode();
        } else {
            mvpView.showSearchButton();
        }
    }

    /**
     * 查询POI
     * @param context
     * @param keyword
     * @param latitude
     * @param longitude
     */
    public void searchPoi(Context context, final String keyword, double latitude, double longitude) {
        // hideLoading is only called from the station request callbacks, so the loading state ends
        // when the station lookup finishes, whether or not the POI or line results are in.
        mvpView.showLoading();

        // 搜索本地线路
        searchLines(context, keyword);

        // 搜索站点
        searchStations(keyword);

        // 新增poi搜索回调
        mapUtils.addPoiListener(new MapUtils.PoiListListener() {
            @Override
            public void onGetPoiResult(List<PoiInfo> poiList) {
                BusSearchPresenter.this.keyword = keyword;
                BusSearchPresenter.this.poiList = poiList;
                BusSearchPresenter.this.poiAdapter.notifyDataSetChanged();

                // A null or empty POI result hides the nearby section instead of showing an empty
                // one.
                if (BusSearchPresenter.this.poiList != null &&
                        BusSearchPresenter.this.poiList.size() > 0) {
                    BusSearchPresenter.this.mvpView.showNearResults();
                } else {
                    BusSearchPresenter.this.mvpView.hideNearResults();
                }
            }
        });
        // Asks for 10 results per page around the given latitude and longitude.
        mapUtils.setPerPage(10);
        mapUtils.poi(new LatLng(latitude, longitude), keyword);
    }

    /**
     * 搜索站点
     * @param keyword
     */
    private void searchStations(final String keyword) {

        //搜索站点
        addSubscription(apiStores.getLikeStationByName(keyword),
                new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BusStationModel>>>() {
                    @Override
                    public void onSuccess(ApiResponseResult<List<BusStationModel>> result) {
                        // Success is the string "200"; any other code hides the station section
                        // with -1 and the server message, the same path taken for an empty list.
                        if (result.getCode().equals("200")) {
                            // 正常返回
                            BusSearchPresenter.this.stationList = result.getData();
                            stationAdapter.notifyDataSetChanged();
                            if (stationList.size() > 0) {
                                BusSearchPresenter.this.mvpView.showStationResults();
                            } else {
                                BusSearchPresenter.this.mvpView.hideStationResults(-1, result.getMessage());
                            }
                        } else {
                            // 服务器返回错误
                            BusSearchPresenter.this.mvpView.hideStationResults(-1, result.getMessage());
                        }
                        BusSearchPresenter.this.mvpView.hideLoading();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        BusSearchPresenter.this.mvpView.hideStationResults(code, msg);
                        BusSearchPresenter.this.mvpView.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // Completion only logs; the UI is already settled in onSuccess or
                        // onFailure.
                        Log.e("dologin", "onCompleted");
                    }
                }));
    }

    /**
     * 搜索公交线路
     * @param context
     * @param keyword
     */
    private void searchLines(Context context, String keyword) {
        //搜索公交线路
        List<BusLineSimpleBean> allBusLine = BusHelper.newInstance().getAllBusLine(context);
        // Case-insensitive substring match, for example keyword "k1" keeps "K12" and "AK1"; an
        // empty keyword keeps every line, because every string contains "".
        List<BusLineSimpleBean> tempLines = new ArrayList<>();
        for (int i = 0; i < allBusLine.size(); i++) {
            BusLineSimpleBean b = allBusLine.get(i);
            if (b.getBlName().toLowerCase().contains(keyword.toLowerCase())) {
                tempLines.add(b);
            }
        }
        this.lineList = tempLines;
        // lineAdapter must have been created by createLineAdapter before a search.
        this.lineAdapter.notifyDataSetChanged();

        if (tempLines.size() > 0) {
            this.mvpView.showLineResults();
        } else {
            this.mvpView.hideLineResults();
        }
    }

    /**
     * 创建站点搜索结果Adapter
     * @param context
     * @return
     */
    public RecyclerView.Adapter createStationAdapter(BusSearchActivity context) {

        this.stationAdapter = new RecyclerView.Adapter() {
            @Override
            public StationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new StationViewHolder(LayoutInflater.from(BusSearchPresenter.this.context).inflate(R.layout.wrapper_taxi_choose_start_item,
                        viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                StationViewHolder vHolder = (StationViewHolder) viewHolder;
                CharSequence html = StringUtils.string2redHtml(BusSearchPresenter.this.stationList.get(position).getBsName(), BusSearchPresenter.this.keyword);
                vHolder.nameText.setText(html);
            }

            @Override
            public int getItemCount() {
                return BusSearchPresenter.this.stationList.size();
            }
        };

        return this.stationAdapter;
    }


    /**
     * 创建POI搜索结果Adapter
     * @param context
     * @return
     */
    public RecyclerView.Adapter createPoiAdapter(BusSearchActivity context) {

        this.poiAdapter = new RecyclerView.Adapter() {
            @Override
            public PoiViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new PoiViewHolder(LayoutInflater.from(BusSearchPresenter.this.context).inflate(R.layout.wrapper_taxi_choose_start_item,
                        viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                // Both the POI name and its address are highlighted with the keyword.
                String name = BusSearchPresenter.this.poiList.get(position).name;
                String address = BusSearchPresenter.this.poiList.get(position).address;

                PoiViewHolder vHolder = (PoiViewHolder) viewHolder;
                vHolder.nameText.setText(StringUtils.string2redHtml(name, BusSearchPresenter.this.keyword));
                vHolder.addressText.setText(StringUtils.string2redHtml(address, BusSearchPresenter.this.keyword));
            }

            @Override
            public int getItemCount() {
                return BusSearchPresenter.this.poiList.size();
            }
        };

        return this.poiAdapter;
    }

    /**
     * 基础ViewHolder
     */
    private class BaseSearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText = null;
        TextView addressText = null;

        public BaseSearchViewHolder(View itemView) {
            super(itemView);

            this.nameText = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_choose_start_name);
            this.addressText = (TextView) itemView.findViewById(R.id.tv_wrapper_taxi_choose_start_addr);
        }
    }

    /**
     * POI的ViewHolder
     */
    private class PoiViewHolder extends BaseSearchViewHolder implements View.OnClickListener {

        public PoiViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition picks the item from the list currently held by the field, and the
            // POI's name is passed on to open the transfer list.
            BusSearchPresenter.this.mvpView.openTransList(BusSearchPresenter.this.poiList.get(getAdapterPosition()).name);
        }
    }

    /**
     * 站点的ViewHolder
     */
    private class StationViewHolder extends BaseSearchViewHolder implements View.OnClickListener {

        public StationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked station model to the view for its detail page.
            BusSearchPresenter.this.mvpView.openStationDetail(BusSearchPresenter.this.stationList.get(getAdapterPosition()));
        }
    }

    /**
     * 线路的ViewHolder
     */
    private class LineViewHolder extends BaseSearchViewHolder implements View.OnClickListener {

        public LineViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked line bean to the view for its detail page.
            BusSearchPresenter.this.mvpView.openLineDetail(BusSearchPresenter.this.lineList.get(getAdapterPosition()));
        }
    }

    /**
     * 查询记录Record
     */
    private class RecordViewHolder extends BaseSearchViewHolder {

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Tapping a history row hands its record to the view to apply; the listener is an
            // anonymous class rather than the holder itself.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mvpView.applyHistoryRecord(recordList.get(getAdapterPosition()));
                }
            });
        }
    }
}
