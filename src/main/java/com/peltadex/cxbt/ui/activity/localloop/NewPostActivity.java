/*
 * Lets the user compose a forum post from a text body, up to nine picked images, a channel and a
 * place, then sends it in two server steps. Picking images, previewing them, choosing a channel
 * and choosing a place each run as a child activity. Their results return through onActivityResult
 * under request codes 10, 20, 30 and 40. On publish, the presenter first uploads the image files,
 * and showResult feeds the returned image paths into a second request whose success closes the
 * screen. Meanwhile one location fix pre-fills the place, and a pre-draw listener measures the
 * soft keyboard so the emoji panel can match its height.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSChannel;
import com.peltadex.cxbt.bean.BBSUploadImageResult;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.common.utils.map.MapUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.bbs.BBSPostPresenter;
import com.peltadex.cxbt.mvp.bbs.BBSPostView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.adapter.SelectImageAdapter;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.peltadex.cxbt.ui.view.emojikeyboard.BQEmoji;
import com.peltadex.cxbt.ui.view.emojikeyboard.EmojiKeyboard;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPostActivity extends MvpActivity<BBSPostPresenter> implements BBSPostView<ApiResponseResult> {

    @Bind(R.id.commit_new_post)
    TextView mPostPublicBtn;

    @Bind(R.id.newpost_edittext)
    EditText mPostContentEditText;

    @Bind(R.id.newpost_gridview)
    GridView mImageGridView;

    @Bind(R.id.newpost_location)
    LinearLayout buttomLocationLin;
    @Bind(R.id.newpost_topic_select)
    LinearLayout buttomTopicSelectLin;

    @Bind(R.id.newpost_location_icon)
    ImageView mLocationIcon;
    @Bind(R.id.newpost_topic_icon)
    ImageView mTopicIcon;
    @Bind(R.id.newpost_location_text)
    TextView mLocationText;
    @Bind(R.id.newpost_topic_text)
    TextView mTopicText;

    @Bind(R.id.newpost_face_checkbox)
    CheckBox mFaceCheckBox;
    @Bind(R.id.emojikeyboard)
    EmojiKeyboard emojiKeyboard;
    @Bind(R.id.newpost_edit_area)
    LinearLayout buttomArea;

    @Bind(R.id.root_layout)
    View mRootLayout;

    @Bind(R.id.edit_invisible)
    EditText editInvisible;

    SelectImageAdapter imageAdapter;
    LoadingDialog loadingDialog;

    private MapUtils mapUtils;
    /**
     * Paths shown in the grid, normally ending with the "000000" entry, which the grid click
     * handler turns into a picker launch instead of a file preview.
     */
    private ArrayList<String> selectedImages = new ArrayList<String>();
    private String tag = NewPostActivity.class.getSimpleName();

    /**
     * Channel to post to, taken from the first cached channel at start or from the channel list
     * result.
     */
    private BBSChannel channel;
    private int channelPosition = 0;
    private List<String> uploadPaths;
    private PoiInfo location;

    /**
     * Bottom edge of the root layout on screen, recorded when window focus first arrives; zero
     * until then.
     */
    private int rootBottom;
    private boolean pendingLayout = true;

    private boolean keyboardPending;

    /**
     * -1 means no place chosen yet and blocks publishing, 0 means the place came from the
     * automatic reverse-geocode, and -2 from the location list means publish without a place;
     * other values come straight from that list.
     */
    private int locationAction = -1;

    /**
     * Scratch rectangle shared by the focus callback and getButtomAreaBottom; each call overwrites
     * it.
     */
    private Rect visibleRect = new Rect();

    /**
     * Pixel threshold below which a measured gap is not counted as a keyboard.
     */
    private int minKeyboardHeight = 80;


    @Override
    protected BBSPostPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loop_new_post);
        loadingDialog = new LoadingDialog(this);
        initKeyboard();//初始化键盘
        initWindow();
        initImageGrid();//初始化
        loadChannel();
        initMap();

        // The picker opens straight away under code 10. If it returns RESULT_OK with nothing
        // picked while only the marker is in the list, onActivityResult closes this screen.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(9);
        intent.setSelectedPaths(selectedImages);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发表新帖");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发表新帖");
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //初始化地图
        mapUtils = new MapUtils();
        // The location listener is set first, then updates start; geocoding is set up after, and
        // reverseGeo is only called from inside that location listener.
        mapUtils.initLocation(this).setOnLocListener(locationListener);
        mapUtils.resumeLocation();
        mapUtils.initGeo();
        mapUtils.addGeoListener(geoCoderListener);
    }

    private void loadChannel() {
        // Reads the cached channel list from preferences. With a null or empty list the channel
        // stays unset and publishing is refused until one is picked. The first entry matches the
        // default channelPosition of 0.
        List<BBSChannel> channels = (List<BBSChannel>) PreferenceHelper.readObject(mActivity, "my_bbs_channel_info");
        if (channels != null && channels.size() > 0) {
            this.channel = channels.get(0);
            mTopicText.setText(this.channel.getChlTitle());
        }
    }

    /**
     * 页面销毁时释放地图资源
     */
    @Override
    protected void onDestroy() {
        if (mapUtils != null) {
            mapUtils.destory();
        }
        super.onDestroy();
    }

    /**
     * 初始化图片界面
     */
    private void initImageGrid() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int density = getResources().getDisplayMetrics().densityDpi;
        // Columns equal the screen width in whole inches, raised to at least 4; for example 1080
        // px at 480 dpi gives 2, which becomes 4, while 2560 px at 320 dpi gives 8.
        int numColumns = screenWidth / density;
        if (numColumns < 4) {
            numColumns = 4;
        }
        mImageGridView.setNumColumns(numColumns);

        // The grid starts with only the marker entry, so its single item opens the picker.
        selectedImages.add("000000");
        imageAdapter = new SelectImageAdapter(this, selectedImages);
        mImageGridView.setAdapter(imageAdapter);

        mImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String imageName = (String) parent.getItemAtPosition(position);
                // Clicking the marker reopens the picker with the current selection passed in; any
                // other entry opens the preview at its position.
                if ("000000".equals(imageName)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(NewPostActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(9);
                    intent.setSelectedPaths(selectedImages);
                    startActivityForResult(intent, 10);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(NewPostActivity.this);
                    intent.setCurrentItem(position);
                    // The marker is dropped from the list before it goes to the preview, so the
                    // preview gets only image paths; updateSelectedImages puts it back when the
                    // preview returns RESULT_OK.
                    if (selectedImages.get(selectedImages.size() - 1).equals("000000")) {
                        selectedImages.remove(selectedImages.size() - 1);
                    }
                    intent.setPhotoPaths(selectedImages);
                    startActivityForResult(intent, 20);
                }

            }
        });
    }

    private void initWindow() {
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        // Stretches the window to fill the screen in both directions.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mParams);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker, preview or list leaves the
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    ArrayList<String> selectedNewImages = data.getStringArrayListExtra("select_result");
                    // Ending the first pick with an empty selection closes the screen, since only
                    // the marker would remain; this is the case when onCreate's picker returns
                    // zero paths.
                    if (selectedImages.size() == 1 && selectedImages.get(0).equals("000000") && selectedNewImages.size() <= 0) {
                        finish();
                    } else {
                        updateSelectedImages(selectedNewImages);
                    }
                    break;
                case 20:
                    ArrayList<String> selectedImagesBack = data.getStringArrayListExtra("preview_result");
                    updateSelectedImages(selectedImagesBack);
                    break;
                case 30:
                    channel = (BBSChannel) data.getSerializableExtra("newpost_select_channel");
                    channelPosition = data.getIntExtra("newpost_select_channel_position", 0);
                    if (channel != null) {
                        mTopicText.setText(channel.getChlTitle());
                    }
                    break;
                case 40:
                    // A null place with action -2 clears the label, and locationAction then makes
                    // showResult publish without a place.
                    location = (PoiInfo) data.getParcelableExtra("newpost_select_location");
                    locationAction = data.getIntExtra("newpost_select_location_action", -1);
                    if (location != null) {
                        mLocationText.setText(location.name);
                    } else {
                        if (locationAction == -2) {
                            mLocationText.setText("");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新选择的图片
     */
    private void updateSelectedImages(ArrayList<String> selectedNewImages) {
        // Replaces the selection wholesale. The first marker found in the new list is removed and
        // a single one is appended, so the marker ends up last; for example [a, b] becomes [a, b,
        // "000000"]. The adapter is then rebuilt rather than notified.
        if (selectedImages != null && selectedImages.size() > 0) {
            selectedImages.clear();
        }
        if (selectedNewImages.contains("000000")) {
            selectedNewImages.remove("000000");
        }
        selectedNewImages.add("000000");
        selectedImages.addAll(selectedNewImages);
        imageAdapter = new SelectImageAdapter(mActivity, selectedImages);
        mImageGridView.setAdapter(imageAdapter);
    }


    private void initKeyboard() {
        // The emoji panel takes the last measured keyboard height, or 250 dp on first run, so it
        // fills about the same space as the soft keyboard.
        int defaultKeyboardHeight = DensityUtils.dip2px(this, 250);
        int lastKeyboardHeight = getPreferences(MODE_PRIVATE).getInt("last_keyboard_height", defaultKeyboardHeight);
        ViewGroup.LayoutParams layoutParams = emojiKeyboard.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = lastKeyboardHeight;
            emojiKeyboard.setLayoutParams(layoutParams);
        }
        // Runs before every draw of the tree; returning false cancels that frame so the next one
        // reflects the visibility change just made.
        editInvisible.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 键盘切换过程中跳过本次绘制
                if (keyboardPending) {
                    if (isKeyboardShowing()) {
                        ViewGroup.LayoutParams layoutParams = emojiKeyboard.getLayoutParams();
                        int keyboardHeight = getKeyboardHeight();
                        // A new height is saved only when it is above the threshold and differs
                        // from the panel's, and it becomes the starting height on the next launch.
                        if (keyboardHeight > minKeyboardHeight && keyboardHeight != layoutParams.height) {
                            layoutParams.height = keyboardHeight;
                            emojiKeyboard.setLayoutParams(layoutParams);
                            getPreferences(MODE_PRIVATE).edit().putInt("last_keyboard_height", keyboardHeight).apply();
                        }
                    } else {
                        showEmojiKeyboard();
                        keyboardPending = false;
                    }
                    return false;
                } else if (isEmojiKeyboardVisible() && isKeyboardShowing()) {
                    hideEmojiKeyboard();
                    return false;
                }

                return true;
            }
        });

        emojiKeyboard.setOnBQKeyBoardLinstener(new EmojiKeyboard.OnBQKeyBoardLinstener() {
            @Override
            public void clickEmoji(BQEmoji mBQEmoji) {
                // Appends the emoji's code at the end of the text regardless of the cursor
                // position.
                mPostContentEditText.append(mBQEmoji.getEmojiCode());
            }

            @Override
            public void clickDelete() {

            }
        });

        mPostContentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text field hides the panel; returning false lets the field still
                // take the touch for focus and the soft keyboard.
                if (emojiKeyboard.getVisibility() == View.VISIBLE) {
                    emojiKeyboard.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }


    @OnClick(R.id.newpost_face_checkbox)
    public void clickToggleKeyboard() {
        // The panel's visibility, not the checkbox state, decides which way to switch.
        if (emojiKeyboard.getVisibility() == View.VISIBLE) {
            focusAndShowKeyboard(mPostContentEditText);
            emojiKeyboard.setVisibility(View.GONE);
        } else {
            hideKeyboard(mPostContentEditText);
            // The panel appears 300 ms after the hide request instead of at once, giving the soft
            // keyboard time to close first.
            mFaceCheckBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiKeyboard.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }


    /**
     * 点击确定按钮，发布帖子
     */
    @OnClick(R.id.commit_new_post)
    public void ClickPublicPostBtn() {
        try {
            judgeNet("无网络");
            // The marker is filtered out so only real image paths are uploaded.
            uploadPaths = new ArrayList<String>();
            for (int i = 0; i < selectedImages.size(); i++) {
                if (!selectedImages.get(i).equals("000000")) {
                    uploadPaths.add(selectedImages.get(i));
                }
            }
            String content = mPostContentEditText.getText().toString();
            String chnlUid = "";
            if (this.channel != null) {
                chnlUid = this.channel.getChlUid();
            }

            // Checks run in the order images, channel, place, and only the first failing one is
            // reported; a place counts as chosen once locationAction leaves -1.
            if (uploadPaths.size() <= 0) {
                toastShow("请选择上传的图片");
            } else if (chnlUid.equals("")) {
                toastShow("请选择频道");
            } else if (this.locationAction == -1) {
                toastShow("请选择地址信息");
            } else {
                // The button stays disabled until showResult or showFailure re-enables it, so
                // another tap cannot start a second upload meanwhile.
                mPostPublicBtn.setEnabled(false);
                showLoading();
                // Only images are sent here; text, channel and place go out in the second request
                // made from showResult.
                mvpPresenter.uploadImages(uploadPaths);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择频道，跳入频道列表
     */
    @OnClick(R.id.newpost_topic_select)
    public void ClickSelectChannel() {
        try {
            judgeNet("无网络");
            Intent intent = new Intent(NewPostActivity.this, LoopSelectChannelActivity.class);
            // Passes the current channel position along; the choice returns under code 30 with the
            // channel and its new position.
            intent.putExtra("newpost_channel_position", channelPosition);
            startActivityForResult(intent, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择地址信息
     */
    @OnClick(R.id.newpost_location)
    public void ClickSelectLocation() {
        try {
            judgeNet("无网络");
            Intent intent = new Intent(NewPostActivity.this, LocationListActivity.class);
            startActivityForResult(intent, 40);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BBSPostPresenter newPresenter() {
        return new BBSPostPresenter(this);
    }

    /**
     * 处理请求结果
     */
    @Override
    public void showResult(String action, ApiResponseResult t) {
        // Results arrive in two steps keyed by action: image upload first, then post creation.
        if (action.equals("upload_many_img")) {
            if (t.isSuccess()) {
                BBSUploadImageResult result = (BBSUploadImageResult) t.getData();
                // The body text and channel are read again here, so edits made while the images
                // upload go into the post.
                String imgPaths = result.getImage();
                String content = mPostContentEditText.getText().toString();
                String chnlUid = "";
                if (this.channel != null) {
                    chnlUid = this.channel.getChlUid();
                }
                // Action -2 sends no place; any other value, including 0 from the automatic fill,
                // sends location.
                if (locationAction == -2) {
                    mvpPresenter.publishPost(content, chnlUid, imgPaths, false, null);
                } else {
                    mvpPresenter.publishPost(content, chnlUid, imgPaths, true, location);
                }
            } else {
                mPostPublicBtn.setEnabled(true);
                hideLoading();
            }
        } else if (action.equals("upload_new_post")) {
            if (t.isSuccess()) {
                mPostPublicBtn.setEnabled(true);
                hideLoading();
                toastShow("发布成功");
                // The screen finishes with RESULT_OK only after the post request itself succeeds.
                setResult(RESULT_OK);
                finish();
            } else {
                mPostPublicBtn.setEnabled(true);
                hideLoading();
            }
        }
    }

    /**
     * 发布失败
     */
    @Override
    public void showFailure(String action, int errorNo, String message) {
        // Any failed request, upload or publish, ends here and re-enables the button.
        toastShow("发布失败");
        hideLoading();
        mPostPublicBtn.setEnabled(true);
    }

    @Override
    public void showWarning(String message) {
    }

    @Override
    public void showMessage(String message) {
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 反向地理编码结果监听
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Takes the first nearby POI as the default place and marks it with action 0 so
            // publishing is allowed; an empty or null list leaves the place as it was.
            List<PoiInfo> poiInfos = result.getPoiList();
            if (poiInfos != null && poiInfos.size() > 0) {
                location = poiInfos.get(0);
                locationAction = 0;
                mLocationText.setText(location.name);
            }
        }
    };

    /**
     * 定位监听
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double latitude = bdLocation.getLatitude();
            double longtitude = bdLocation.getLongitude();
            LatLng latLng = new LatLng(latitude, longtitude);
            // One fix is enough: it is reverse-geocoded and updates stop right after.
            mapUtils.reverseGeo(latLng);

            mapUtils.stopLocation();
        }
    };

    private boolean isKeyboardShowing() {
        // While the panel is visible its own height is part of the gap, so the gap must exceed
        // that height plus the threshold. For example, with a 700 px panel a gap of 760 counts as
        // the panel alone, while 1500 means the soft keyboard is also open.
        if ((getKeyboardHeight() > minKeyboardHeight && !isEmojiKeyboardVisible())
                ||
                (getKeyboardHeight() > emojiKeyboard.getHeight() + minKeyboardHeight && isEmojiKeyboardVisible())) {
            return true;
        }
        return false;
    }

    private void focusAndShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The root bottom is captured once, on the first focus gain, and is the reference line for
        // every keyboard measurement; before that getKeyboardHeight is negative and no keyboard is
        // detected.
        if (hasFocus && rootBottom <= 0) {
            mRootLayout.getGlobalVisibleRect(visibleRect);
            rootBottom = visibleRect.bottom;
        }
    }


    private void showEmojiKeyboard() {
        if (emojiKeyboard.getVisibility() != View.VISIBLE) {
            emojiKeyboard.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmojiKeyboard() {
        if (emojiKeyboard.getVisibility() != View.GONE) {
            emojiKeyboard.setVisibility(View.GONE);
        }
    }

    private boolean isEmojiKeyboardVisible() {
        return emojiKeyboard.getVisibility() == View.VISIBLE;
    }

    private int getKeyboardHeight() {
        // Gap between the root's recorded bottom and the bottom area's current bottom; for example
        // 1920 - 1100 = 820 px once the bottom area has been pushed up.
        return rootBottom - getButtomAreaBottom();
    }

    private int getButtomAreaBottom() {
        buttomArea.getGlobalVisibleRect(visibleRect);
        return visibleRect.bottom;
    }
}
