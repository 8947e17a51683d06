/*
 * Shows the signed-in user's profile and lets each field be edited in place. onCreate reads the
 * locally stored User into the user field and fills the rows from it. Each row's tap handler opens
 * a dialog and checks the input, then updates the row and user and sends the presenter a new User
 * holding only the uid and that one field. onResult writes the whole in-memory user back to local
 * storage when the update tagged "update_userInfo" succeeds. The head picture takes its own path,
 * through the camera or gallery and then the crop screen, whose result only changes the displayed
 * image.
 */
package com.peltadex.cxbt.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.MvpView;
import com.peltadex.cxbt.mvp.account.UpdateUserPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.activity.user.imageclip.ClipImageActivity;
import com.peltadex.cxbt.ui.util.PictureHelper;
import com.peltadex.cxbt.ui.util.UserHelper;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.datepicker.DatePickDialog;
import com.peltadex.cxbt.ui.view.dialogextra.EditDialog;
import com.peltadex.cxbt.ui.view.dialogextra.OnClickComfirmListener;
import com.peltadex.cxbt.ui.view.dialogextra.SexSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Serves as the presenter's view, so onResult and onError receive the outcome of each updateUser
 * call made by the edit handlers.
 */
public class UserInfoActivity extends MvpActivity implements MvpView<ApiResponseResult> {

    /**
     * These fields are assigned by UserInfoActivity$$ViewBinder and are package-private so that
     * binder can set them.
     */
    @Bind(R.id.userinfo_username)
    TextView tvUserName;
    @Bind(R.id.userinfo__nickname)
    TextView tvNickName;
    @Bind(R.id.userinfo_sex)
    TextView tvUserSex;
    @Bind(R.id.userinfo_birthday)
    TextView tvUserBirthday;
    @Bind(R.id.userinfo_idcard)
    TextView tvUserIdcard;
    @Bind(R.id.userinfo_weight)
    TextView tvUserWeight;
    @Bind(R.id.userinfo__height)
    TextView tvUserHeight;
    @Bind(R.id.userinfo_wechat)
    TextView tvUserWechat;
    @Bind(R.id.userinfo_email)
    TextView tvUserEmail;
    @Bind(R.id.userinfo_phone)
    TextView tvUserphone;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.userinfo_head_imgview)
    RoundImageView userHeadImg;

    /**
     * Recreated on every tap of the sex row. Its listener dismisses whichever instance this field
     * holds at that moment.
     */
    private SexSelectDialog sexSelectDialog;
    /**
     * Shared by all text-edit rows. Each handler replaces it with a new dialog, and the confirm
     * listener dismisses the dialog through this field.
     */
    private EditDialog editDialog;
    /**
     * Working copy of the profile, loaded in onCreate. Edit handlers change it before the server
     * replies, and onResult saves it to local storage only after a successful update.
     */
    private User user;

    private com.flyco.animation.BaseAnimatorSet showAnimation = new BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet dismissAnimation = new SlideBottomExit();

    /**
     * Delegates to providePresenter. The handlers' casts of mvpPresenter to UpdateUserPresenter
     * hold only while that method returns that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_activity);

        // The bound views must already exist at this point, because showUserInfo writes to them
        // straight away.
        user = UserHelper.getLocalUserInfo(this);

        showUserInfo(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics counts each
        // visit to this screen.
        MobclickAgent.onPageStart("个人信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息");
    }

    /**
     * 用户信息显示
     */
    private void showUserInfo(User user) {
        tvUserName.setText(user.getUsrFullname());
        // A null sex shows as male. Otherwise "1" means male and every other value means female,
        // the same mapping EditSex uses.
        if (user.getUsrSex() == null) {
            tvUserSex.setText("男");
        } else {
            tvUserSex.setText(user.getUsrSex().equals("1") ? "男" : "女");
        }
        // The birthday and ID card rows are left untouched when the value is empty, so the
        // layout's own text stays shown.
        if (!StringUtils.isEmpty(user.getUsrBod())) {
            tvUserBirthday.setText(user.getUsrBod());
        }
        if (!TextUtils.isEmpty(user.getUsrIdcard()))
            tvUserIdcard.setText(StringUtils.blurIdentity(user.getUsrIdcard()));
        tvUserWeight.setText(user.getUsrWeight());
        tvUserHeight.setText(user.getUsrHeight());
        tvUserWechat.setText(user.getUsrSnsWechat());
        tvUserEmail.setText(user.getUsrEmail());
        // The phone row shows the formatted number, while user keeps the raw value.
        tvUserphone.setText(StringUtils.parsePhoneNum(user.getUsrPhone2()));
        // With no nickname, the row falls back to the formatted username.
        if (StringUtils.isEmpty(user.getUsrNickname())) {
            tvNickName.setText(StringUtils.parsePhoneNum(user.getUsrUsername()));
        } else {
            tvNickName.setText(user.getUsrNickname());
        }
        // With no image URL, the bundled default head picture is loaded instead.
        if (StringUtils.isEmpty(user.getUsrImage())) {
            Glide.with(this).load(R.mipmap.common_head_img).into(userHeadImg);
        } else {
            Glide.with(this).load(user.getUsrImage()).into(userHeadImg);
        }
    }

    @Override
    protected void initCommonBar() {
        // commonTitle must already be bound when this hook runs.
        commonTitle.setText(R.string.str_user_info);
    }

    @OnClick(R.id.common_tab_back)
    public void ClickBack() {
        // The back arrow behaves like the system Back key.
        onBackPressed();
    }

    /**
     * Protected so a subclass can supply another presenter. It must still be an
     * UpdateUserPresenter for the casts in the edit handlers to succeed.
     */
    protected UpdateUserPresenter providePresenter() {
        return new UpdateUserPresenter(this);
    }

    /**
     * Request codes that route results in onActivityResult. Being constant ints, they can serve as
     * switch labels. Codes 1 and 2 both lead to the crop screen, whose result returns under 3.
     */
    private final int requestPickImage = 1;
    private final int requestCaptureImage = 2;
    private final int requestCropImage = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the current head picture unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestPickImage:
                    // PictureHelper turns the gallery's content Uri into a file path that the crop
                    // screen can open.
                    String path = PictureHelper.handleChoosePicture(this, data.getData());
                    cropImage(path);
                    break;
                case requestCaptureImage:
                    // The camera wrote to the file that takePhoto passed as EXTRA_OUTPUT, so data
                    // is not read here. This path must match that file exactly.
                    String path2 = Environment.getExternalStorageDirectory() + "/app/cache/clip_temp.jpg";
                    cropImage(path2);
                    break;
                case requestCropImage:
                    // The crop screen returns the cropped file path under "crop_image", and an
                    // empty value falls back to the default picture. Only the image view changes
                    // in this case; no update request is sent.
                    String s = data.getStringExtra("crop_image");
                    if (StringUtils.isEmpty(s)) {
                        Glide.with(this).load(R.mipmap.common_head_img).into(userHeadImg);
                    } else {
                        Glide.with(this).load(s).into(userHeadImg);
                    }
                    break;
            }
        }
    }

    /**
     * 编辑头像
     */
    @OnClick(R.id.userinfo_head_imgview)
    public void ClickUploadHeadImg() {
        // The chosen item is identified by its label text. Renaming an item means changing the
        // equality check below as well.
        final String[] stringItems = {"拍照", "相册"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog
                (mActivity, stringItems, null);

        dialog.isTitleShow(false)
                .lvBgColor(Color.parseColor("#fff2f2f2"))
                .show();

        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the picker or camera starts.
                dialog.dismiss();

                // Any item other than the gallery label starts the camera.
                if (stringItems[position].equals("相册")) {
                    pickFromGallery();
                } else {
                    takePhoto();
                }
            }
        });
    }

    private void cropImage(String path) {
        // Passes requestCropImage so the crop result comes back to the third case of
        // onActivityResult.
        ClipImageActivity.start(this, path, requestCropImage);
    }

    /**
     * 从相册选择
     */
    private void pickFromGallery() {
        // Asks for any image content. The chosen Uri returns in data under requestPickImage.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestPickImage);
    }

    /**
     * 拍照选择
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The full-size photo is written to this file rather than returned in the Intent. The same
        // path is rebuilt in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "app/cache/clip_temp.jpg")));
        startActivityForResult(intent, requestCaptureImage);
    }


    /**
     * 生日
     */
    @OnClick(R.id.userinfo_birthday_rel)
    public void editBirthday() {
        new DatePickDialog(mActivity, new DatePickDialog.IgetDate() {
            @Override
            public void getDate(int year, int month, int day) {
                // The picker's month is raised by one before formatting, and no part is
                // zero-padded. For example, year 1990, month 0 and day 5 become "1990-1-5".
                month += 1;
                // Dates after today are rejected with a toast, and nothing is changed or sent.
                if (SystemTool.isBigToToday(year + "-" + month + "-" + day)) {
                    toastShow("日期不能大于今天");
                } else {
                    tvUserBirthday.setText(year + "-" + month + "-" + day);
                    // The screen and the working copy change before the server answers.
                    user.setUsrBod(year + "-" + month + "-" + day);

                    // This local User shadows the field, which is why the uid is read through
                    // UserInfoActivity.this.user. The request carries only the uid and the new
                    // birthday.
                    User user = new User();
                    user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                    user.setUsrBod(year + "-" + month + "-" + day);
                    ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                }
            }
        }, "生日", "确认", "取消").show();
    }

    /**
     * 姓名
     */
    @OnClick(R.id.userinfo_username_rel)
    public void EditUserName() {
        // A fresh dialog replaces any earlier one held in editDialog.
        editDialog = new EditDialog(this);
        editDialog.title("姓名").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                // After any failed check, only a toast is shown and the dialog stays open for
                // another try. It is dismissed only once the value is accepted.
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    // A name must pass isChinese and be at least two characters long, so a single
                    // character is rejected even if it is Chinese.
                    if (!StringUtils.isChinese(contents) || contents.length() < 2) {
                        toastShow("姓名为至少2个中文");
                    } else {
                        tvUserName.setText(contents);
                        editDialog.dismiss();

                        user.setUsrFullname(contents);
                        // Shadows the field, so the request holds only the uid and the full name,
                        // while onResult later saves the whole working copy.
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrFullname(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);

                    }
                }
            }
        });
    }

    /**
     * 昵称
     */
    @OnClick(R.id.userinfo_nickname_rel)
    public void EditNickName() {
        editDialog = new EditDialog(this);
        editDialog.title("昵称").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    // The limit is measured with String.length, so 16 characters pass and 17 are
                    // refused.
                    if (contents.length() > 16) {
                        toastShow("输入长度太长");
                    } else {
                        tvNickName.setText(contents);
                        editDialog.dismiss();

                        user.setUsrNickname(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrNickname(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }
                }
            }
        });
    }

    /**
     * 身份证
     */
    @OnClick(R.id.userinfo_idcard_rel)
    public void EditUserIdCard() {
        editDialog = new EditDialog(this);
        editDialog.title("身份证").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    if (!StringUtils.isIdentityCardNum(contents)) {
                        toastShow("身份证格式不正确");
                    } else {
                        // The row now shows the number as typed, unlike showUserInfo, which shows
                        // it masked.
                        tvUserIdcard.setText(contents);
                        editDialog.dismiss();
                        user.setUsrIdcard(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrIdcard(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }

                }
            }
        });
    }

    /**
     * 体重
     */
    @OnClick(R.id.userinfo_weight_rel)
    public void EditUserWeight() {
        editDialog = new EditDialog(this, true);
        editDialog.title("体重(kg)").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    // isNumber alone decides what counts as a valid weight; no range is checked
                    // here.
                    if (!StringUtils.isNumber(contents)) {
                        toastShow("体重格式不正确");
                    } else {
                        tvUserWeight.setText(contents);
                        editDialog.dismiss();
                        user.setUsrWeight(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrWeight(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }

                }
            }
        });
    }

    /**
     * 身高
     */
    @OnClick(R.id.userinfo_height_rel)
    public void EditUserHeight() {
        editDialog = new EditDialog(this, true);
        editDialog.title("身高(cm)").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    // Same rule as weight: the format check is isNumber alone, with no range.
                    if (!StringUtils.isNumber(contents)) {
                        toastShow("身高格式不正确");
                    } else {
                        tvUserHeight.setText(contents);
                        editDialog.dismiss();
                        user.setUsrHeight(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrHeight(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }
                }
            }
        });
    }

    /**
     * 微信号
     */
    @OnClick(R.id.userinfo_wechat_rel)
    public void EditUserWeChat() {
        editDialog = new EditDialog(this, true);
        editDialog.title("微信号").show();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                // WeChat IDs get only the empty check, so any non-empty text is sent.
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    tvUserWechat.setText(contents);
                    editDialog.dismiss();
                    user.setUsrSnsWechat(contents);
                    User user = new User();
                    user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                    user.setUsrSnsWechat(contents);
                    ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                }
            }
        });
    }

    /**
     * 手机号
     */
    @OnClick(R.id.userinfo_phone_rel)
    public void EditUserPhone() {
        editDialog = new EditDialog(this);
        editDialog.title("手机号").show();

        editDialog.setType(2);
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    // isMobileNO gates the value. The row shows it formatted, while user and the
                    // request keep the input as typed.
                    if (!StringUtils.isMobileNO(contents)) {
                        toastShow("手机号格式不正确");
                    } else {
                        tvUserphone.setText(StringUtils.parsePhoneNum(contents));
                        editDialog.dismiss();
                        user.setUsrPhone2(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrPhone2(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }

                }
            }
        });
    }

    /**
     * 邮箱
     */
    @OnClick(R.id.userinfo_email_rel)
    public void EditUserEmail() {
        editDialog = new EditDialog(this);
        // showEmail opens the dialog in place of show. The confirm flow is the same as on the
        // other rows.
        editDialog.title("邮箱").showEmail();
        editDialog.setOnClickComfirmListener(new OnClickComfirmListener() {
            @Override
            public void onClickConfirm(String contents) {
                if (StringUtils.isEmpty(contents)) {
                    toastShow("内容不能为空");
                } else {
                    if (!StringUtils.isEmail(contents)) {
                        toastShow("邮箱格式不正确");
                    } else {
                        tvUserEmail.setText(contents);
                        editDialog.dismiss();
                        user.setUsrEmail(contents);
                        User user = new User();
                        user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                        user.setUsrEmail(contents);
                        ((UpdateUserPresenter) mvpPresenter).updateUser(user);
                    }


                }
            }
        });
    }

    @OnClick(R.id.userinfo_sex_rel)
    public void EditSex() {
        sexSelectDialog = new SexSelectDialog(this);
        sexSelectDialog.show();
        sexSelectDialog.setOnSelectSexListener(new SexSelectDialog.OnSelectSexListener() {
            @Override
            public void onSelectSex(String contents) {
                // The dialog reports "1" for male, and any other value is shown as female,
                // matching showUserInfo.
                if (contents.equals("1")) {
                    tvUserSex.setText("男");
                } else {
                    tvUserSex.setText("女");
                }
                // Unlike the text rows, every selection is accepted and sent at once.
                sexSelectDialog.dismiss();
                user.setUsrSex(contents);
                User user = new User();
                user.setUsrUid(UserInfoActivity.this.user.getUsrUid());
                // The request carries only the uid and the selected sex code.
                user.setUsrSex(contents);
                ((UpdateUserPresenter) mvpPresenter).updateUser(user);
            }
        });
    }


    @Override
    public void onError(String tag, int errorCode, String message) {
        // Every failure gets the same toast, whatever its tag or code. The edited value stays on
        // screen and in user.
        toastShow("提交失败，请检查您的网络是否连接");
    }

    @Override
    public void onResult(String tag, ApiResponseResult result) {
        // Results under any other tag are ignored.
        if (tag.equals("update_userInfo")) {
            if (result.isSuccess()) {
                // Saves the whole working copy, including every edit made so far on this screen,
                // once the server accepts this update.
                UserHelper.updateUser(mActivity, user);
            } else {
                // A rejected update leaves the new value on screen and in user, but local storage
                // is not written.
                toastShow("提交失败，请检查您的网络是否连接");
            }
        }
    }
}
