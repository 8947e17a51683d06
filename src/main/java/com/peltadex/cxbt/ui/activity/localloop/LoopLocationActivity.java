/*
 * Shows one place on a map. The caller passes an address and a "lat,lng" GPS string as intent
 * extras; the GPS string is parsed into a LatLng, and the map is centred there with a red marker
 * labelled with the address. The address is also the title and the analytics page name, and
 * nothing is returned to the caller.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.umeng.analytics.MobclickAgent;

public class LoopLocationActivity extends MvpActivity<BBSPostPresenter> implements BBSPostView<ApiResponseResult> {

    @Bind(R.id.common_title)
    TextView mTitleBarText;
    @Bind(R.id.location_name)
    TextView tvLocationName;
    @Bind(R.id.location_map)
    MapView locationMap;
    @Bind(R.id.common_tab_back_img)
    ImageView backBtn;

    private String gpsInfo;
    private String address;
    private MapUtils mapUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.location);
        mapUtils = new MapUtils();
        mapUtils.defaultMapStyle(locationMap);
        address = getIntent().getStringExtra("location_address");
        gpsInfo = getIntent().getStringExtra("location_gps_info");
        // A missing or malformed GPS extra does not stop the screen; toLatLng falls back to a
        // fixed point.
        LatLng point = toLatLng(gpsInfo);
        tvLocationName.setText(address);
        mapUtils.setToPosAndDrawRedIcon(this, locationMap.getMap(), point, address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address passed in doubles as the analytics page name, so each place is timed under
        // its own name.
        MobclickAgent.onPageStart(address);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map resources are released only if onCreate got as far as creating mapUtils.
        if(mapUtils!=null){
            mapUtils.destory();
            locationMap.onDestroy();
        }
    }

    @Override
    public void showFailure(String key, int code, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showResult(String key, ApiResponseResult result) {

    }

    @Override
    protected void initCommonBar() {
        // The title shows the same address as the text under it.
        mTitleBarText.setText(address);
    }

    /**
     * Parses "latitude,longitude": for example, "12.5,45.25" gives LatLng(12.5, 45.25). A null or
     * empty string, or one without a comma, gives the fixed default point. Parts after the second
     * are ignored, and a non-numeric part makes Double.valueOf throw NumberFormatException.
     */
    private LatLng toLatLng(String gpsInfo) {
        if (gpsInfo != null && gpsInfo.length() > 0) {
            String[] gps = gpsInfo.split(",");
            if (gps.length > 1) {
                return new LatLng(Double.valueOf(gps[0]), Double.valueOf(gps[1]));
            } else {
                return new LatLng(31.98643, 120.90088);
            }
        } else {
            return new LatLng(31.98643, 120.90088);
        }

    }

    @OnClick(R.id.common_tab_back_img)
    public void ClickBack() {
        onBackPressed();
    }

    @Override
    protected BBSPostPresenter createPresenter() {
        return new BBSPostPresenter(this);
    }
}
