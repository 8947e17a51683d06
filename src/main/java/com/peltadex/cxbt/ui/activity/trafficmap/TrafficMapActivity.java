/*
 * Shows road-condition pictures, one page per named location, with a TabPager kept in step with a
 * ViewPager. onCreate shows a loading dialog and asks the presenter for the location list.
 * showTrafficMap stores the models and their picture paths and builds the tabs. When hideLoading
 * is called, the first picture is requested. Each showTrafficMapPic call writes the Base64 image
 * to a cache file and builds a page view. hideMapPicLoading then either requests the next picture
 * or, after the last one, closes the dialog and installs the pager adapter. currentIndex,
 * picPaths, mapModels and pageViews are all addressed by the same position.
 */
package com.peltadex.cxbt.ui.activity.trafficmap;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.TrafficMapBean;
import com.peltadex.cxbt.model.TrafficMapModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.traffic.TrafficMapPresenter;
import com.peltadex.cxbt.mvp.traffic.TrafficMapView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.tab.TabPager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class TrafficMapActivity extends MvpActivity implements TrafficMapView {

    @Bind(R.id.traffic_tab_pager)
    TabPager tabPager;

    @Bind(R.id.traffic_vp_img)
    ViewPager viewPager;

    private LoadingDialog loadingDialog;

    private List<TrafficMapModel> mapModels = new ArrayList<>();

    private ImageView picView;
    private TextView timeText;
    private TextView placeNameText;
    private List<String> picPaths = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    /**
     * Position of the picture currently being fetched. It selects both the cache file name and the
     * location name, and only moves forward in hideMapPicLoading.
     */
    private int currentIndex = 0;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trafficmap);
        defaultToolbar("路况简图");
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up across the whole chain of requests and is dismissed only by
        // hideLoading3, either on a list error or after the last picture.
        showLoading();
        ((TrafficMapPresenter) mvpPresenter).loadTrafficMap();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Whenever a pager scroll changes state, the tab follows the pager's current item;
                // the other direction is handled by tabListener.
                tabPager.setCurrentItem(viewPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("路况简图");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("路况简图");
    }

    protected TrafficMapPresenter newPresenter() {
        return new TrafficMapPresenter(this);
    }

    @Override
    public void showTrafficMap(ApiResponseResult<ArrayList<TrafficMapModel>> arrayListApiResponseResult) {
        // For models named A and B with paths pA and pB, titles becomes {A, B} and pB follows pA
        // in picPaths, so tab i and picture i refer to the same model.
        mapModels = arrayListApiResponseResult.getData();
        String[] titles = new String[mapModels.size()];
        for (int i = 0; i < mapModels.size(); i++) {
            titles[i] = mapModels.get(i).getName();
            picPaths.add(mapModels.get(i).getPic_path());
        }
        tabPager.initViewPager(this, titles);
        tabPager.addTabListener(tabListener);
    }

    private TabPager.TabListener tabListener = new TabPager.TabListener() {
        @Override
        public void tab(int index) {
            viewPager.setCurrentItem(index);
        }
    };

    @Override
    public void showError(String message) {
        hideLoading3();
        toastShow(message);
    }

    @Override
    public void hideLoading() {
        // With no picture paths nothing further is requested. Otherwise the chain starts at
        // picPaths.get(0), which matches currentIndex's initial 0.
        if(picPaths == null || picPaths.size()<=0){
            return;
        }
        ((TrafficMapPresenter) mvpPresenter).loadTrafficMapPic(picPaths.get(0));
    }

    @Override
    public void showTrafficMapPic(ApiResponseResult<TrafficMapBean> trafficMapBeanApiResponseResult) {
        try {
            // The file name follows currentIndex, so the picture at index 2 is saved as the fixed
            // prefix plus "2.jpg"; missing parent folders are created first.
            File imgFile = new File(generateCachePicPath(String.valueOf(currentIndex)));
            File dir = new File(imgFile.getParent());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!imgFile.exists()) {
                imgFile.createNewFile();
            }
            String base64 = trafficMapBeanApiResponseResult.getData().getImage();
            saveBase64ToFile(base64, imgFile.getAbsolutePath());


            View wrapperTrafficView = getLayoutInflater().inflate(R.layout.wrapper_traffic_pic,null);
            picView = (ImageView) wrapperTrafficView.findViewById(R.id.traffic_map_pic);
            timeText = (TextView) wrapperTrafficView.findViewById(R.id.traffic_time);
            placeNameText = (TextView)wrapperTrafficView.findViewById(R.id.vp_place_name);

            // The location name is looked up by currentIndex, so this callback must belong to the
            // picture requested at that index.
            placeNameText.setText(mapModels.get(currentIndex).getName()+"最新路况");

            Calendar rightNow = Calendar.getInstance();
            String m;
            // A single-digit minute gets a leading zero, so 9:05 prints as "9:05" rather than
            // "9:5"; the hour is not padded.
            if(String.valueOf(rightNow.get(Calendar.MINUTE)).length() == 1){
                m = "0" + rightNow.get(Calendar.MINUTE);
            }else{
                m = String.valueOf(rightNow.get(Calendar.MINUTE));
            }
            timeText.setText("发布时间："+rightNow.get(Calendar.HOUR_OF_DAY)+":"+m);
            // A fresh random signature on each load stops Glide from reusing an image it cached
            // earlier for the same file path, so a rewritten file is shown anew.
            Glide.with(this).load(imgFile.getAbsoluteFile())
                    .signature(new StringSignature(UUID.randomUUID().toString()))
                    .into(picView);

            Log.e("", "getTrafficMapPicSuccess: " + imgFile.getAbsoluteFile());

            pageViews.add(wrapperTrafficView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPicError(String message) {
        toastShow(message);
    }

    @Override
    public void hideMapPicLoading() {
        // 逐张加载路况图，全部加载完成后再设置适配器
        if(currentIndex != mapModels.size() - 1) {
            currentIndex++;
            ((TrafficMapPresenter) mvpPresenter).loadTrafficMapPic(picPaths.get(currentIndex));
        }else{
            hideLoading3();
            initPagerAdapter();
        }
    }

    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading3() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Base64.DEFAULT decoding accepts line breaks in the input. Opening a FileOutputStream without
     * append replaces any earlier picture stored at the same path.
     */
    public static void saveBase64ToFile(String base64, String fileName) throws Exception {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream fos = new FileOutputStream(fileName);
        fos.write(bytes);
        fos.close();

    }

    public static String generateCachePicPath(String index) {

        // The path is the external storage root, then a fixed relative prefix, then the index,
        // then ".jpg"; index "0" therefore maps to the same file on every load.
        String sPath = Environment.getExternalStorageDirectory().toString() + File.separator + "app/cache/soyeon" + index + ".jpg";

        Log.e("", "generateCachePicPath: " + sPath);

        return sPath;

    }

    private void initPagerAdapter() {

        // Pages are the views built earlier, not inflated here. instantiateItem returns the view
        // itself, so isViewFromObject can compare by identity, and destroyItem removes that same
        // view. getCount reads pageViews live, so it counts only the pages that were built.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

}
