/*
 * Uploads a cropped head image in two chained requests and reports the outcome to a ClipView.
 * uploadHeadImg sends the JPEG as a multipart part. On success it stores the returned full path
 * locally and calls updateUserInfo with a User built from the stored profile plus the new image.
 * upLoadHeadImgSuccess fires only after both requests succeed. A rejection or failure at either
 * step calls upLoadHeadImgFail.
 */
package com.peltadex.cxbt.ui.activity.user.imageclip;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.bean.BBSUploadImageResult;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.ClipView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClipImagePresenter extends MvpPresenter<ClipView> {

    public ClipImagePresenter(ClipView clipView) {
        attachView(clipView);
    }

     /*
     * 头像上传
     * **/

    public void uploadHeadImg(String path) {
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The key embeds a quoted filename fragment, so the part header carries both the field
        // name files0 and the file's name. For a.jpg the key is files0";filename="a.jpg.
        params.put("files0\";filename=\"" + file.getName(), requestBody);
        addSubscription(apiStores.uploadManyPic(params),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        // The response body is expected to hold a BBSUploadImageResult, which is
                        // read through getData below.
                        onUploadResult((ApiResponseResult) model);
                    }

                    public void onUploadResult(ApiResponseResult<BBSUploadImageResult> result) {
                        if (result.isSuccess()) {
                            // The locally stored head image gets the full path, while the profile
                            // update below sends getImage instead.
                            UserHelper.updateUserHeadImg(CXNTApplication.getInstance(), result.getData().getFullPath());
                            //头像更新之后，更新个人信息，刷新个人信息
                            User user_src_info = UserHelper.getLocalUserInfo(CXNTApplication.getInstance());
                            // A fresh User carries only the id, name, sex, weight and address from
                            // the stored profile, plus the new image. All other fields are left
                            // unset in the update request.
                            User user_edit = new User();
                            user_edit.setUsrUid(user_src_info.getUsrUid());
                            user_edit.setUsrFullname(user_src_info.getUsrFullname());
                            user_edit.setUsrSex(user_src_info.getUsrSex());
                            user_edit.setUsrWeight(user_src_info.getUsrWeight());
                            user_edit.setUsrAddress(user_src_info.getUsrAddress());
                            user_edit.setUsrImage(result.getData().getImage());
                            ClipImagePresenter.this.updateUserInfo(user_edit);
                        } else {
                            // -1 marks a response the server rejected, as opposed to the code that
                            // onFailure passes through.
                            mvpView.upLoadHeadImgFail(-1,result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.upLoadHeadImgFail(code, msg);
                        CXNTLoger.debug("upload fail" + msg);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

   /*
     * 修改个人信息
     * **/

    public void updateUserInfo(User msg) {
        String usrUid = msg.getUsrUid();
        // The user id is sent both as its own argument and inside the User body.
        addSubscription(apiStores.updateUserInfo(usrUid, msg),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {
                        onUpdateResult((ApiResponseResult) model);
                    }

                    // Only a response with isSuccess counts as success here.
                    public void onUpdateResult(ApiResponseResult result) {
                        if (result.isSuccess()) {
                            CXNTLoger.debug("updateUserInfo onSuccess()");
                            // Reached only when the upload and this profile update have both
                            // succeeded.
                            mvpView.upLoadHeadImgSuccess();
                        } else {
                            mvpView.upLoadHeadImgFail(-1, result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.upLoadHeadImgFail(code, msg);
                        CXNTLoger.debug("updateUserInfo onFail()"+msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
