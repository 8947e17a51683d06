/*
 * Drives the forum screens: each public method builds a request from its arguments, hands the API
 * call and a callback to addSubscription, and reports the outcome to the attached view. Results go
 * through showResult and failures through showFailure, both tagged with a string key such as
 * "getPostList" or "good_like", so a view serving several requests tells replies apart by key.
 * Failures from onFailure pass the callback's code through, while handlers that check isSuccess
 * report an unsuccessful reply with code -1 or, in deleteMyPost, as a warning. Channel lists are
 * also cached in preferences, and post deletions are published on LocalLoopObservable.
 */
package com.peltadex.cxbt.mvp.bbs;

import android.util.Log;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.ApiEditFocusQueryBean;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.bean.BBSComment;
import com.peltadex.cxbt.bean.BBSPostList;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.bean.BBSUploadImageResult;
import com.peltadex.cxbt.bean.NewPostBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ApiReportQueryCommitBean;
import com.peltadex.cxbt.model.LoopAddCommentQueryModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopInfo;
import com.peltadex.cxbt.ui.activity.localloop.event.LocalLoopObservable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BBSPostPresenter extends MvpPresenter<BBSPostView> {
    /**
     * Attaches the view at construction, so it is in place before any request method can be
     * called.
     */
    public BBSPostPresenter(BBSPostView view) {
        this.attachView(view);
    }

    /**
     * Sends all images in one multipart request, one part per path, and reports under
     * "upload_many_img". An empty list still sends the request with no parts; a null list throws
     * at paths.size().
     */
    public void uploadImages(List<String> paths) {
        Map<String, RequestBody> imgs = new HashMap<>();
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                // For i = 0 and the path "/sdcard/a.png" the key below becomes
                // files0";filename="a.png, so the part is named files0 and carries the file name
                // a.png.
                File f = new File(paths.get(i));
                // the key carries the file name into the part's Content-Disposition header
                String key = "files" + i + "\";filename=\"" + f.getName();
                // Every part is labelled image/jpeg whatever the file's extension.
                RequestBody imgFile = RequestBody.create(MediaType.parse("image/jpeg"), f);
                // Keys differ by index, so two paths with the same file name still give two
                // separate parts instead of one overwriting the other in the map.
                imgs.put(key, imgFile);
            }
        }
        // Each response reaches onSuccess or onFailure through the SubscriberCallBack wrapper;
        // onCompleted here only logs.
        addSubscription(apiStores.uploadManyPic(imgs), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<BBSUploadImageResult>>() {
            @Override
            public void onSuccess(ApiResponseResult<BBSUploadImageResult> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("upload_many_img", code, msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("upload complete");
            }

            private void handleResult(ApiResponseResult<BBSUploadImageResult> result) {
                // A reply that arrives but is marked unsuccessful is turned into a failure with
                // code -1 and the server's message.
                if (result.isSuccess()) {
                    mvpView.showResult("upload_many_img", result);
                } else {
                    mvpView.showFailure("upload_many_img", -1, result.getMessage());
                }
            }

        }));
    }
    /**
     * Fetches the forum channels, caches the list in preferences under "bbs_channel_info" and then
     * reports under "getChannel".
     */
    public void loadChannels() {
        addSubscription(apiStores.getBBSChannels(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BBSChannel>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<BBSChannel>> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("getChannel", code, msg);
                CXNTLoger.debug("getChannel fail");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("getChannel complete");
            }

            private void handleResult(ApiResponseResult<List<BBSChannel>> result) {
                List<BBSChannel> list = result.getData();
                CXNTLoger.debug("getChannel success");
                // The list is saved before the view is told, so code the view runs on "getChannel"
                // can already read the cache. No isSuccess check is made, so whatever data an
                // unsuccessful reply carries is cached too.
                PreferenceHelper.saveObject(CXNTApplication.instance
                        .getApplicationContext(), "bbs_channel_info", list);
                mvpView.showResult("getChannel", result);
            }

        }));
    }
    /**
     * Same flow as loadChannels for the user's own channels, cached under "my_bbs_channel_info";
     * success reports as "getMyChannel" while failure uses the "getChannel" key shared with
     * loadChannels.
     */
    public void loadMyChannels() {
        addSubscription(apiStores.getMyBBSChannels(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BBSChannel>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<BBSChannel>> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("getChannel", code, msg);
                CXNTLoger.debug("getChannel fail");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("getChannel complete");
            }

            private void handleResult(ApiResponseResult<List<BBSChannel>> result) {
                List<BBSChannel> list = result.getData();
                PreferenceHelper.saveObject(CXNTApplication.instance
                        .getApplicationContext(), "my_bbs_channel_info", list);
                mvpView.showResult("getMyChannel", result);
            }

        }));
    }
    /**
     * Loads one page of a channel's posts; results and failures both use "getPostList", and there
     * is no isSuccess check, so the view must inspect the result itself.
     */
    public void loadPostList(String chlUid, int page, String keyword, int pageSize) {
        addSubscription(apiStores.getPostList(chlUid, page, keyword, pageSize), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<BBSPostList>>() {
            @Override
            public void onSuccess(ApiResponseResult<BBSPostList> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("getPostList", code, msg);
            }

            @Override
            public void onCompleted() {
                Log.e("----", "getPostList onCompleted");
            }

            private void handleResult(ApiResponseResult<BBSPostList> result) {
                mvpView.showResult("getPostList", result);
            }

        }));
    }

    /**
     * Same as loadPostList but calls the getPostList overload that takes pageSize before keyword;
     * both methods report under "getPostList", so the key alone does not say which one answered.
     */
    public void loadPostListPaged(String chlUid, int page, int pageSize, String keyword) {
        addSubscription(apiStores.getPostList(chlUid, page, pageSize, keyword), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<BBSPostList>>() {
            @Override
            public void onSuccess(ApiResponseResult<BBSPostList> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("getPostList", code, msg);
            }

            @Override
            public void onCompleted() {
            }

            private void handleResult(ApiResponseResult<BBSPostList> result) {
                mvpView.showResult("getPostList", result);
            }

        }));
    }

    /**
     * Sends the focused channels as one comma-separated id string, e.g. channels with ids a, b and
     * c become "a,b,c"; an empty list sends an empty string.
     */
    public void saveChannelFocus(List<BBSChannel> focused) {
        String res = "";
        for (int i = 0; i < focused.size(); i++) {
            BBSChannel b = focused.get(i);
            String id = b.getChlUid();
            // The comma is chosen by whether res is still empty, so if the first id is itself
            // empty the second id is written without a leading comma.
            res += (res.equals("")) ? id : "," + id;
        }

        ApiEditFocusQueryBean query = new ApiEditFocusQueryBean();
        query.setIds(res);
        addSubscription(apiStores.updateFocusedBBSChannels(query), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("saveChannelFocusInfo", code, msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("getChannel complete");
            }

            private void handleResult(ApiResponseResult result) {
                mvpView.showResult("saveChannelFocusInfo", result);
            }

        }));
    }

    /**
     * Builds and sends a new post with an empty title; body and position fields are set to empty
     * strings rather than left unset when there is nothing to send.
     */
    public void publishPost(String postBody, String selectedPlateId, String imageList, boolean hasPosition, PoiInfo currentPoiInfo) {
        NewPostBean bean = new NewPostBean();
        bean.setChlUid(selectedPlateId);
        bean.setPostTitle("");
        bean.setPostImages(imageList);

        if (!StringUtils.isEmpty(postBody)) {
            bean.setPostBody(postBody);
        } else {
            bean.setPostBody("");
        }

        // When hasPosition is true, currentPoiInfo and its location must be non-null; the POI name
        // becomes the position text.
        if (hasPosition) {
            bean.setPostPosition(currentPoiInfo.name);
            // Coordinates are joined latitude first, e.g. 31.23 and 121.47 give "31.23,121.47", in
            // Java's default double-to-text form.
            StringBuilder sb = new StringBuilder();
            double x = currentPoiInfo.location.latitude;
            double y = currentPoiInfo.location.longitude;
            sb.append(x);
            sb.append(",");
            sb.append(y);
            bean.setPostPositionGps(sb.toString());
        } else {
            bean.setPostPosition("");
            bean.setPostPositionGps("");
        }
        addSubscription(apiStores.publicNewPost(bean), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("upload_new_post", code, msg);
                CXNTLoger.debug("getChannel fail");
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("getChannel complete");
            }

            private void handleResult(ApiResponseResult result) {
                mvpView.showResult("upload_new_post", result);
            }

        }));
    }

    /**
     * Posts a reply; type and to are passed through unchanged in the query model for the server to
     * interpret.
     */
    public void replyPost(final String postId, final String message, String type, String to) {
        LoopAddCommentQueryModel queryModel = new LoopAddCommentQueryModel();
        queryModel.setId(postId);
        queryModel.setRepMessage(message);
        queryModel.setType(type);
        queryModel.setTo(to);
        addSubscription(apiStores.replyPost(queryModel), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("reply_post", code, msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.debug("getChannel complete");
            }

            private void handleResult(ApiResponseResult result) {
                // The server's message is replaced with the text the user sent, so the view
                // receives the reply content itself under "reply_post".
                result.setMessage(message);
                mvpView.showResult("reply_post", result);
            }

        }));
    }

    /**
     * Likes a post. On success the result's message is overwritten with postId, so the view learns
     * which post changed; unlikePost, collectPost, cancelCollectPost and, with the reply id,
     * deleteReply follow the same pattern.
     */
    public void likePost(final String postId) {
        addSubscription(apiStores.likePost(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("good_like", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    result.setMessage(postId);
                    mvpView.showResult("good_like", result);
                } else {
                    // A null server message is replaced by "" so the view gets a non-null text;
                    // code -1 separates a refusal in the reply from a failure reported through
                    // onFailure.
                    mvpView.showFailure("good_like", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }

        }));
    }
    /**
     * Undoes a like, reporting under "cancel_good_like" with postId as the message on success.
     */
    public void unlikePost(final String postId) {
        addSubscription(apiStores.unLikePost(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("cancel_good_like", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    result.setMessage(postId);
                    mvpView.showResult("cancel_good_like", result);
                } else {
                    mvpView.showFailure("cancel_good_like", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }

        }));
    }

    /**
     * Adds the post to the user's collection, keyed "add_collect_post".
     */
    public void collectPost(final String postId) {
        addSubscription(apiStores.collectPost(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("add_collect_post", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    result.setMessage(postId);
                    mvpView.showResult("add_collect_post", result);
                } else {
                    mvpView.showFailure("add_collect_post", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }

    /**
     * Removes the post from the user's collection, keyed "cancel_collect_post".
     */
    public void cancelCollectPost(final String postId) {
        addSubscription(apiStores.cancelcollectPost(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("cancel_collect_post", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    result.setMessage(postId);
                    mvpView.showResult("cancel_collect_post", result);
                } else {
                    mvpView.showFailure("cancel_collect_post", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }

    /**
     * Fetches one post by id and passes the result to the view as it is, with no isSuccess check.
     */
    public void loadPostDetail(String postId) {
        addSubscription(apiStores.getPostDetailById(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<BBSPosts>>() {
            @Override
            public void onSuccess(ApiResponseResult<BBSPosts> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("getPostDetailById", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult<BBSPosts> result) {
                mvpView.showResult("getPostDetailById", result);
            }

        }));
    }

    /**
     * Loads one page of replies for a post; an unsuccessful reply becomes a "get_reply_list"
     * failure with code -1.
     */
    public void loadReplyList(String postId, int page, int pageSize) {
        addSubscription(apiStores.getBBSReplyList(postId, page, pageSize), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult<List<BBSComment>>>() {
            @Override
            public void onSuccess(ApiResponseResult<List<BBSComment>> model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("get_reply_list", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult<List<BBSComment>> result) {
                if (result.isSuccess()) {
                    mvpView.showResult("get_reply_list", result);
                } else {
                    mvpView.showFailure("get_reply_list", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }

    /**
     * Deletes a reply; on success the message carries replyId so the view knows which reply was
     * removed.
     */
    public void deleteReply(final String replyId) {
        addSubscription(apiStores.deleteReply(replyId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("delete_reply", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    result.setMessage(replyId);
                    mvpView.showResult("delete_reply", result);
                } else {
                    mvpView.showFailure("delete_reply", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }

    /**
     * Deletes one of the user's posts. Unlike the other methods it reports through showMessage and
     * showWarning with no key, so the view receives only text.
     */
    public void deleteMyPost(final String postId) {
        addSubscription(apiStores.deleteMyBBS(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code is dropped; only the callback's message reaches the view.
                mvpView.showWarning(msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    // On success a LocalLoopInfo titled "delete_post" is published, its imageUrl
                    // field carrying the post id rather than an image, and LocalLoopObservable
                    // subscribers receive it before the view shows the server's message.
                    final LocalLoopInfo info = new LocalLoopInfo();
                    info.setTitle("delete_post");
                    info.setImageUrl(postId);
                    LocalLoopObservable.getInstance().publish(info);
                    mvpView.showMessage(result.getMessage());
                } else {
                    mvpView.showWarning(result.getMessage());
                }
            }
        }));
    }

    /**
     * Fetches the complaint list, keyed "report_list"; an unsuccessful reply becomes a failure
     * with code -1.
     */
    public void loadComplaintList() {
        addSubscription(apiStores.getComplaintList(), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("report_list", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.showResult("report_list", result);
                } else {
                    mvpView.showFailure("report_list", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }
    /**
     * Files a complaint against a post with the chosen type and free-text description, keyed
     * "commit_report".
     */
    public void commitComplaint(final String postId, String cptType, final String cptDesc) {
        ApiReportQueryCommitBean queryCommitBean = new ApiReportQueryCommitBean();
        queryCommitBean.setId(postId);
        queryCommitBean.setCptDesc(cptDesc);
        queryCommitBean.setCptType(cptType);
        addSubscription(apiStores.complaintPost(queryCommitBean), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("commit_report", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.showResult("commit_report", result);
                } else {
                    mvpView.showFailure("commit_report", -1, (result.getMessage() == null) ? "" : result.getMessage());
                }
            }
        }));
    }

    /**
     * Records that a post was shared; outcomes are only logged and the view is never told, so a
     * failed record produces nothing on screen.
     */
    public void recordShare(String postId) {
        addSubscription(apiStores.addShareAction(postId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.debug("clickShareAction fail");
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    CXNTLoger.debug("clickShareAction success");
                } else {
                    CXNTLoger.debug("clickShareAction fail");
                }
            }
        }));
    }
    /**
     * Deletes post loopId, passing fromChlId along; on success it publishes the same "delete_post"
     * event as deleteMyPost and then reports "delete_post_quick".
     */
    public  void deletePostQuick(final String loopId, String fromChlId) {
        addSubscription(apiStores.deletePostQuick(loopId,fromChlId), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("delete_post_quick", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    final LocalLoopInfo info = new LocalLoopInfo();
                    info.setTitle("delete_post");
                    info.setImageUrl(loopId);
                    // The event goes out before the view is notified, so listeners have already
                    // been told when the view handles "delete_post_quick".
                    LocalLoopObservable.getInstance().publish(info);

                    mvpView.showResult("delete_post_quick", result);
                } else {
                    // The server message is passed as is here, so a null message reaches
                    // showFailure unchanged, unlike the like and reply-list handlers.
                    mvpView.showFailure("delete_post_quick", -1, result.getMessage());
                }
            }
        }));
    }

    /**
     * Sends a message note with the fixed arguments "" and "1", taking no input from the caller;
     * both outcomes use the "delete_post_quick_message" key.
     */
    public void sendDeleteNote(){
        addSubscription(apiStores.sendMessageNote("","1"), new SubscriberCallBack<>(new ApiCallback<ApiResponseResult>() {
            @Override
            public void onSuccess(ApiResponseResult model) {
                handleResult(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showFailure("delete_post_quick_message", code, msg);
            }

            @Override
            public void onCompleted() {

            }

            private void handleResult(ApiResponseResult result) {
                if (result.isSuccess()) {
                    mvpView.showResult("delete_post_quick_message", result);
                } else {
                    mvpView.showFailure("delete_post_quick_message", -1, result.getMessage());
                }
            }
        }));
    }
}
