/*
 * Shows service hot-line messages with their system replies in a paged RecyclerView and loads the
 * pages from the server. createAdapter builds the list adapter, which inflates one item layout per
 * message and one reply row per reply. loadFirstPage starts the list and loadPage fetches later
 * pages keyed by a timestamp. Both loaders drive the same ServiceMessageView: they toggle its
 * empty hint and last-page flag, push data through appendMessages or setMessages, and call
 * hideLoading when the subscription completes. Because loadFirstPage resets the hint and flag
 * before its request, calling it again restarts the list state.
 */
package com.peltadex.cxbt.mvp.feedback.servicemessage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanServiceMsg;
import com.peltadex.cxbt.bean.ApiServiceMsgReply;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

public class ServiceMessagePresenter extends MvpPresenter<ServiceMessageView> {
    public ServiceMessagePresenter(ServiceMessageView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * The context is used for inflating, for Glide and for resources. It is also cast to Activity
     * whenever a message has an image, so callers must pass an Activity context when any message
     * can carry a thumbnail.
     */
    public ListFieldAdapter createAdapter(final Context context) {
        return new ListFieldAdapter<ApiBeanServiceMsg>() {

            @Override
            public void itemClick(ApiBeanServiceMsg item) {
                onMessageClicked(item);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Items are inflated without a parent, so the layout params of the XML root are
                // dropped. bindVH makes up for this by setting match-parent width and wrap-content
                // height on every bind.
                return new ServiceMessageHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_message_service, null));
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                ServiceMessageHolder h = (ServiceMessageHolder) holder;
                ApiBeanServiceMsg serviceMsg = getData().get(position);
                h.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A holder may be reused from another row, so the thumbnail is hidden both for a
                // null image list and for an empty one. Only the first image is loaded,
                // center-cropped and cached on disk, and that same first image is passed to
                // ImageUtils.fullScreen.
                if (serviceMsg.getHlImages() != null) {
                    if (serviceMsg.getHlImages().size() > 0) {
                        h.thumbnailView.setVisibility(View.VISIBLE);
                        Glide.with(context).load(serviceMsg.getHlImages().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(h.thumbnailView);
                        ImageUtils.fullScreen((Activity) context, h.thumbnailView, serviceMsg.getHlImages().get(0));
                    } else {
                        h.thumbnailView.setVisibility(View.GONE);
                    }
                } else {
                    h.thumbnailView.setVisibility(View.GONE);
                }
                // A null or empty title hides the title view instead of leaving blank space. For
                // example, a title of "" sets the view to GONE.
                if (serviceMsg.getHlTitle() != null && !serviceMsg.getHlTitle().equals("")) {
                    h.titleText.setVisibility(View.VISIBLE);
                    h.titleText.setText(serviceMsg.getHlTitle());
                } else {
                    h.titleText.setVisibility(View.GONE);
                }
                h.messageText.setText(serviceMsg.getHlDesc());
                h.timeText.setText(serviceMsg.getCreateDate());

                // The reply rows of whatever message this holder last showed are cleared first.
                // Without this, scrolling would stack the replies of several messages in one item.
                h.replyContainer.removeAllViews();

                // getReply() is read without a null check, so the bean must supply a list, which
                // may be empty. With no replies the area gets a plain white background. Any reply
                // switches it to the grey rectangle and adds one inflated row per reply in list
                // order; for example, two replies add two rows, each labelled as a system reply
                // with its own reply time.
                if (serviceMsg.getReply().size() == 0) {
                    h.replyLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
                } else {
                    h.replyLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_light_grey_rect));
                    ArrayList<ApiServiceMsgReply> replies = serviceMsg.getReply();
                    for (int i = 0; i < replies.size(); i++) {
                        View v = LayoutInflater.from(context).inflate(R.layout.wrapper_message_reply, null);
                        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView replyNumText = (TextView) v.findViewById(R.id.tv_wrapper_message_reply_num);
                        TextView replyMessageText = (TextView) v.findViewById(R.id.tv_wrapper_message_reply_msg);
                        TextView replyTimeText = (TextView) v.findViewById(R.id.tv_wrapper_message_reply_time);
                        replyNumText.setText("系统回复：");
                        replyMessageText.setText(replies.get(i).getHrMessage());
                        replyTimeText.setText("回复时间：" + replies.get(i).getCreateDate());
                        h.replyContainer.addView(v);
                    }

                }
            }

            // Looks up each item view once by id, so bindVH only sets values. replyLayout carries
            // the background and replyContainer receives the reply rows.
            class ServiceMessageHolder extends VH {
                TextView titleText;
                TextView messageText;
                TextView timeText;
                ImageView thumbnailView;
                LinearLayout replyContainer;
                RelativeLayout replyLayout;
                LinearLayout normalLayout;

                public ServiceMessageHolder(View itemView) {
                    super(itemView);
                    replyLayout = (RelativeLayout) itemView.findViewById(R.id.ct_reply);
                    normalLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_nomal);
                    replyContainer = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_reply);
                    titleText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_title);
                    timeText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_time);
                    messageText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_msg);
                    thumbnailView = (ImageView) itemView.findViewById(R.id.iv_wrapper_message_service_nomal);
                }
            }

            public void onMessageClicked(ApiBeanServiceMsg item) {
            }

        };

    }

    /**
     * While the first page loads, the empty hint and the last-page mark are off. The request always sends
     * "1" in the position where loadPage sends the timestamp.
     */
    public <T> void loadFirstPage(String messageType, int timeStamp, int pageSize) {
        // The loading indicator is shown here and hidden only in onCompleted, so it stays up until
        // the subscription completes.
        mvpView.showLoading();
        mvpView.showEmptyHint(false);
        mvpView.setLastPage(false);
        addSubscription(apiStores.getServiceHotLineMsg("1", String.valueOf(pageSize)), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<T>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<T>> model) {
                handleFirstPageResult(model);
            }

            public void handleFirstPageResult(ApiResponseResult<ArrayList<T>> result) {
                if (result.isSuccess()) {
                    // An empty first page shows the empty hint, marks the last page and still appends an
                    // empty list, so the view receives a data callback either way.
                    if (result.getData().size() == 0) {
                        mvpView.showEmptyHint(true);
                        mvpView.setLastPage(true);
                        mvpView.appendMessages(new ArrayList<T>());
                    } else {
                        // The view's appendMessages replaces the list with the first page. Later
                        // pages from loadPage are added to it through setMessages.
                        mvpView.appendMessages(result.getData());
                    }
                } else {
                    mvpView.showError(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first load logs the message under the default_passenger tag and passes
                // the same message to showError.
                CXNTLoger.log("default_passenger", msg);
                mvpView.showError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * Fetches a page keyed by the given timestamp, sent as a string together with the page size.
     * Unlike loadFirstPage, it neither shows loading nor resets the empty hint or last-page flag
     * beforehand.
     */
    public <T> void loadPage(int timeStamp, int pageSize) {
        addSubscription(apiStores.getServiceHotLineMsg(String.valueOf(timeStamp), String.valueOf(pageSize)), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<ArrayList<T>>>() {
            @Override
            public void onSuccess(ApiResponseResult<ArrayList<T>> model) {
                handlePageResult(model);
            }

            public void handlePageResult(ApiResponseResult<ArrayList<T>> result) {
                if (result.isSuccess()) {
                    // An empty page only shows the empty hint and marks the last page. The displayed list
                    // stays unchanged.
                    if (result.getData().size() == 0) {
                        mvpView.showEmptyHint(true);
                        mvpView.setLastPage(true);
                    } else {
                        mvpView.setMessages(result.getData());
                    }
                } else {
                    mvpView.showError(result.getMessage());
                }
            }

            // A failed later page is only logged. The view gets no error message, so the list
            // already shown stays as it was.
            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
                mvpView.hideLoading();
            }
        }));
    }
}
