/*
 * Finds the user's position, then loads a paged list of car shops and builds an adapter that shows
 * each shop with its distance, rating and service prices. startLocation begins a location request,
 * and the listener stores the first fix in currentLatLng. It then stops location updates and calls
 * the view's showLoading. The adapter reads currentLatLng both when binding a row and when a row
 * is clicked, for the distance and for the extras sent to CarWashDetailActivity. loadCarWashes
 * starts the list from page one, and loadMoreCarWashes fetches later pages. Both report an empty
 * page as the last one.
 */
package com.peltadex.cxbt.mvp.carwash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.model.CarShopModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.carwash.CarWashDetailActivity;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CarWashListPresenter extends MvpPresenter<CarWashListView> {

    /**
     * Owns the location client that startLocation sets up and the listener stops.
     */
    private MapUtils mapUtils = new MapUtils();
    /**
     * Null until the first location fix arrives. Row binding and row clicks both measure distance
     * from it.
     */
    LatLng currentLatLng;

    public CarWashListPresenter(CarWashListView v) {
        attachView(v);
    }

    /**
     * 开始定位
     */
    public void startLocation(Activity context) {
        // The location client is initialised and given the listener before it is resumed, so the
        // first fix reaches locationListener.
        mapUtils.initLocation(context).setOnLocListener(locationListener);
        mapUtils.resumeLocation();
    }


    /**
     * Returns an adapter over CarShopModel rows, inflated from the given context. A row click is
     * handled by the holder's own listener, which opens the detail screen.
     */
    public ListFieldAdapter createAdapter(final Context context) {

        return new ListFieldAdapter<CarShopModel>() {

            @Override
            public void itemClick(CarShopModel item) {
                onCarShopSelected(item);
            }

            // Has no body, so the itemClick path adds nothing beyond the holder's click listener.
            public void onCarShopSelected(CarShopModel model) {

            }

            class CarShopViewHolder extends VH {

                TextView nameView;
                TextView distanceView;
                TextView addressView;
                TextView serviceView;
                ImageView imageView;
                RatingBar ratingBar;


                public CarShopViewHolder(View itemView) {
                    super(itemView);
                    nameView = (TextView) itemView.findViewById(R.id.shop_name);
                    distanceView = (TextView) itemView.findViewById(R.id.shop_distance);
                    addressView = (TextView) itemView.findViewById(R.id.shop_address);
                    serviceView = (TextView) itemView.findViewById(R.id.shop_service);
                    imageView = (ImageView) itemView.findViewById(R.id.shop_img);
                    ratingBar = (RatingBar) itemView.findViewById(R.id.evaluateBar_total);

                    // The click looks up the row's item by getAdapterPosition at click time, so it
                    // uses the position the row holds now rather than the one it was created for.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent();
                            // The shop id, the formatted distance and the current coordinates are
                            // passed as string extras.
                            intent.putExtra("id", getData().get(getAdapterPosition()).getWshopUid()); //car shop id
                            // Distance is sent in kilometres with two decimals, e.g. 1234.5 metres
                            // becomes "1.23km", and 500 metres "0.50km".
                            intent.putExtra("distance" ,new DecimalFormat("0.00").format(DistanceUtil.getDistance(currentLatLng,
                                    new LatLng(Double.parseDouble(getData().get(getAdapterPosition()).getWshopGpsLat()), Double.parseDouble(getData().get(getAdapterPosition()).getWshopGpsLon()))) / 1000) + "km");
                            intent.putExtra("lat" ,String.valueOf(currentLatLng.latitude)); //current location lat
                            intent.putExtra("lon" ,String.valueOf(currentLatLng.longitude));//current location lon
                            // Uses the adapter's context, not the view's, to start the detail
                            // screen.
                            intent.setClass(context, CarWashDetailActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Inflated without a parent. Layout params are assigned in bindVH.
                return new CarShopViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_car_shop_list, null));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder vh, int position) {
                CarShopViewHolder viewHolder = (CarShopViewHolder) vh;
                CarShopModel model = getData().get(position);
                // Makes the row fill the list width, since inflating with a null parent leaves it
                // without params.
                viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.nameView.setText(model.getWshopName());
                // Shop coordinates arrive as strings. A value that is not numeric makes
                // Double.parseDouble throw NumberFormatException during binding.
                LatLng gpsLatLng = new LatLng(Double.parseDouble(model.getWshopGpsLat()), Double.parseDouble(model.getWshopGpsLon()));
                double distance = DistanceUtil.getDistance(currentLatLng, gpsLatLng);// 获取两点距离,单位是米
                // Formatted the same way as the click extra, so 2500 metres shows as "2.50km".
                viewHolder.distanceView.setText(new DecimalFormat("0.00").format(distance / 1000) + "km");
                viewHolder.addressView.setText(model.getWshopAddress());

                // The shop rating string is parsed into the star bar, and it must be numeric.
                viewHolder.ratingBar.setRating(Float.parseFloat(model.getWshopEvaluated()));

                // Builds one text block listing each service as name, colon and price, three
                // services per line.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < model.getService().size(); i++) {
                    // Pads names to a common width with full-width spaces: a two-character name
                    // gets two, a three-character name gets one, and any other length gets none.
                    if (model.getService().get(i).getWserName().length() == 2) {
                        stringBuffer.append(model.getService().get(i).getWserName() + "　　" + "：");
                    } else if (model.getService().get(i).getWserName().length() == 3) {
                        stringBuffer.append(model.getService().get(i).getWserName() + "　" + "：");
                    } else {
                        stringBuffer.append(model.getService().get(i).getWserName() + "：");
                    }

                    // Pads prices the same way: a one-digit price gets four spaces and a two-digit
                    // price gets two, so "5" and "30" line up before "元".
                    if (model.getService().get(i).getWserOriginalPrice().length() == 1) {
                        stringBuffer.append(model.getService().get(i).getWserOriginalPrice() + "    " + "元");
                    } else if (model.getService().get(i).getWserOriginalPrice().length() == 2) {
                        stringBuffer.append(model.getService().get(i).getWserOriginalPrice() + "  " + "元");
                    } else {
                        stringBuffer.append(model.getService().get(i).getWserOriginalPrice() + "元");
                    }

                    // A wide gap separates each service from the next. It is left off after the
                    // last service.
                    if (i != model.getService().size()-1) {
                        stringBuffer.append("　　");
                    }
                    // After every third service a line break follows the gap. With four services,
                    // the fourth starts a new line.
                    if ((i + 1) % 3 == 0) {
                        stringBuffer.append("\n");
                    }
                }
                viewHolder.serviceView.setText(stringBuffer);
                // Glide loads the shop picture into the row's image, cropped to fill it.
                Glide.with(context).load(model.getWshopPicurl()).centerCrop().into(viewHolder.imageView);

            }
        };
    }

    /**
     * Handles location fixes: it keeps the first one, stops further updates, and tells the view to
     * show loading if one is attached.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Stopping here means later movement does not change currentLatLng or the distances
            // shown.
            mapUtils.stopLocation();
            if (mvpView != null) {
                mvpView.showLoading();
            }
        }
    };

    /**
     * 获取车店列表
     *
     * @param page Current_page
     * @param size List_rows
     */
    public <T> void loadCarWashes(final int page, final int size) {
        // Resets the load-more, empty and last-page state from any earlier load before the first
        // page is requested.
        mvpView.hideLoadMore();
        mvpView.showEmpty(false);
        mvpView.setLastPage(false);
        // The page argument is not used: this request always asks for page "1" with the given
        // size.
        addSubscription(apiStores.getCarWashList("1", String.valueOf(size)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<ArrayList<T>>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network failures are only logged, and the view gets no error call.
                CXNTLoger.log("default_passenger", msg);
            }

            public void handleResponse(ApiResponseResult<ArrayList<T>> model) {
                if (model.isSuccess()) {
                    // An empty result shows the empty state and marks the last page.
                    if (model.getData().size() == 0) {
                        mvpView.showEmpty(true);
                        mvpView.setLastPage(true);
                    } else {
                        // The first page is handed to appendCarWashes.
                        mvpView.appendCarWashes(model.getData());
                    }
                } else {
                    // A response that is not a success reports the server's message to the view.
                    mvpView.showError(model.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                // Runs when the subscription completes and hides the view's loading state.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 加载更多(上拉刷新)
     *
     * @param page 当前页
     * @param size  每页数量
     */
    public <T> void loadMoreCarWashes(int page, int size) {
        // Requests the given page. No view state is reset beforehand.
        addSubscription(apiStores.getCarWashList(String.valueOf(page), String.valueOf(size)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<ArrayList<T>>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            public void handleResponse(ApiResponseResult<ArrayList<T>> model) {
                if (model.isSuccess()) {
                    // An empty later page shows the empty state and marks the list as finished.
                    if (model.getData().size() == 0) {
                        mvpView.showEmpty(true);
                        mvpView.setLastPage(true);
                    } else {
                        // Later pages are handed to showCarWashes.
                        mvpView.showCarWashes(model.getData());
                    }
                } else {
                    mvpView.showError(model.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }
}
