/*
 * Loads a car shop's evaluations page by page and builds the list adapter that renders them.
 * loadEvaluates starts the list from page one and stores the server's total in evaluateTotal.
 * bindVH reads that total to fill the header shown above the first row. loadMoreEvaluates fetches
 * a later page and hands it to the view without touching the total. Both report an empty page
 * through showEmpty and setLastPage, and only log network failures.
 */
package com.peltadex.cxbt.mvp.carwash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.CarShopEvaluateModel;
import com.peltadex.cxbt.model.CarWashModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

public class CarWashEvaluatePresenter extends MvpPresenter<CarWashEvaluateView> {

    /**
     * Total count text shared with the adapter. It stays "0" until a non-empty loadEvaluates
     * response replaces it, so rows bound before then show a count of 0.
     */
    String evaluateTotal = "0";

    public CarWashEvaluatePresenter(CarWashEvaluateView v) {
        attachView(v);
    }


    /**
     * Rows are inflated from the given context. A click goes through itemClick to
     * onEvaluateSelected.
     */
    public ListFieldAdapter createAdapter(final Context context) {
        return new ListFieldAdapter<CarShopEvaluateModel>() {

            @Override
            public void itemClick(CarShopEvaluateModel item) {
                onEvaluateSelected(item);
            }

            // Has no body, so clicking an evaluation row does nothing here.
            public void onEvaluateSelected(CarShopEvaluateModel model) {

            }

            // Looks up each row's child views once, when the row is inflated, so bindVH can reuse
            // them.
            class EvaluateViewHolder extends VH {

                TextView userNameView;
                TextView messageView;
                TextView timeView;
                RoundImageView avatarView;
                RatingBar evaluateRatingBar;
                LinearLayout evaluateLayout;
                TextView totalView;


                public EvaluateViewHolder(View itemView) {
                    super(itemView);
                    userNameView = (TextView) itemView.findViewById(R.id.user_name);
                    messageView = (TextView) itemView.findViewById(R.id.user_msg);
                    timeView = (TextView) itemView.findViewById(R.id.user_time);
                    avatarView = (RoundImageView) itemView.findViewById(R.id.user_img);
                    evaluateRatingBar = (RatingBar) itemView.findViewById(R.id.user_evaluated);
                    evaluateLayout = (LinearLayout) itemView.findViewById(R.id.evaluate_layout);
                    totalView = (TextView) itemView.findViewById(R.id.evaluate_list_total);
                }
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so its layout params are set in bindVH
                // instead.
                return new EvaluateViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_shop_evaluate_item, null));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder vh, int position) {
                EvaluateViewHolder viewHolder = (EvaluateViewHolder) vh;
                CarShopEvaluateModel model = getData().get(position);
                // With no parent at inflation, the row would not get these params. This makes it
                // fill the list width and wrap its content height.
                viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Only the first row shows the header block with the total, so it appears once
                // above the list. For example, position 0 is visible and positions 1 and up are
                // gone.
                if (position == 0) {
                    viewHolder.evaluateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.evaluateLayout.setVisibility(View.GONE);
                }
                // Set on every row, but it is visible only on row 0. It reads the total as it
                // stands at bind time.
                viewHolder.totalView.setText("用户评论(" + evaluateTotal + ")");
                viewHolder.userNameView.setText(model.getUser().getUsrNickname());
                viewHolder.messageView.setText(model.getUevDesc());
                viewHolder.timeView.setText(model.getCreateDate());
                Glide.with(context).load(model.getUser().getUsrImage()).centerCrop().into(viewHolder.avatarView);
                // The rating arrives as a string. A value that is not numeric makes
                // Float.parseFloat throw NumberFormatException while binding.
                viewHolder.evaluateRatingBar.setRating(Float.parseFloat(model.getUevEvaluated()));
            }
        };
    }


    /**
     * 获取评价列表
     *
     * @param uid 车店uid
     * @param page Current_page
     * @param size List_rows
     */
    public <T> void loadEvaluates(String uid, final int page, final int size) {
        // Clears loading, empty and last-page state from any earlier load before the new request
        // starts.
        mvpView.hideEvaluateLoading();
        mvpView.showEmpty(false);
        mvpView.setLastPage(false);
        // The page argument is not used: the request always asks for page "1" with the given size.
        addSubscription(apiStores.getCarWashEvaluateList(uid, "1", String.valueOf(size)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<CarWashModel>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged. The view gets no error call from this path.
                CXNTLoger.log("default_passenger", msg);
            }

            public void handleResponse(ApiResponseResult<CarWashModel> model) {
                if (model.isSuccess()) {
                    // getData() and its list must be non-null. An empty list shows the empty state
                    // and marks the last page.
                    if (model.getData().getList().size() == 0) {
                        mvpView.showEmpty(true);
                        mvpView.setLastPage(true);
                    } else {
                        // Passes the first page to appendEvaluates, then shows the total and keeps
                        // it for the adapter header.
                        mvpView.appendEvaluates((ArrayList<T>) model.getData().getList());
                        mvpView.showEvaluateTotal(model.getData().getTotal());
                        evaluateTotal = model.getData().getTotal();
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
     * @param uid 车店uid
     * @param page 当前页
     * @param size  每页数量
     */
    public <T> void loadMoreEvaluates(String uid, int page, int size) {
        // Unlike loadEvaluates, this resets no view state first, and it requests the page it is
        // given.
        addSubscription(apiStores.getCarWashEvaluateList(uid, String.valueOf(page), String.valueOf(size)), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponseResult<CarWashModel>) o);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            public void handleResponse(ApiResponseResult<CarWashModel> model) {
                if (model.isSuccess()) {
                    // An empty page means the list is exhausted. For example, 16 evaluations with
                    // size 8 give an empty page 3.
                    if (model.getData().getList().size() == 0) {
                        mvpView.showEmpty(true);
                        mvpView.setLastPage(true);
                    } else {
                        // Later pages go to showEvaluates, and evaluateTotal is left as it was.
                        mvpView.showEvaluates((ArrayList<T>) model.getData().getList());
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
