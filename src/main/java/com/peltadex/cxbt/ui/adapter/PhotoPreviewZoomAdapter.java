/*
 * Pages through post images in a ViewPager, one zoom-preview page per BBSPostImageResoure, loading
 * the original image with its thumbnail shown first. Pages are inflated in instantiateItem, added
 * to the container there, and removed in destroyItem. The page view itself is the key that
 * isViewFromObject compares by identity. Because getItemPosition always answers POSITION_NONE,
 * every page is rebuilt after notifyDataSetChanged, and a tap on any page calls the registered
 * listener.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostImageResoure;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewZoomAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty default is replaced in the constructor by the caller's list, which is held rather
     * than copied.
     */
    private List<BBSPostImageResoure> paths = new ArrayList<>();

    public PhotoPreviewZoomAdapter(Context mContext, List<BBSPostImageResoure> paths) {
        this.mContext = mContext;
        this.paths = paths;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Public and may be null; taps are ignored until a listener is set.
     */
    public PhotoViewClickListener listener;
    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }


    /**
     * @return 判断当前页面是否是由 instantiateItem 方法所返回的对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE告诉viewpager需要手动更新
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container by hand below;
        // inflating it attached and then adding it again would throw.
        View v = mLayoutInflater.inflate(R.layout.preview_zoom_item, container, false);
        ImageView iv_pagerItem = (ImageView) v.findViewById(R.id.iv_preview_page);
        BBSPostImageResoure path = paths.get(position);
        loadImageThumbnailRequest(mContext, path.getoImage(), path.gettImage(), iv_pagerItem);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnPhotoTapListener();
                }
            }
        });
        container.addView(v);
        // Returning the view makes it the key object that is later handed back to isViewFromObject
        // and destroyItem.
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it can be cast and removed directly.
        container.removeView((View) object);
    }


    public interface PhotoViewClickListener {
        void OnPhotoTapListener();
    }

    //缩略图、原图
    private void loadImageThumbnailRequest(Context context, String orignalUrl, String thumbnailUrl, ImageView imageView) {
        // The thumbnail request uses DiskCacheStrategy.ALL and is shown until the full-size load
        // from orignalUrl finishes; the original request keeps Glide's default caching.
        DrawableRequestBuilder<String> thumbnailRequest = Glide
                .with(context)
                .load(thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide
                .with(context)
                .load(orignalUrl)
                .thumbnail(thumbnailRequest)
                .into(imageView);
    }
}
