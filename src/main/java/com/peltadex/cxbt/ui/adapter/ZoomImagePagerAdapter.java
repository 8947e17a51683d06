/*
 * Pages through a post's images in a ViewPager, building one ImageView per BBSPostImageResoure
 * when the adapter is constructed. Glide loads each image with a placeholder, and a layout
 * listener records each view's width and height into an ImageSizeInfo kept by index, which
 * getInfoSparse exposes. Taps on any image go to the optional OnZoomImageItemClickListener.
 * instantiateItem and destroyItem only add and remove these prebuilt views, so each page's key
 * object is the view itself.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostImageResoure;
import com.peltadex.cxbt.ui.util.ImageSizeInfo;

import java.util.ArrayList;
import java.util.List;

public class ZoomImagePagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews=new ArrayList<ImageView>();

    private List<BBSPostImageResoure> data;

    private SparseArray<ImageSizeInfo> infoSparseArray = new SparseArray<ImageSizeInfo>();

    private Context context;

    /**
     * Returns null for an index with no entry, that is, outside 0 to count-1. Within range, the
     * info reflects the latest layout, and before the first layout it holds whatever a new
     * ImageSizeInfo starts with.
     */
    public ImageSizeInfo getInfoSparse(int position){
        return infoSparseArray.get(position);
    }


    private  OnZoomImageItemClickListener  onZoomImageItemClickListener;

    private  LayoutInflater inflater;

    public ZoomImagePagerAdapter(Context context,List<BBSPostImageResoure>data) {

        // context must be assigned before initViews, which uses it to create the views and start
        // the Glide loads.
        this.context=context;

        this.data = data;

        initViews(data);

        inflater= LayoutInflater.from(context);


    }

    public void setOnZoomImageItemClickListener(OnZoomImageItemClickListener onZoomImageItemClickListener) {
        this.onZoomImageItemClickListener = onZoomImageItemClickListener;
    }

    /**
     * 根据图片资源生成ImageView的管理列表
     */
    private void initViews(List<BBSPostImageResoure>data) {
        // The views are built only here, but getCount reads data.size() live, so the list must
        // keep its size or instantiateItem can index past imageViews.
        for (int i = 0; i < data.size(); i++) {

            ImageView imageView = new ImageView(context);

            Glide.with(context).load(data.get(i).gettImage()).placeholder(R.mipmap.photo_default).into(imageView);

            //记录每张图片的尺寸
            final ImageSizeInfo imageSizeInfo = new ImageSizeInfo();
            // This fires on every layout change, so the stored size tracks the view's latest width
            // and height.
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    imageSizeInfo.setHeight(v.getHeight());
                    imageSizeInfo.setWidth(v.getWidth());
                }
            });
            infoSparseArray.put(i, imageSizeInfo);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after construction is still
                    // used.
                    if(onZoomImageItemClickListener!=null){
                        onZoomImageItemClickListener.onZoomImageItemClick();
                    }
                }
            });

            imageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison
        // matches page to view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager pViewPager=((ViewPager)container);
        // The cast requires the container to be a ViewPager.
        pViewPager.addView(imageViews.get(position));

        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    public interface OnZoomImageItemClickListener{
        void onZoomImageItemClick();
    }
}
