/*
 * Runs a feedback form: the user types a description and optional title, may attach one photo from
 * camera or gallery, and submits through FeedbackPresenter. With a photo, submit uploads it first
 * and onImageUploaded then sends the feedback with the returned URL; without one, the feedback
 * goes out at once with an empty image field. The success and error callbacks close the loading
 * dialog, and success also clears the form. imagePath tells submit whether a photo is attached,
 * and the image view's click listener switches between opening the picker and previewing the photo
 * full screen.
 */
package com.peltadex.cxbt.ui.activity.hotline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.FeedbackBean;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.feedback.FeedbackPresenter;
import com.peltadex.cxbt.mvp.feedback.FeedbackView;
import com.peltadex.cxbt.ui.util.PictureHelper;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.UUID;

public class HotLineActivity extends MvpActivity implements FeedbackView {

    @Bind(R.id.hotline_img)
    ImageView tvImg;
    @Bind(R.id.hotline_desc)
    EditText desc;
    @Bind(R.id.hotline_title)
    EditText title;
    @Bind(R.id.hotline_del)
    ImageView del;

    /**
     * Local path of the attached photo; null and empty both mean nothing is attached.
     */
    private String imagePath;
    /**
     * The camera writes into this file at the root of external storage, so each capture overwrites
     * the last.
     */
    private String tempImageName = "clip_temp.jpg";
    /**
     * Reused for every submission; title, desc and images are all rewritten before each send, so
     * old values do not carry over.
     */
    FeedbackBean feedback = new FeedbackBean();

    private LoadingDialog loadingDialog;

    private String uploadedImageUrl;

    @Override
    protected MvpPresenter createPresenter() {
        // Submit and the upload callback cast mvpPresenter to FeedbackPresenter, so newPresenter
        // must keep returning one.
        return newPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline);
        defaultToolbar("服务热线");
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.tv_toolbar_msg).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_toolbar_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotLineActivity.this, HotlineMessageActivity.class));
            }
        });
        findViewById(R.id.hotline_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:12328"));
                startActivity(intent);
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removing the photo clears imagePath so submit skips the upload, restores the
                // placeholder and puts back the tap-to-pick listener.
                del.setVisibility(View.INVISIBLE);
                imagePath = "";
                Glide.with(HotLineActivity.this).load(R.mipmap.hotline_add).into(tvImg);

                tvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUploadHeadImg();
                    }
                });
            }
        });

        findViewById(R.id.hotline_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty description blocks submission; the title may be blank.
                if (!"".equals(desc.getText().toString())) {

                    // The dialog stays up through the upload and the submit after it, closing only
                    // in the success or error callbacks.
                    showLoading();

                    // For null, "".equals fails, so the null check sends it to the else branch; an
                    // empty string fails the first test. Either way the feedback goes out with no
                    // image.
                    if(!"".equals(imagePath) && imagePath != null){
                        ((FeedbackPresenter) mvpPresenter).uploadImage(imagePath);
                    } else {
                        feedback.setTitle(title.getText().toString());
                        feedback.setDesc(desc.getText().toString());
                        feedback.setImages("");
                        ((FeedbackPresenter) mvpPresenter).submitFeedback(feedback);
                    }

                } else {
                    toastShow("请输入您的意见");
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务热线");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务热线");
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void onFeedbackSuccess() {
        hideLoading();
        toastShow("意见提交成功");
        tvImg.setImageDrawable(getResources().getDrawable(R.mipmap.hotline_add));
        desc.setText("");
        title.setText("");
        resetImage();
    }

    @Override
    public void showFeedbackError(String message) {

        hideLoading();

        toastShow("意见提交失败:" + message);
    }

    @Override
    public void onImageUploaded(String url) {

        // Runs after a successful upload; title and description are read again here, so edits made
        // during the upload are sent.
        this.uploadedImageUrl = url;
        feedback.setTitle(title.getText().toString());
        feedback.setDesc(desc.getText().toString());
        feedback.setImages(this.uploadedImageUrl);

        ((FeedbackPresenter) mvpPresenter).submitFeedback(feedback);
    }

    @Override
    public void showUploadError(int code, String message) {

        hideLoading();

        // The dialog closes so the user can submit again, which restarts from the upload.
        toastShow("图片上传失败，请重试:" + message);

    }

    @OnClick(R.id.hotline_img)
    public void ClickUploadHeadImg() {
        final String[] items = {"拍照", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, items, null);
        // parseColor reads "#fff2f2f2" as alpha then red, green, blue, giving an opaque light grey
        // list background.
        dialog.isTitleShow(false).lvBgColor(Color.parseColor("#fff2f2f2")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Choice is matched by label: "相册" opens the gallery, and the other entry opens
                // the camera.
                if (items[position].equals("相册")) {
                    openGallery();
                } else {
                    openCamera();
                }
            }

        });
    }

    // 打开相册
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1000 marks gallery results and 2000 camera results in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    // 打开相机
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves the image to this file, which is why the 2000 branch rebuilds the path
        // instead of reading the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), tempImageName)));
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed pick returns here and leaves any earlier attachment in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:

                // PictureHelper turns the gallery's content URI into a file path.
                imagePath = PictureHelper.handleChoosePicture(this, intent.getData());
                // A random signature keeps Glide from reusing a cached bitmap for the same path,
                // which matters for the camera file whose path never changes.
                Glide.with(this).load(imagePath).signature(new StringSignature(UUID.randomUUID().toString())).centerCrop().into(tvImg);
                del.setVisibility(View.VISIBLE);
                // With a photo attached, tapping it previews it full screen; delete or a
                // successful submit restores the picker listener.
                tvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.fullScreen(HotLineActivity.this, tvImg, imagePath);
                    }
                });
                break;
            case 2000:

                imagePath = Environment.getExternalStorageDirectory() + "/" + tempImageName;
                Glide.with(this).load(imagePath).signature(new StringSignature(UUID.randomUUID().toString())).centerCrop().into(tvImg);
                del.setVisibility(View.VISIBLE);
                tvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.fullScreen(HotLineActivity.this, tvImg, imagePath);
                    }
                });
                break;

        }

    }

    private void showLoading() {
        // The guards keep the dialog from being shown or dismissed twice when calls overlap.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void resetImage() {
        del.setVisibility(View.INVISIBLE);
        imagePath = "";
        tvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUploadHeadImg();
            }
        });
    }

}
