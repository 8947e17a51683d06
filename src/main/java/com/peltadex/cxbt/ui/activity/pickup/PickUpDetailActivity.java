/*
 * Shows one lost-and-found item fetched by id. onCreate inflates the layout, opens a loading
 * dialog and asks a PickUpPresenter, built through createPresenter, to load the item whose id came
 * in the "id" extra. The presenter answers through the PickUpView callbacks showPickUps, showError
 * and hideProgress. showPickUps fills the text views from the first entry of the result and loads
 * up to three thumbnails with Glide, each of which opens PickUpImgActivity at its own page. Page
 * start and end are reported to Umeng analytics under the same title.
 */
package com.peltadex.cxbt.ui.activity.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.pickup.PickUpPresenter;
import com.peltadex.cxbt.mvp.pickup.PickUpView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PickUpDetailActivity extends MvpActivity implements PickUpView {

    /**
     * Created in onCreate before showLoading, and dismissLoading assumes it is non-null.
     */
    private LoadingDialog loadingDialog;
    /**
     * Replaced wholesale by the presenter's result, and only element 0 is ever read.
     */
    private List<PickUpModel> pickUpList = new ArrayList<>();

    @Bind(R.id.pickup_detail_good)
    TextView good;
    @Bind(R.id.pickup_detail_time)
    TextView time;
    @Bind(R.id.pickup_detail_contact)
    TextView contact;
    @Bind(R.id.pickup_detail_carno)
    TextView carno;
    @Bind(R.id.pickup_detail_lostaddr)
    TextView lostaddr;
    @Bind(R.id.pickup_detail_carcompany)
    TextView carcompany;
    @Bind(R.id.pickup_detail_publishunit)
    TextView publishunit;
    @Bind(R.id.pickup_detail_takeaddress)
    TextView takeaddress;
    @Bind(R.id.pickup_detail_img1)
    ImageView img1;
    @Bind(R.id.pickup_detail_img2)
    ImageView img2;
    @Bind(R.id.pickup_detail_img3)
    ImageView img3;

    /**
     * The cast in onCreate relies on buildPresenter returning a PickUpPresenter, so a subclass
     * overriding buildPresenter must keep that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return  buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickupdetail);
        defaultToolbar("失物详情");

        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until hideProgress runs.
        showLoading();
        Intent intent = getIntent();
        ((PickUpPresenter)mvpPresenter).loadPickUpById(intent.getStringExtra("id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("失物详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("失物详情");
    }

    protected PickUpPresenter buildPresenter() {
        return new PickUpPresenter(this);
    }

    @Override
    public void showPickUps(ApiResponseResult result) {
        // Expects the data to be a non-empty List of PickUpModel whose element 0 is the requested
        // item.
        pickUpList =(List<PickUpModel>) result.getData();
        good.setText(pickUpList.get(0).getPickGoodname());
        time.setText(pickUpList.get(0).getPickPicktime());
        contact.setText(pickUpList.get(0).getPickContactphone());
        carno.setText(pickUpList.get(0).getPickCardnum());
        carcompany.setText(pickUpList.get(0).getPickCarcompany());
        publishunit.setText(pickUpList.get(0).getPickPublishunit());
        takeaddress.setText(pickUpList.get(0).getPickTakeaddress());
        // The item's location code maps to a vehicle label: "0" bus, "1" taxi, "2" long-distance
        // coach. Any other value, null included, leaves the view's text as the layout set it.
        if("0".equals(pickUpList.get(0).getPickLostaddr())) {
            lostaddr.setText("公交车");
        } else if("1".equals(pickUpList.get(0).getPickLostaddr())){
            lostaddr.setText("出租车");
        } else if("2".equals(pickUpList.get(0).getPickLostaddr())){
            lostaddr.setText("长途汽车");
        }
        // Image i goes to img1 for 0, img2 for 1 and img3 for every index from 2 up. With fewer
        // than three URLs the remaining image views get no image and no click listener.
        for(int i = 0;i < pickUpList.get(0).getPickImage().size();i++) {
            if(i == 0) {
                Glide.with(this)
                        .load(pickUpList.get(0).getPickImage().get(i))
                        .centerCrop()
                        .into(img1);
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The index is the 1-based page the viewer opens on: tapping img1 sends
                        // "1", which PickUpImgActivity turns into ViewPager item 0. The cast
                        // requires getPickImage to return an ArrayList.
                        intent.putExtra("index","1");
                        intent.putStringArrayListExtra("img", (ArrayList<String>) pickUpList.get(0).getPickImage());
                        intent.setClass(PickUpDetailActivity.this, PickUpImgActivity.class);
                        startActivity(intent);
                    }
                });
            } else if(i == 1) {
                Glide.with(this)
                        .load(pickUpList.get(0).getPickImage().get(i))
                        .centerCrop()
                        .into(img2);
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("index","2");
                        intent.putStringArrayListExtra("img", (ArrayList<String>) pickUpList.get(0).getPickImage());
                        intent.setClass(PickUpDetailActivity.this, PickUpImgActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                Glide.with(this)
                        .load(pickUpList.get(0).getPickImage().get(i))
                        .centerCrop()
                        .into(img3);
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("index","3");
                        intent.putStringArrayListExtra("img", (ArrayList<String>) pickUpList.get(0).getPickImage());
                        intent.setClass(PickUpDetailActivity.this, PickUpImgActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Skips show when the dialog is already visible, so a repeat call does nothing.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        loadingDialog.dismiss();
    }

}
