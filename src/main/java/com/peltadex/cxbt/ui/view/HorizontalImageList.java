/*
 * Shows a row of small round avatar images inside a LinearLayout. setImages stores the URLs,
 * clears the row, and adds at most four image views, each built from imageUrls by position. It
 * then appends a fixed 'more' image whenever totalCount exceeds four. Every image is a 20dp square
 * with a 5dp left margin, and both sizes are converted to pixels once at construction.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageList extends LinearLayout {
    private static final int maxSize = 4;
    private int imageWidth;
    private int leftWidth;

    /**
     * Must be filled before getImageView runs, since that method reads each URL by index from
     * here.
     */
    private List<String> imageUrls = new ArrayList<>();

    public HorizontalImageList(Context context) {
        this(context, null);
    }

    public HorizontalImageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalImageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        imageWidth = DensityUtils.dip2px(this.getContext(), 20);
        leftWidth = DensityUtils.dip2px(this.getContext(), 5);
    }

    public void setImages(Context context, List<String> users, int totalCount) {
        imageUrls.clear();
        imageUrls.addAll(users);
        // 移除图片
        this.removeAllViews();
        // Caps the count at maxSize, so 6 URLs give 4 views and 2 URLs give 2.
        int size = users.size() >= maxSize ? maxSize : users.size();
        for (int i = 0; i < size; i++) {
            this.addView(getImageView(i));
        }

        // 如果显示不完就加一个... 图片在这代替mipmap里的more
        if (totalCount > maxSize) {
            // Added after the avatars, so it sits last in the row. totalCount is checked on its
            // own rather than against users.size(), so 2 URLs with totalCount 10 still get the
            // 'more' image, giving 3 children.
            this.addView(getLastDefaultImageView());
        }
    }

    private RoundImageView getImageView(int i) {
        RoundImageView image = new RoundImageView(getContext());
        LayoutParams params = new LayoutParams(imageWidth, imageWidth);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        params.gravity = Gravity.CENTER;
        params.setMargins(leftWidth, 0, 0, 0);
        // An empty URL falls back to the bundled default head image instead of passing the URL to
        // Glide.
        if (StringUtils.isEmpty(imageUrls.get(i))) {
            Glide.with(getContext())
                    .load(Integer.valueOf(R.mipmap.common_head_img))
                    .into(image);
        } else {
            Glide.with(getContext())
                    .load(imageUrls.get(i))
                    .into(image);
        }
        image.setLayoutParams(params);
        return image;
    }

    public RoundImageView getLastDefaultImageView() {
        RoundImageView image = new RoundImageView(getContext());
        LayoutParams params = new LayoutParams(imageWidth, imageWidth);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        params.gravity = Gravity.CENTER;
        params.setMargins(leftWidth, 0, 0, 0);
        image.setImageResource(R.mipmap.loop_default_more_common_img);
        image.setLayoutParams(params);
        return image;
    }
}
