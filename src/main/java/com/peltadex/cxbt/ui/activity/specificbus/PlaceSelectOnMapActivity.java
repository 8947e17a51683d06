/*
 * Lets the user pick a place on a Baidu map and returns it as JSON in the result intent. Once the
 * map loads, location starts, and the first fix centres the map, draws a marker, stops location
 * and reverse-geocodes the centre. Each finished map drag reverse-geocodes the new centre. The
 * first POI of each reverse-geocode result becomes selectedPoi, shown in the bottom panel and
 * returned by the confirm button. Typing a keyword and pressing search runs a POI search around
 * the map centre, and tapping a result row returns that POI directly.
 */
package com.peltadex.cxbt.ui.activity.specificbus;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.SpeechUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PlaceSelectOnMapActivity extends BaseActivity {


  @Bind(R.id.common_title)
  TextView commonTitle;

  @Bind(R.id.et_toolbar)
  EditText etToolBar;
  @Bind(R.id.iv_toolbar_right)
  ImageView ivVoice;
  @Bind(R.id.tv_toolbar_search)
  TextView tvSearch;

  @Bind(R.id.search_list_recycle_view)
  android.support.v7.widget.RecyclerView rvSearchRes;

  @Bind(R.id.search_buttom_info)
  LinearLayout linButtomInfo;

  @Bind(R.id.place_name)
  TextView tvAddressName;
  @Bind(R.id.place_address_desc)
  TextView tvAddressDesc;

  @Bind(R.id.search_place_map)
  MapView mMapView;

  private BaiduMap baiduMap;
  private MapUtils mapUtils;
  private String searchKeyword;

  /**
   * The last device fix, which drawLocationMarker reads in place of its own argument.
   */
  private LatLng locationLatLng;

  //保存所搜的poi列表
  private List<PoiInfo> poiList = new ArrayList<>();
  //用户选择的地点
  private PoiInfo selectedPoi;

  /**
   * Centre for keyword searches; it stays null until the first fix or map drag, and then search
   * falls back to a fixed coordinate.
   */
  private LatLng mapCenterLatLng;

  //地图上显示的中心位置
  private Marker locationMarker;

  private android.support.v7.widget.RecyclerView.Adapter searchAdapter;

  private SpeechUtils speechUtils;

  //////////////////////////////监听器 ///////////////////////

  private SpeechUtils.SpeechListener speechListener = new SpeechUtils.SpeechListener() {
    @Override
    public void result(String str) {
      // Appending fires the text watcher, so recognised speech switches the toolbar to search
      // mode.
      etToolBar.append(str);
    }
  };

  //地图状态监听器 获取 地图所对应的位置
  private BaiduMap.OnMapStatusChangeListener mapStatusListener =
      new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {

          // The stored centre and the reverse-geocode request both come from the map status at
          // drag end, and the answer arrives later in geoCoderListener.
          mapCenterLatLng = baiduMap.getMapStatus().target;
          mapUtils.reverseGeo(baiduMap.getMapStatus().target);
        }
      };

  private BDLocationListener locationListener = new BDLocationListener() {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      // The bottom info panel is revealed on the first fix.
      linButtomInfo.setVisibility(View.VISIBLE);
      LatLng position = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      locationLatLng = position;
      mapCenterLatLng = position;

      mapUtils.setToPos(baiduMap, position, 17);

      // locationLatLng is assigned above before this call because drawLocationMarker draws at that
      // field.
      drawLocationMarker(position);

      //定位到一次就暂停定位
      mapUtils.stopLocation();

      // Reverse-geocoding here fills the bottom panel and selectedPoi without the user having to
      // drag the map.
      mapUtils.reverseGeo(baiduMap.getMapStatus().target);
    }
  };

  private String mapTag = "map";

  private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
      // A null or empty result leaves selectedPoi and the panel unchanged, so confirm still
      // returns the last place found.
      if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null
          && reverseGeoCodeResult.getPoiList().size() > 0) {
        // Only the first POI of the result is used.
        selectedPoi = reverseGeoCodeResult.getPoiList().get(0);
        showPlaceInfo(selectedPoi);
        //地图滑动后隐藏搜索列表
        rvSearchRes.setVisibility(View.GONE);
      }
    }
  };

  private MapUtils.PoiListListener poiListListener = new MapUtils.PoiListListener() {
    @Override
    public void onGetPoiResult(List<PoiInfo> poiList) {
      // With no results a toast is shown and any earlier list stays as it was.
      if (StringUtils.isEmptyArray(poiList)) {
        toastShow("无相关搜索结果");
      } else {
        showSearchResults(poiList);
      }
    }
  };

  //////////////////////////////   生命周期相关  ////////////////////
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.place_select_onmap);

    commonTitle.setText("选择地点");

    setupSearchInput();

    initMap();

    setupResultList();

    speechUtils = new SpeechUtils();
    speechUtils.init(this);
    speechUtils.setOnSpeechListener(speechListener);
  }


  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("定制公交-选择地点");
  }

  @Override protected void onPause() {
    super.onPause();

    MobclickAgent.onPageEnd("定制公交-选择地点");

  }

  ////////////////////////   界面构建 UI相关 ///////////////////////

  private void setupSearchInput() {
    etToolBar.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // An empty field puts the toolbar in voice mode, which also hides the result list, while
        // any text shows the search button instead.
        setVoiceMode(StringUtils.isEmpty(editable));
      }
    });
  }

  private void setVoiceMode(boolean isVoice) {
    if (isVoice) {
      tvSearch.setVisibility(View.GONE);
      ivVoice.setVisibility(View.VISIBLE);
      rvSearchRes.setVisibility(View.GONE);
    } else {
      tvSearch.setVisibility(View.VISIBLE);
      ivVoice.setVisibility(View.GONE);
    }
  }

  private void setupResultList() {
    rvSearchRes.setLayoutManager(new LinearLayoutManager(this));
    rvSearchRes.setNestedScrollingEnabled(true);
  }


  private void initMap() {
    mapUtils = new MapUtils();
    mapUtils.initPoi();
    mapUtils.initGeo();

    baiduMap = mMapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    baiduMap.setOnMapStatusChangeListener(mapStatusListener);

    mapUtils.addGeoListener(geoCoderListener);
    mapUtils.addPoiListener(poiListListener);

    mapUtils.initLocation(getApplicationContext()).setOnLocListener(locationListener);

    // Location is resumed only once the map has loaded, so the first fix moves a map that is
    // ready.
    baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      @Override public void onMapLoaded() {
        mapUtils.defaultMapStyle(mMapView);
        mapUtils.resumeLocation();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Both calls are guarded because either object may be null if onCreate ended early.
    if (mapUtils != null) {
      mapUtils.destory();
    }
    if (mMapView != null) {
      mMapView.onDestroy();
    }
  }


  /////////////////////////////// 绑定事件/////////////////////

  @OnClick(R.id.comfirm_button)
  void clickComfirmBtn() {
    // Confirm does nothing until some reverse geocode has produced a POI.
    if (selectedPoi != null) {
      returnSelectedPlace(selectedPoi);
    }
  }

  @OnClick(R.id.tv_toolbar_search)
  void search() {
    if (TextUtils.isEmpty(etToolBar.getText())) {
      toastShow("地址为空");
    } else {
      // The keyword is saved so that the adapter highlights the submitted text, not whatever is
      // typed later.
      searchKeyword = etToolBar.getText().toString();
      if (mapCenterLatLng != null) {
        searchPoi(mapCenterLatLng, searchKeyword);
      } else {
        searchPoi(new LatLng(31.980825, 120.919757), searchKeyword);
      }
    }
  }

  private void searchPoi(LatLng center, String keyword) {
    mapUtils.poi(center, keyword, 20000);
  }

  ////////////////////// 控件绑定 ////////////////

  @OnClick(R.id.common_tab_back_img)
  void clickBack() {
    onBackPressed();
  }

  @OnClick(R.id.iv_toolbar_right)
  void voiceInput() {
    startVoiceInput();
  }

  private void startVoiceInput() {
    speechUtils.startVoice();
  }

  //////////////界面 数据填充相关  ////////////////

  /**
   * 在地图上绘制 定位好的位置
   */
  public void drawLocationMarker(LatLng location) {
    // The previous marker is removed so that only one location marker is shown at a time.
    if (locationMarker != null) {
      locationMarker.remove();
    }
    // The marker is drawn at the locationLatLng field, not at the location parameter.
    Marker locationCircle = mapUtils.drawLocCenter(this, baiduMap, locationLatLng);
    locationMarker = locationCircle;
  }

  /**
   * 在列表中显示搜索的结果
   */
  private void showSearchResults(List<PoiInfo> poiList) {
    hideKeyBoardSoft(etToolBar);

    rvSearchRes.setVisibility(View.VISIBLE);

    // The adapter reads the poiList field on every bind, so swapping the reference and notifying
    // is enough to refresh it.
    this.poiList = poiList;

    // Each row is reckoned at 40dp, and the list is capped at half the screen height. Example: if
    // dip2px gives 120 px and the screen is 1920 px, 9 results need 1080 > 960, so the height is
    // fixed at 960; 8 results need exactly 960, which is not greater, so the list wraps its
    // content.
    if (poiList.size() * DensityUtils.dip2px(PlaceSelectOnMapActivity.this, 40.0F)
        > DensityUtils.getScreenH(PlaceSelectOnMapActivity.this) * 0.5) {
      rvSearchRes.setLayoutParams(new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          (int) (DensityUtils.getScreenH(PlaceSelectOnMapActivity.this) * 0.5)));
    } else {
      rvSearchRes.setLayoutParams(
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    // The adapter is created on the first result set and reused afterwards.
    if (rvSearchRes.getAdapter() == null) {
      rvSearchRes.setAdapter(createResultAdapter(PlaceSelectOnMapActivity.this));
    } else {
      rvSearchRes.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * 将用户选择的结果通过intent返回
   */
  private void returnSelectedPlace(PoiInfo poiInfo) {
    // The result is written into the launching intent, which is then handed back as the result
    // intent.
    getIntent().putExtra("select_place_result", new Gson().toJson(poiInfo));
    setResult(RESULT_OK, getIntent());
    finish();
  }

  /**
   * 展示地址信息
   */
  private void showPlaceInfo(PoiInfo poiInfo) {
    // Empty fields leave the text shown for the previous place.
    if (!StringUtils.isEmpty(poiInfo.address)) {
      tvAddressDesc.setText(poiInfo.address);
    }
    if (!StringUtils.isEmpty(poiInfo.name)) {
      tvAddressName.setText(poiInfo.name);
    }
  }

  /////////////////////////// 组装adapter /////////////

  public android.support.v7.widget.RecyclerView.Adapter createResultAdapter(final Context context) {
     // Each call replaces searchAdapter, but showSearchResults calls this only while the list has
     // no adapter.
     searchAdapter =
        new android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>() {
          @Override public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(
              ViewGroup parent, int viewType) {
            return new ClickablePoiViewHolder(
                LayoutInflater.from(context).inflate(R.layout.wrapper_taxi_choose_start_item,
                    parent, false));
          }

          @Override
          public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder,
              int position) {
            ((PoiViewHolder) holder).nameText.setText(
                StringUtils.string2redHtml(poiList.get(position).name, searchKeyword));
            ((PoiViewHolder) holder).addressText.setText(
                StringUtils.string2redHtml(poiList.get(position).address, searchKeyword));
          }

          @Override public int getItemCount() {
            return poiList.size();
          }
        };
    return searchAdapter;
  }


  ///////////////////////// inner class //////////////////

  private class PoiViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    TextView nameText;
    TextView addressText;

    public PoiViewHolder(View view) {
      super(view);
      nameText = (TextView) view.findViewById(R.id.tv_wrapper_taxi_choose_start_name);
      addressText = (TextView) view.findViewById(R.id.tv_wrapper_taxi_choose_start_addr);
    }
  }

  private class ClickablePoiViewHolder extends PoiViewHolder implements View.OnClickListener {
    public ClickablePoiViewHolder(View view) {
      super(view);
      // The whole row is clickable, not only its text views.
      view.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
      // A row tap returns that POI at once, bypassing selectedPoi and the confirm button.
      returnSelectedPlace(poiList.get(getAdapterPosition()));
    }
  }

  /////////////////////////  back 键相关 ////////////////

  @Override public void onBackPressed() {
    // Back first closes an open result list, and only a second press leaves the screen.
    if (rvSearchRes.getVisibility() == View.VISIBLE) {
      rvSearchRes.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }
}
