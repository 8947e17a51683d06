/*
 * Shows a traffic-enabled Baidu map of camera markers, a horizontal strip of camera categories and
 * a vertical list of the cameras in the chosen category. onCreate asks the presenter for the
 * camera data, and getVideoSuccess then fills the category names, the per-category camera lists
 * and the map markers, each marker carrying its camera's fields in a Bundle. Tapping a marker or a
 * list row copies those fields into static AppConstants fields and requests that camera's detail,
 * and a successful detail opens JKPlayerActivity with the camera URL. placeDetail backs the list
 * and is emptied by map taps and by the finish_action broadcast, while itemView[0] remembers the
 * highlighted category view. Location fixes update the map, and the first fix also adds a marker
 * and arms the reset button.
 */
package com.peltadex.cxbt.ui.activity.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.CameraAdvBean;
import com.peltadex.cxbt.bean.CameraBean;
import com.peltadex.cxbt.bean.CameraDetailBean;
import com.peltadex.cxbt.bean.CategoryBean;
import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.common.utils.map.tools.LL;
import com.peltadex.cxbt.model.VideoModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.video.VideoPresenter;
import com.peltadex.cxbt.mvp.video.VideoView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.GalleryAdapter;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时视频界面
 */
public class VideoActivity extends MvpActivity<VideoPresenter> implements VideoView {

    /**
     * Assigned by VideoActivity$$ViewBinder; its click listener is attached only when the first
     * location fix arrives, so tapping it earlier does nothing.
     */
    @Bind(R.id.video_reset)
    ImageView reset;
    /**
     * Vertical list of the selected category's cameras, driven by the adapter that initAdapter
     * builds over placeDetail.
     */
    @Bind(R.id.place_list)
    RecyclerView placeList;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Horizontal category strip, separate from placeList; getVideoSuccess makes it visible and
     * gives it the GalleryAdapter.
     */
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    private LoadingDialog loadingDialog;
    MapUtils mapUtils = new MapUtils();

    //声明LocationClient类
    private LocationClient mLocClient;
    /**
     * Cleared on the first location callback, so the map animates and the own-position marker is
     * added only once.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * category and list stay parallel: list.get(i) holds the cameras of category.get(i), so one
     * strip position indexes both.
     */
    List<CategoryBean> category;
    List<CameraBean> cameraList;
    List<List<CameraBean>> list = new ArrayList<List<CameraBean>>();
    /**
     * Category names in server order for GalleryAdapter; each getVideoSuccess call appends to it
     * rather than replacing it.
     */
    private List<String> mDatas = new ArrayList<String>();
    private RecyclerView.Adapter adapter;
    /**
     * The adapter reads this list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<CameraBean> placeDetail = new ArrayList<CameraBean>();

    /**
     * A one-element array lets the anonymous listeners reassign the last highlighted category
     * view; it stays null until the first category tap.
     */
    final View[] itemView = new View[]{null};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        defaultToolbar("实时视频");
        // The result arrives through getVideoSuccess or getVideoFail, and getVideoComplete then
        // closes the loading dialog.
        mvpPresenter.loadVideos();
        loadingDialog = new LoadingDialog(this);
        showLoading();
        mMapView = ((MapView) findViewById(R.id.bmapView));
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setTrafficEnabled(true);
        mapUtils.defaultMapStyle(mMapView);

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map deselects: the camera list empties and the highlighted
                // category hides its item_div.
                placeDetail.clear();
                adapter.notifyDataSetChanged();
                if (itemView[0] != null) {
                    itemView[0].findViewById(R.id.item_div).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        mLocClient = new LocationClient(this);
        MyLocationListener myListener = new MyLocationListener();
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//选项--可选，设置定位结果的坐标系，确保定位结果坐标和所用底图资源坐标系一致
        mLocClient.setLocOption(option);//配置参数
        // Fixes are delivered to MyLocationListener until onDestroy stops the client.
        mLocClient.start();


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Only markers added in getVideoSuccess carry extra info; the own-location marker
                // has none, so tapping it does nothing here.
                if (marker.getExtraInfo() != null) {
                    String strGps = marker.getExtraInfo().getString("gps");
                    if (strGps != null && !strGps.equals("")) {
                        // The stored string is longitude first: "116.4,39.9" gives latitude 39.9
                        // and longitude 116.4.
                        String[] gps = strGps.split(",");
                        AppConstants.latitude = Double.parseDouble(gps[1]);
                        AppConstants.longitude = Double.parseDouble(gps[0]);
                    }

                    AppConstants.direction = marker.getExtraInfo().getString("direction");
                    AppConstants.vlcAddress = marker.getExtraInfo().getString("address");
                    AppConstants.vlcDesc = marker.getExtraInfo().getString("desc");
                    // adv reads back as null when the camera had no advert, because
                    // getVideoSuccess then never set that key.
                    AppConstants.vlcAdv = marker.getExtraInfo().getString("adv");
                    showLoading();
                    // The dialog stays up until getVideoDetailFail closes it or
                    // getVideoDetailSuccess starts JKPlayerActivity.
                    mvpPresenter.loadVideoDetail(marker.getExtraInfo().getString("id"));
                }
                return false;
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout turns mRecyclerView into the category strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 初始化adapter
        initAdapter();
        // initAdapter must run before this and before any map or category tap, since those
        // handlers call adapter.notifyDataSetChanged.
        placeList.setAdapter(adapter);
        placeList.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onPageStart("实时视频");
        mMapView.onResume();
        registerQuitBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng
        MobclickAgent.onPageEnd("实时视频");
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mapUtils.destory();
        // Stopping the client ends location callbacks into the destroyed activity before the
        // reference is dropped.
        mLocClient.stop(); // 停止定位服务
        mLocClient = null;
        unregisterQuitBroadcast();
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public void getVideoSuccess(ApiResponseResult data) {
        // The category strip is shown only once data has arrived.
        mRecyclerView.setVisibility(View.VISIBLE);
        // The cast assumes the loadVideos payload is a VideoModel.
        VideoModel videoModel = (VideoModel) data.getData();
        category = videoModel.getCategory();
        cameraList = videoModel.getCameraList();

        // Names and camera lists are appended in the same category order, which keeps mDatas, list
        // and category index-aligned.
        for (int i = 0; i < category.size(); i++) {
            mDatas.add(category.get(i).getCategoryName());
        }

        for (int i = 0; i < category.size(); i++) {
            list.add(category.get(i).getList());
        }

        mAdapter = new GalleryAdapter(this, mDatas);
        // Selecting a category moves the highlight to the tapped view and shows that category's
        // cameras in placeList.
        mAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemView[0] != null) {
                    itemView[0].findViewById(R.id.item_div).setVisibility(View.INVISIBLE);
                }
                view.findViewById(R.id.item_div).setVisibility(View.VISIBLE);
                placeDetail.clear();
                // The strip position can index list directly because list is aligned with mDatas.
                placeDetail.addAll(list.get(position));
                adapter.notifyDataSetChanged();
                // An empty category leaves the list blank and only shows a toast.
                if (placeDetail.size() == 0) {
                    toastShow("当前分类下没有摄像头");
                }
                itemView[0] = view;
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Each camera becomes one marker, unless its GPS string is empty or its direction code is
        // not recognised.
        for (int i = 0; i < cameraList.size(); i++) {
            String gps = LL.encode(cameraList.get(i).getCamGps());
            if (gps == null || gps.equals("")) {
                continue;
            }
            String[] lngLat = gps.split(",");
            // Longitude comes first in the string: "116.4,39.9" puts the marker at latitude 39.9,
            // longitude 116.4.
            LatLng latLng = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
            //构建Marker图标
            BitmapDescriptor bitmap = null;
            // The eight direction codes E, S, N, W, ES, EN, WS and WN each select an arrow icon;
            // any other code leaves bitmap null.
            if (cameraList.get(i).getCamDirection().equals("E")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_east);
            } else if (cameraList.get(i).getCamDirection().equals("S")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_south);
            } else if (cameraList.get(i).getCamDirection().equals("N")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_north);
            } else if (cameraList.get(i).getCamDirection().equals("W")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_west);
            } else if (cameraList.get(i).getCamDirection().equals("ES")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_eastsouth);
            } else if (cameraList.get(i).getCamDirection().equals("EN")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_eastnorth);
            } else if (cameraList.get(i).getCamDirection().equals("WS")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_westsouth);
            } else if (cameraList.get(i).getCamDirection().equals("WN")) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.video_westnorth);
            }
            // With no icon the camera gets no marker, so it can only be reached through its
            // category list.
            if (bitmap != null) {
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(latLng).icon(bitmap);

                //在地图上添加Marker，并显示
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                // The Bundle is the only link from a marker back to its camera; onMarkerClick
                // reads these same keys.
                Bundle bundle = new Bundle();
                bundle.putString("direction", cameraList.get(i).getCamDirection());
                bundle.putString("address", cameraList.get(i).getCamName());
                bundle.putString("desc", cameraList.get(i).getCamDesc());
                bundle.putString("gps", LL.encode(cameraList.get(i).getCamGps()));
                bundle.putString("id", cameraList.get(i).getCamUid());
                // adv is put only when present, so onMarkerClick reads it back as null otherwise.
                if (cameraList.get(i).getAdv() != null) {
                    bundle.putString("adv", cameraList.get(i).getAdv().getAdvImg());
                }
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public void getVideoFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void getVideoComplete() {
        // Ends the loading that onCreate started for the camera list.
        closeLoading();
    }

    @Override
    public void getVideoDetailFail(String msg) {
        // Closes the dialog opened by the marker or row tap and reports why the detail failed.
        closeLoading();
        toastShow(msg);
    }

    @Override
    public void getVideoDetailComplete() {

    }

    @Override
    public void getVideoDetailSuccess(ApiResponseResult data) {
        CameraDetailBean result = (CameraDetailBean) data.getData();
        String strTime = result.getPlaytime();
        // playTime changes only when the detail has a non-empty time; otherwise the previous value
        // stays.
        if(!TextUtils.isEmpty(strTime))
        AppConstants.playTime = Double.parseDouble(strTime);
        // Only the camera URL travels in the Intent; position, direction, name, description and
        // advert were already stored in AppConstants by the tap.
        Intent intent = new Intent(VideoActivity.this, JKPlayerActivity.class);
        intent.putExtra("url", result.getCamUrl());
        startActivity(intent);
    }

    /******************************************************************************************/
    protected RecyclerView.Adapter initAdapter() {
        // The anonymous adapter is kept in the adapter field, which the map, category and
        // broadcast handlers refresh.
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing false for attachToRoot lets RecyclerView add the row itself while parent
                // still supplies the layout params.
                View v = LayoutInflater.from(VideoActivity.this).inflate(R.layout.wrapper_place_item, parent, false);
                return new VH(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((VH) holder).palceName.setText(placeDetail.get(position).getCamName());
            }

            @Override
            public int getItemCount() {
                // Zero while no category is selected, after a map tap, and after the finish_action
                // broadcast.
                return placeDetail.size();
            }

            // Holds one camera row; its click handler looks up getAdapterPosition when tapped, so
            // it follows the row's current position rather than one fixed at bind time.
            class VH extends RecyclerView.ViewHolder {
                TextView palceName;

                public VH(View itemView) {
                    super(itemView);
                    palceName = (TextView) itemView.findViewById(R.id.video_place_name);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 获取placenames视频点击实时视频
                            CameraBean item = placeDetail.get(getAdapterPosition());
                            // Same longitude-first split as for markers; an empty string leaves
                            // the previous AppConstants coordinates in place.
                            String gps = LL.encode(item.getCamGps());
                            if (gps != null && !gps.equals("")) {
                                String[] lngLat = gps.split(",");
                                AppConstants.latitude = Double.parseDouble(lngLat[1]);
                                AppConstants.longitude = Double.parseDouble(lngLat[0]);
                            }

                            AppConstants.direction = item.getCamDirection();
                            AppConstants.vlcAddress = item.getCamName();
                            AppConstants.vlcDesc = item.getCamDesc();
                            // Gives the camera an empty advert object so getAdvImg can be read;
                            // the object is shared with list, so the change persists there too.
                            if (item.getAdv() == null) {
                                item.setAdv(new CameraAdvBean());
                            }
                            AppConstants.vlcAdv = item.getAdv().getAdvImg();
                            showLoading();
                            // Same request as a marker tap, so both paths end in
                            // getVideoDetailSuccess or getVideoDetailFail.
                            mvpPresenter.loadVideoDetail(item.getCamUid());
                        }
                    });
                }
            }
        };

        return adapter;
    }

    private void showLoading() {
        // Does nothing before the dialog is created in onCreate or while it is already showing, so
        // repeated taps don't show it twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void closeLoading() {
        // Requires loadingDialog to have been created in onCreate.
        loadingDialog.dismiss();
    }

    /**
     * Every fix updates the map's my-location data; only the first also recentres the map, adds a
     * marker and wires the reset button.
     */
    public class MyLocationListener implements BDLocationListener {
        //定位请求回调接口
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位数据
            if (location == null || mMapView == null) {
                // Ignores empty fixes and fixes that arrive without a map view.
                return;
            }
            // The direction is the constant 100 rather than anything taken from the fix.
            MyLocationData locData = new MyLocationData
                    .Builder()
                    .accuracy(location.getRadius()) // 设置定位数据的精度信息，单位：米
                    .direction(100).latitude(location.getLatitude())// 设置定位数据的经纬度
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // Zoom level 14 centred on the first fix; the reset button reuses this same update
                // object.
                final MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 14.0f);
                mBaiduMap.animateMapStatus(u);

                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_loc_video);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(ll).icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                // Reset returns the map to the first fix, not the latest one, because u is
                // captured once.
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaiduMap.animateMapStatus(u);
                    }
                });
            }

        }
    }

    protected final String FINISH_ACTION = "finish_action";
    /**
     * Although it listens for finish_action, the receiver only closes the dialog and clears the
     * list and highlight; the activity stays open.
     */
    protected BroadcastReceiver finishAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeLoading();
            placeDetail.clear();
            adapter.notifyDataSetChanged();
            if (itemView[0] != null) {
                itemView[0].findViewById(R.id.item_div).setVisibility(View.INVISIBLE);
            }
        }
    };

    protected void registerQuitBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_ACTION);
        // Called from onResume and undone by unregisterQuitBroadcast in onDestroy.
        registerReceiver(finishAppReceiver, intentFilter);
    }

    protected void unregisterQuitBroadcast() {
        unregisterReceiver(finishAppReceiver);
    }
}
