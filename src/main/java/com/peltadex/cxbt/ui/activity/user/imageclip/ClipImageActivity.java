/*
 * Lets the user crop a photo for their profile picture and upload it. onCreate decodes the image
 * at the path passed by start, turns it upright using its EXIF orientation and shows it in the
 * clip layout, or closes if the image cannot be decoded. The use button crops the visible area,
 * writes it as a JPEG under external storage and hands the path to ClipImagePresenter. The
 * presenter then calls upLoadHeadImgSuccess, which returns the user's image as the activity
 * result, or upLoadHeadImgFail, which shows a toast. Both callbacks dismiss the loading dialog.
 */
package com.peltadex.cxbt.ui.activity.user.imageclip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.ClipImageLayout;
import com.peltadex.cxbt.ui.view.ClipView;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClipImageActivity extends MvpActivity implements ClipView {
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_tab_top_right)
    RelativeLayout commonRightArea;
    @Bind(R.id.common_tab_top_right_img)
    ImageView topImageBtn;
    @Bind(R.id.common_tab_top_right_text)
    TextView topSaveBtn;

    private ClipImageLayout clipLayout = null;
    private String savedPath;
    private LoadingDialog loadingDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Callers get the outcome in onActivityResult under requestCode. The image path travels as the
     * path extra, which onCreate reads.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_layout);
        clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);

        //获取要显示的图片路径
        String path = getIntent().getStringExtra("path");

        // Created here, but shown only in ClickUseBtn and dismissed by either upload callback.
        loadingDialog = new LoadingDialog(ClipImageActivity.this);

        //设置图片显示
        int rotate = getExifRotation(path);
        Bitmap bmp = decodeBitmap(path);
        if (bmp != null) {
            // An angle of 0 shows the decoded bitmap as it is; 90, 180 or 270 shows a rotated copy
            // instead.
            if (rotate == 0) {
                clipLayout.setImageBitmap(bmp);
            } else {
                clipLayout.setImageBitmap(rotateBitmap(rotate, bmp));
            }
        } else {
            // A null bitmap ends the screen without calling setResult. This happens with a null
            // path or with a file that cannot be opened or decoded.
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("修改头像");
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("修改头像");
    }
    @Override
    protected void initCommonBar() {
        commonTitle.setText("头像");
        commonRightArea.setVisibility(View.VISIBLE);
        topImageBtn.setVisibility(View.GONE);
        topSaveBtn.setText("使用");
        topSaveBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        onBackPressed();
    }

    /**
     * ClickUseBtn casts the activity's presenter to ClipImagePresenter, so createPresenter must
     * keep returning this type.
     */
    protected ClipImagePresenter buildPresenter() {
        return new ClipImagePresenter(this);

    }

    @OnClick(R.id.common_tab_top_right_text)
    public void ClickUseBtn() {
        // The dialog stays up until upLoadHeadImgSuccess or upLoadHeadImgFail dismisses it.
        loadingDialog.show();
        Bitmap clipBitmap = clipLayout.clip();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String photoName = sdf.format(new Date());
        // The name comes from the current time, down to the second. Two saves within one second
        // share a file, and the later one overwrites the earlier.
        savedPath = Environment.getExternalStorageDirectory().toString() + File.separator + "app/cache/" + photoName + ".jpg";
        saveBitmap(clipBitmap, savedPath);
        System.out.println("aaa2---" + savedPath);
        ((ClipImagePresenter) mvpPresenter).uploadHeadImg(savedPath);
    }

    /**
     * 方法描述：bitmap保存成图片的本地方法
     */
    private void saveBitmap(Bitmap b, String strFileName) {
        File file = new File(strFileName);
        // Any existing file with the same name is removed first, so the new JPEG replaces it
        // entirely.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            // Creates the app/cache folders under external storage on first use. Errors here and
            // below are only printed and never reported to the caller.
            file.getParentFile().mkdirs();
            file.createNewFile();
            out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 方法描述：按照指定大小压缩图片
     */
    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decodes at one eighth of each side, so a 4000x3000 photo becomes 500x375 and needs
            // one sixty-fourth of the pixel memory. The crop is taken from this reduced image.
            opts.inSampleSize = 8;//缩小图片  宽和高都是原来的八分之一。
            opts.inJustDecodeBounds = false;// 如果将其设置为true那么BitmapFactory.decodeFile(path, opts)
            //不会返回一个Bitmap给你，它仅仅会把它的宽，高取回来给你
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inDither = false;
            opts.inPurgeable = true;
            FileInputStream is = null;
            try {
                is = new FileInputStream(path);
                // Returns null when the file holds no decodable image. An IOException while
                // opening the file also leaves the result null.
                bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, opts);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    private int getExifRotation(String imgPath) {
        int rotate = 0;
        try {
            // Check image rotation
            ExifInterface exif = new ExifInterface(imgPath);
            // Only the three plain rotations are mapped. Normal, mirrored or missing orientation
            // falls through and leaves 0, as does a failure to read the file.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 将图片旋转一定角度 返回新的Bitmap
     */
    private Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        // The matrix rotates the pixels, and createBitmap fits the result into a new bitmap. A 90
        // or 270 degree turn therefore swaps the sides: 500x375 becomes 375x500.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    private void dismissLoading() {
        // The check makes a call after the dialog is already gone do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //上传头像接口回调
    @Override
    public void upLoadHeadImgSuccess() {
        dismissLoading();
        Intent it = new Intent();
        // Reads the image of the locally stored user, which the presenter's upload step has
        // already passed to UserHelper.updateUserHeadImg, and returns it to the caller under
        // crop_image.
        it.putExtra("crop_image", UserHelper.getLocalUserInfo(mActivity).getUsrImage());
        UserHelper.updateUserHeadImg(mActivity,UserHelper.getLocalUserInfo(mActivity).getUsrImage());
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    @Override
    public void upLoadHeadImgFail(int ErrCode, String msg) {
        dismissLoading();
        // The activity stays open, so the user can tap the use button again. msg is the message
        // handed over by the presenter.
        toastShow("上传头像失败，请重试：" + msg);
    }
}
