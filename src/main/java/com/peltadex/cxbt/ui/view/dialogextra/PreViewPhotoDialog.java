/*
 * Shows a full-screen, black-backed pager of post images. The caller fills it through setData
 * before showing. When the base dialog prepares its UI, updateUi builds a PhotoPreviewZoomAdapter
 * over the stored list and opens the pager at the stored index. It also keeps a "position of
 * total" label in step with paging. The adapter reports image taps back to this dialog, which then
 * closes, so a tap on an image dismisses the preview.
 */
package com.peltadex.cxbt.ui.view.dialogextra;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostImageResoure;
import com.peltadex.cxbt.ui.adapter.PhotoPreviewZoomAdapter;
import com.lidong.photopicker.widget.ViewPagerFixed;

import java.util.List;

public class PreViewPhotoDialog extends BaseDialog implements PhotoPreviewZoomAdapter.PhotoViewClickListener {

    private ViewPagerFixed mViewPager;
    private PhotoPreviewZoomAdapter mPagerAdapter;
    /**
     * Page to open first. It is set by setData and applied only when updateUi runs, so a change
     * after show takes effect on the next show.
     */
    private int currentItem = 0;
    private List<BBSPostImageResoure> paths;
    private TextView zoomIndex;

    public PreViewPhotoDialog(Context context) {
        super(context);
    }

    public PreViewPhotoDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        heightScale(1.0f);
        // The show animation grows the content from 30% to full scale over 200 ms, and alpha stays
        // at 1 throughout.
        showAnim(new com.flyco.animation.BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f),
                        ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
                );
                animatorSet.setDuration(200);
            }
        });
        // Closing shrinks the content back to 30%. The three alpha keyframes hold it opaque for
        // the first half of the 200 ms and fade it out in the last 100 ms.
        dismissAnim(new com.flyco.animation.BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 0f),
                        ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f),
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f)
                );
                animatorSet.setDuration(200);
            }
        });
        // No dimming is applied because the inflated view itself paints black over the whole
        // window.
        dimEnabled(false);
        View view = View.inflate(mContext, R.layout.preview_zoom_activity, null);
        mViewPager = (ViewPagerFixed) view.findViewById(R.id.vp_photos);
        zoomIndex= (TextView) view.findViewById(R.id.zoom_index);
        view.setBackgroundColor(Color.parseColor("#000000"));

        return view;
    }

    @Override
    public void setUiBeforShow() {
        updateUi();
    }

    private void updateUi(){
        // With a null list nothing is bound and the label is never written, so the pager stays
        // empty.
        if (paths != null) {
            mPagerAdapter = new PhotoPreviewZoomAdapter(getContext(), paths);
            mPagerAdapter.setPhotoViewClickListener(this);
            mViewPager.setAdapter(mPagerAdapter);
            // This runs after setAdapter, because until then the pager has no pages to move to.
            mViewPager.setCurrentItem(currentItem);
            // Up to five pages on each side of the current one stay alive, so swiping back over
            // recent images does not rebuild them.
            mViewPager.setOffscreenPageLimit(5);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // This fires repeatedly during a swipe, so the label follows getCurrentItem as
                    // soon as the pager switches page.
                    updateActionBarTitle();
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Writes the label once for the opening page, since no scroll event arrives until the
            // user swipes.
            updateActionBarTitle();
        }
    }

    /**
     * Formats the image_index string with a one-based position and the list size; for example,
     * item 0 of 3 images passes 1 and 3.
     */
    public void updateActionBarTitle() {
        zoomIndex.setText(getContext().getResources().getString(R.string.image_index, mViewPager.getCurrentItem() + 1, paths.size()));
    }



    /**
     * Must be called before show. The list is stored by reference.
     */
    public void setData(List<BBSPostImageResoure> paths,int currentItem){
        this.paths=paths;
        this.currentItem=currentItem;
    }

    @Override
    public void OnPhotoTapListener() {
        dismiss();
    }


}
