/*
 * Lays out the images of a post in a vertical LinearLayout, choosing row shapes by image count:
 * one full-width image, two side by side, three as one wide over two, four as two by two, and five
 * as one wide over four. setList stores the list, clears the tracked views and calls initView,
 * which picks a row plan; addViewByRowAndCol builds the rows. getImageViewByType sizes each view
 * through getImageViewByTpye, records it in mImageViews, wires the click listeners and loads the
 * image URL with Glide. All sizes are derived from the screen width and itemImageDistance.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostImageResoure;
import com.peltadex.cxbt.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class LoopMultiImage  extends LinearLayout {
    private List<BBSPostImageResoure> imagesList;
    /**
     * Every image view made for the current list, in creation order; the whole list is handed to
     * onItemClick. The dark overlay view on the fifth image is not added here.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    private Context mContext;
    private LinearLayout.LayoutParams onePicPara;

    /**
     * Filled in by initView before any view is sized.
     */
    int screenWidth ;

    public List<ImageView> getmImageViews() {
        return mImageViews;
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * Gap in pixels between images, used in the width formulas; the margins themselves use a
     * literal 10 of the same size.
     */
    int itemImageDistance = 10;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public LoopMultiImage(Context context) {
        super(context);
        mContext = context;
    }



    public LoopMultiImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * global setter
     *
     * @param imageList
     */
    public void setList(List<BBSPostImageResoure> imageList) throws IllegalArgumentException {
        // A null list is rejected here, so initView can read imagesList.size() without a check.
        if (imageList == null)
            throw new IllegalArgumentException("imageList is null...");
        imagesList = imageList;
        // Cleared before the rebuild so views from an earlier list are not passed to the click
        // listener.
        mImageViews.clear();
        initView();
    }

    /**
     * 根据图片的数量初始化布局，最多显示5张
     */
    private void initView() {
        setOrientation(VERTICAL);
        RemoveAllChild(this);
        screenWidth = DensityUtils.getScreenW(mContext);
        int imagesSize = imagesList.size();
        //根据imageView的数量初始化不同num的View
        if (imagesList.size() >5) {
            imagesSize = 5;
        } else {
            imagesSize = imagesList.size();
        }
        if (null == imagesList || imagesList.size() == 0) {

        } else if (imagesSize == 1) {
            // The single image goes straight into this vertical layout at full width, with no row
            // wrapper.
            ImageView imageView = getImageViewByType(0, false, imagesSize);
            addView(imageView);
        } else if (imagesSize == 2) {
            // Arguments are (count, rows, first-row count, other-row count): 2 gives one row of
            // two, 3 gives one over two, 4 gives two over two, and 5 gives one over four.
            addViewByRowAndCol(imagesSize ,1,2,0);
        } else if (imagesSize==3){
            addViewByRowAndCol(imagesSize ,2,1,2);
        }else if (imagesSize == 4){
            addViewByRowAndCol(imagesSize ,2,2,2);
        }else if (imagesSize == 5){
            addViewByRowAndCol(imagesSize ,2,1,4);
        }
    }

    /**
     *
     * @param imagesType
     * @param rowSize
     * @param oneRowCount
     * @param otherRowCount
     */
    private void addViewByRowAndCol(int imagesType,int rowSize ,int oneRowCount,int otherRowCount) {

        // 根据行数Row去创建多少行
        int pic_index = 0;
        // pic_index runs across all rows, so each image index is used exactly once; for 5 images
        // the rows get indices 0 and then 1 to 4.
        for (int index_row = 0; index_row < rowSize; index_row++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            //设置横行
            linearLayout.setOrientation(HORIZONTAL);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (index_row > 0) {
                // Rows after the first get a 10 px top gap.
                params.setMargins(0, 10, 0, 0);
            }
            if ((index_row == 0)) {
                for (int i = 0; i < oneRowCount; i++) {
                    linearLayout.addView(getImageViewByType(pic_index, true, imagesType));
                    pic_index++;
                }

            } else {
                for (int i = 0; i < otherRowCount; i++) {
                    // With 5 images, pic_index equals otherRowCount (4) only for the last image,
                    // which is wrapped in a RelativeLayout with an overlay. On a 1080 px screen
                    // the wrapper is (1080 - 30) / 4 = 262 px wide and roughly 270 px high, the
                    // same size as the other bottom tiles.
                    if (imagesType == 5 && pic_index == otherRowCount){
                        int itemImageWidth = (screenWidth - 3*itemImageDistance)/4;
                        int itemImageHeigth = (int) (itemImageWidth*1.0305343511f);
                        RelativeLayout relativeLayout = new RelativeLayout(getContext());
                        LayoutParams relativeLayoutParams = new LayoutParams(itemImageWidth,itemImageHeigth);
                        relativeLayoutParams.setMargins(10, 0, 0, 0);
                        relativeLayout.setLayoutParams(relativeLayoutParams);
                        //添加一个图片
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundColor(Color.parseColor("#88000000"));
                        imageView.setImageResource(R.mipmap.muli_image_more);
                        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                        imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        imageView.setPadding(20,0,20,0);
                        imageView.setLayoutParams(imageViewParams);
                        ImageView itemImageView = getImageViewByType(pic_index, true, imagesType);
                        relativeLayout.addView(itemImageView);
                        // Added after the image, so the semi-transparent overlay and its icon draw
                        // on top of it.
                        relativeLayout.addView(imageView);

                        linearLayout.addView(relativeLayout);
                    }else{
                        ImageView itemImageView = getImageViewByType(pic_index, true, imagesType);
                        linearLayout.addView(itemImageView);
                    }
                    pic_index++;

                }
            }

            linearLayout.setLayoutParams(params);
            addView(linearLayout);
        }
    }


    /**
     * 删除View下的所有子元素
     */
    private void RemoveAllChild(ViewGroup view) {
        // Only ever called with this, so view and this are the same group; the children of each
        // nested row are cleared before the rows themselves are removed.
        for (int index = 0; index < view.getChildCount(); index++) {
            if (getChildAt(index) instanceof ViewGroup) {
                ((ViewGroup) getChildAt(index)).removeAllViews();
            }
        }
        removeAllViews();
    }


    /**
     * 对图片的Type进行简单的分配
     *
     * @return
     */
    private ImageView getImageViewByType(int imageviewPosition, boolean isSinglePic, int size) {
        ImageView imageView = null;
        // TODO 此处需要考虑单张图片的适配
        // 原则通过screenWidth的屏幕宽度去进行等比处理
        if (!isSinglePic && imageView == null) {
            imageView = new ImageView(getContext());
            onePicPara = new LinearLayout.LayoutParams(screenWidth,
                    (int) (screenWidth * 0.62037037f));
            imageView.setLayoutParams(onePicPara);

            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mImageViews.add(imageView);


        } else if (imageView == null) {

            // Maps the total count and position to a size type: 2 uses type 1, 3 uses type 2 for
            // the top image and 3 for the others, 4 uses type 4, and 5 uses type 5 for the top
            // image and 6 for the others.
            switch (size) {
                case 1:
                    imageView = null;
                    break;
                case 2:
                    imageView = getImageViewByTpye(1, imageviewPosition);
                    break;
                case 3:
                    if (imageviewPosition == 0) {

                        imageView = getImageViewByTpye(2, imageviewPosition);
                    } else {
                        imageView = getImageViewByTpye(3, imageviewPosition);
                    }
                    break;
                case 4:
                    imageView = getImageViewByTpye(4, imageviewPosition);
                    break;
                case 5:
                    if (imageviewPosition == 0) {
                        imageView = getImageViewByTpye(5, imageviewPosition);
                    }
                    else{
                        imageView = getImageViewByTpye(6, imageviewPosition);
                    }

                    break;
                default:
                    break;
            }

            mImageViews.add(imageView);


        } else {
            imageView = null;
        }
        // One-element arrays so the anonymous listeners can read them; nothing shown writes them,
        // so the listeners pass 0 for both coordinates.
        final float[] PressX = new float[1];
        final float[] PressY = new float[1];
        // The URL of the image at this position feeds both the view id and the Glide load.
        final String url = imagesList.get(imageviewPosition).gettImage();
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position comes from the tag set below, not from the listener's captured
                    // variables.
                    mOnItemClickListener.onItemClick(mImageViews, v,
                            (Integer) v.getTag(R.id.FriendLife_Position), PressX[0], PressY[0]);
                }
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v,
                            (Integer) v.getTag(R.id.FriendLife_Position), PressX[0], PressY[0]);
                }
                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver a click when the finger lifts.
                return false;
            }
        });
        // The id is the URL's hash, so two images with the same URL get the same view id.
        imageView.setId(url.hashCode());
        // Read back in both listeners to report which image was touched.
        imageView.setTag(R.id.FriendLife_Position, imageviewPosition);
        setImageGlide(mContext,url, imageView);
        return imageView;
    }

    /**
     * Returns a new center-cropped ImageView sized for one layout slot; position is only used to
     * decide which views get a left margin.
     */
    private ImageView getImageViewByTpye(int Type, int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (Type) {
            case 1:
                //两张图片的均分
                int imageW = (screenWidth - itemImageDistance) / 2;
                LayoutParams params = new LayoutParams(imageW, imageW);
                if (position != 0) {
                    params.setMargins(10, 0, 0, 0);
                }
                imageView.setLayoutParams(params);
                break;

            case 2:
                //三张图片时的顶部大图
                int onePicHeight = (int) (screenWidth * 0.62037037f);
                LayoutParams params1 = new LayoutParams(screenWidth, onePicHeight);
                imageView.setLayoutParams(params1);
                break;

            case 3:
                //三张图片时的底部两张
                int w = (screenWidth - itemImageDistance) / 2;
                // Bottom pair under the three-image layout: same 535 px width on a 1080 px screen,
                // but the height is scaled to about 400 px.
                LayoutParams params2 = new LayoutParams(w, (int) (w * 0.74766356f));
                // The bottom-row images are positions 1 and 2, and only the right one (2) gets the
                // gap.
                if (position == 2) {
                    params2.setMargins(10, 0, 0, 0);
                }
                imageView.setLayoutParams(params2);
                break;

            case 4:
                //四张图片的均分
                int p = (screenWidth - itemImageDistance) / 2;
                LayoutParams params3 = new LayoutParams(p, p);
                // Positions 1 and 3 form the right column of the two-by-two grid.
                if (position == 1 || position == 3) {
                    params3.setMargins(10, 0, 0, 0);
                }
                imageView.setLayoutParams(params3);
                break;
            case 5:
                //五张图片时的顶部大图
                int height = (int) (screenWidth*0.74074074f);
                LayoutParams params4 = new LayoutParams(screenWidth,height);
                imageView.setLayoutParams(params4);
                break;
            case 6:
                //五张图片时的底部四张
                int w1 = (screenWidth - itemImageDistance*3)/4;

                LayoutParams params5 = new LayoutParams(w1,(int) (w1 * 1.0305343511f));
                // The bottom row holds positions 1 to 4, and position 1 starts the row, so it is
                // the only one without a left gap.
                if (position != 1 ){
                    params5.setMargins(10, 0, 0, 0);
                }
                imageView.setLayoutParams(params5);
                break;
        }
        return imageView;

    }

    private void setImageGlide(Context context,String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the original and the resized image in Glide's disk
        // cache.
        Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Callbacks for taps and long presses on a single image, with its position in the list.
     */
    public interface OnItemClickListener {
        //点击事件，返回图片和视图的信息
        void onItemClick(List<ImageView> imageViews, View currentV, int position, float currentX, float currentY);

        //长按事件
        void onItemLongClick(View currentV, int position, float currentX, float currentY);
    }

}
