/*
 * Shop detail screen for one car wash, keyed by the "id" intent extra. onCreate shows a loading
 * dialog and asks the presenter for the detail; showCarWashDetail fills the header, the service
 * list and the call and guide buttons, then requests evaluations by the shop's uid, and
 * showEvaluateList fills the evaluation list and count. The toolbar button opens the evaluate
 * screen for a result and reloads evaluations on RESULT_OK, while the evaluations row opens the
 * full list. Guide plans a route with NaviUtils from the intent's coordinates to the shop's GPS
 * position, and the navi listener opens the guide activity.
 */
package com.peltadex.cxbt.ui.activity.carwash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BNDemoGuideActivity;
import com.peltadex.cxbt.bean.CarShopServiceBean;
import com.peltadex.cxbt.common.utils.map.naviutuils.NaviUtils;
import com.peltadex.cxbt.model.CarShopEvaluateModel;
import com.peltadex.cxbt.model.CarShopModel;
import com.peltadex.cxbt.model.CarWashModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.carwash.CarWashDetailView;
import com.peltadex.cxbt.mvp.carwash.CarWashPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CarWashDetailActivity extends MvpActivity implements CarWashDetailView{
    @Bind(R.id.shop_detail_img)
    ImageView img;
    @Bind(R.id.shop_evaluateBar_total)
    RatingBar ratingBar;

    @Bind(R.id.shop_detail_name)
    TextView name;
    @Bind(R.id.shop_detail_distance)
    TextView distance;
    @Bind(R.id.shop_service_list)
    RecyclerView serviceRv;

    @Bind(R.id.shop_detail_time)
    TextView time;
    @Bind(R.id.shop_detail_address)
    TextView address;
    @Bind(R.id.shop_detail_call)
    TextView call;

    @Bind(R.id.shop_detail_call2)
    ImageView call2;
    @Bind(R.id.shop_detail_guide)
    ImageView guide;
    @Bind(R.id.evaluate_total)
    TextView total;
    @Bind(R.id.shop_evaluate_list)
    RecyclerView evaluateRv;
    @Bind(R.id.all_evaluate_layout)
    LinearLayout evaluateLayout;


    /**
     * Replaced wholesale when shop data arrives; the service adapter reads this field at bind
     * time, so it must hold the shop's list before the adapter is attached.
     */
    private List<CarShopServiceBean> services=new ArrayList<>();
    /**
     * Likewise reassigned in showEvaluateList before a new evaluation adapter is built.
     */
    private List<CarShopEvaluateModel> evaluates=new ArrayList<>();

    private ImageView rightItem;
    /**
     * Created in onCreate before the first request; dismissLoadingDialog relies on that, as it
     * does not check for null.
     */
    private LoadingDialog loadingDialog;
    private Adapter serviceAdapter;
    private Adapter evaluateAdapter;

    /**
     * Caller's position, parsed from the "lat" and "lon" string extras and used as the route start
     * when guide is tapped.
     */
    private double latitude;
    private double longitude;
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }
    private NaviUtils naviUtils;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carshop_detail);
        defaultToolbar("门店详情");
        rightItem= (ImageView) findViewById(R.id.tv_toolbar_right_item);
        rightItem.setVisibility(View.VISIBLE);
        rightItem.setImageResource(R.mipmap.shop_evaluate);
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when judgeLogin returns true; request code 1 is the one
                // onActivityResult reloads evaluations for.
                if(judgeLogin(CarWashDetailActivity.this)) {
                    Intent intent=new Intent();
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.setClass(CarWashDetailActivity.this,CarWashEvaluateActivity.class);
                    startActivityForResult(intent,1);
                }
            }
        });
        // Opens the full evaluation list for the same id; no result is expected back.
        evaluateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent=new Intent();
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.setClass(CarWashDetailActivity.this, CarWashAllEvaluateActivity.class);
                    startActivity(intent);

            }
        });
        loadingDialog=new LoadingDialog(this);
        // The dialog stays up until showDetailError or hideEvaluateLoading dismisses it;
        // hideDetailLoading leaves it alone, so a successful detail load keeps it shown through
        // the evaluation request.
        showLoadingDialog();
        ((CarWashPresenter)mvpPresenter).loadCarWashDetail(getIntent().getStringExtra("id"));
        // The distance is shown exactly as the caller passed it, as a ready-made string.
        distance.setText(getIntent().getStringExtra("distance"));
         // Double.parseDouble throws NullPointerException if the extra is missing and
         // NumberFormatException if it is not numeric, so the caller must pass both coordinates.
         latitude=Double.parseDouble(getIntent().getStringExtra("lat"));
         longitude=Double.parseDouble(getIntent().getStringExtra("lon"));
        // This field instance carries the listener and is the one the guide button and the crash
        // handler use.
        naviUtils=new NaviUtils();
        naviUtils.addListener(naviListener);
        NaviUtils naviUtils=new NaviUtils();
        naviUtils.init(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("门店详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("门店详情");
    }

    /**
     * Callbacks from NaviUtils: a planned route arrives in navi as a BNRoutePlanNode and is passed
     * to the guide activity as the serializable "data" extra.
     */
    NaviUtils.NaviListener naviListener=new NaviUtils.NaviListener() {
        @Override
        public void prepare() {

        }

        @Override
        public void navi(BNRoutePlanNode naviNode) {
            Intent intent=new Intent(CarWashDetailActivity.this, BNDemoGuideActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",naviNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void error(String msg) {
            toastShow(msg);
        }

        // After showing the crash message, the field's NaviUtils is shut down through exit.
        @Override
        public void crash(String msg) {
            toastShow(msg);
            naviUtils.exit();
        }
    };
    protected CarWashPresenter buildPresenter(){
        return new CarWashPresenter(this);
    }
    @Override
    public void showCarWashDetail(ApiResponseResult result) {
        // The cast assumes the detail response carries a CarShopModel; the rating string is parsed
        // with Float.parseFloat, which throws on null or non-numeric text.
        final CarShopModel shop= (CarShopModel) result.getData();
        name.setText(shop.getWshopName());
        Glide.with(this).load(shop.getWshopPicurl()).centerCrop().into(img);
        ratingBar.setRating(Float.parseFloat(shop.getWshopEvaluated()));
        // services is set before the adapter is created and attached, because the adapter reads
        // the field.
        services=shop.getService();
        createServiceAdapter();
        serviceRv.setAdapter(serviceAdapter);
        serviceRv.setLayoutManager(new LinearLayoutManager(this));
        // Hours are start and end joined by a dash; for example "08:00" and "20:00" give
        // "08:00-20:00".
        time.setText(shop.getWshopStarttime()+"-"+shop.getWshopEndtime());
        address.setText(shop.getWshopAddress());
        call.setText(shop.getWshopPhone());
        call2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a tel: URI hands the number to whatever app views it; shop is
                // captured final, so the click uses this response's phone.
                Intent dial = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tel:"+shop.getWshopPhone()));
                startActivity(dial);
            }
        });
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop coordinates are parsed from strings at click time, so bad GPS values fail
                // only when guide is tapped; the start point is the position from the intent.
                naviUtils.routeplanToNavi(CarWashDetailActivity.this, new LatLng(latitude,longitude), "起点",new LatLng(Double.parseDouble(shop.getWshopGpsLat()),
                        Double.parseDouble(shop.getWshopGpsLon())),"终点");
            }
        });
        ((CarWashPresenter)mvpPresenter).loadEvaluateList(shop.getWshopUid());

    }

    @Override
    public void showDetailError(String msg) {
        toastShow(msg);
        dismissLoadingDialog();

    }
    /**
     * Does nothing; the dialog is dismissed later by hideEvaluateLoading or showDetailError.
     */
    @Override
    public void hideDetailLoading() {

    }

    @Override
    public void showEvaluateError(String msg) {
        toastShow(msg);
    }

    /**
     * Closes the dialog opened in onCreate once the presenter reports that evaluation loading has
     * ended.
     */
    @Override
    public void hideEvaluateLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showEvaluateList(ApiResponseResult result) {
        // The cast assumes the evaluation response carries a CarWashModel, whose list and total
        // fill this section.
        CarWashModel data= (CarWashModel) result.getData();
        evaluates=data.getList();
        // A new adapter is built on each load, so a reload after a new evaluation shows the fresh
        // list without a change notification.
        createEvaluateAdapter();
        evaluateRv.setAdapter(evaluateAdapter);
        evaluateRv.setLayoutManager(new LinearLayoutManager(this));
        // The heading shows the count in brackets; a total of 12 gives "用户评论(12)".
        total.setText("用户评论("+data.getTotal()+")");
    }
    /**
     * Stores the new adapter in serviceAdapter as well as returning it; showCarWashDetail uses the
     * field.
     */
    protected Adapter createServiceAdapter(){
        serviceAdapter=new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v=  LayoutInflater.from(CarWashDetailActivity.this).inflate(R.layout.wrapper_shop_service,parent,false);
                ServiceViewHolder holder=new ServiceViewHolder(v);
                return holder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((ServiceViewHolder)holder).typeView.setText(services.get(position).getWserName());
                ((ServiceViewHolder)holder).originalPriceView.setText(services.get(position).getWserOriginalPrice());
                ((ServiceViewHolder)holder).currentPriceView.setText(services.get(position).getWserCurrentPrice());
            }

            @Override
            public int getItemCount() {
                // The item count follows whatever list the services field holds at the time of
                // each call.
                return services.size();
            }
            // Holds the three text views of one service row: name, original price and current
            // price.
            class ServiceViewHolder extends ViewHolder{
                TextView typeView;
                TextView originalPriceView;
                TextView currentPriceView;
                public ServiceViewHolder(View itemView) {
                    super(itemView);
                    typeView= (TextView) itemView.findViewById(R.id.wash_type);
                    originalPriceView= (TextView) itemView.findViewById(R.id.wash_price);
                    currentPriceView= (TextView) itemView.findViewById(R.id.wash_price2);
                }
            }
        };
        return serviceAdapter;
    }
    /**
     * Builds the evaluation adapter the same way and stores it in evaluateAdapter.
     */
    protected Adapter createEvaluateAdapter(){
        evaluateAdapter=new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v=  LayoutInflater.from(CarWashDetailActivity.this).inflate(R.layout.wrapper_shop_evaluate_item,parent,false);
                ServiceViewHolder holder=new ServiceViewHolder(v);
                return holder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((ServiceViewHolder)holder).nameView.setText(evaluates.get(position).getUser().getUsrNickname());
                ((ServiceViewHolder)holder).msgView.setText(evaluates.get(position).getUevDesc());
                ((ServiceViewHolder)holder).timeView.setText(evaluates.get(position).getCreateDate());
                // The avatar loads asynchronously into the row's round image view, and the rating
                // text is parsed per row with Float.parseFloat.
                Glide.with(CarWashDetailActivity.this).load(evaluates.get(position).getUser().getUsrImage())
                        .centerCrop().into(((ServiceViewHolder)holder).imgView);
                ((ServiceViewHolder)holder).ratingView.setRating(Float.parseFloat(evaluates.get(position).getUevEvaluated()));
            }

            @Override
            public int getItemCount() {
                return evaluates.size();
            }
            // A separate holder class inside this adapter, though it shares its name with the
            // service row holder.
            class ServiceViewHolder extends ViewHolder{
                TextView nameView;
                TextView msgView;
                TextView timeView;
                RoundImageView imgView;
                RatingBar ratingView;
                public ServiceViewHolder(View itemView) {
                    super(itemView);
                    nameView= (TextView) itemView.findViewById(R.id.user_name);
                    msgView= (TextView) itemView.findViewById(R.id.user_msg);
                    timeView= (TextView) itemView.findViewById(R.id.user_time);
                    imgView= (RoundImageView) itemView.findViewById(R.id.user_img);
                    ratingView= (RatingBar) itemView.findViewById(R.id.user_evaluated);
                }
            }
        };
        return evaluateAdapter;
    }
    /**
     * Shows the dialog only when it exists and is not already showing, so calls made while it is
     * up do nothing.
     */
    private void showLoadingDialog() {
        if(loadingDialog!=null)
            if(!loadingDialog.isShowing())
                loadingDialog.show();
    }
    private void dismissLoadingDialog(){
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, from the evaluate screen, triggers a reload; it queries with the
        // intent's "id", while the first evaluation load uses the shop's uid.
        switch (requestCode){
            case 1:
                if(resultCode==RESULT_OK){
                    ((CarWashPresenter)mvpPresenter).loadEvaluateList(getIntent().getStringExtra("id"));
                }
                break;
        }
        // super is called for every request code, including 1.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
