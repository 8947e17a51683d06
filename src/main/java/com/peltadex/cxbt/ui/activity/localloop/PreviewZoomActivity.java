/*
 * Shows a post's images full screen in a swipeable pager with a position label, and closes with a
 * zoom-out animation when a photo is tapped or back is pressed. The image list and starting page
 * arrive as intent extras and are read once in onCreate.
 */
package com.peltadex.cxbt.ui.activity.localloop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPostImageResoure;
import com.peltadex.cxbt.ui.adapter.PhotoPreviewZoomAdapter;
import com.lidong.photopicker.widget.ViewPagerFixed;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PreviewZoomActivity extends AppCompatActivity implements PhotoPreviewZoomAdapter.PhotoViewClickListener {

    private ViewPagerFixed viewPager;
    private PhotoPreviewZoomAdapter photoAdapter;
    private ArrayList<BBSPostImageResoure> photos;
    private TextView indexText;
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_zoom_activity);

        findViews();

        // The extra is copied into a fresh list, so a missing extra gives an empty pager rather
        // than a null list.
        this.photos = new ArrayList<BBSPostImageResoure>();
        ArrayList<BBSPostImageResoure> photos = (ArrayList<BBSPostImageResoure>) getIntent().getSerializableExtra(
                "extra_photos");
        if (photos != null) {
            this.photos.addAll(photos);
        }
        this.currentIndex = getIntent().getIntExtra("extra_current_item", 0);

        this.photoAdapter = new PhotoPreviewZoomAdapter(this, this.photos);
        this.photoAdapter.setPhotoViewClickListener(this);
        this.viewPager.setAdapter(this.photoAdapter);
        this.viewPager.setCurrentItem(this.currentIndex);
        // Keeps up to five pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(5);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label is refreshed on every scroll callback, not only on page selection, and
                // once more after setup so it is right before any swipe.
                updateIndexText();
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        updateIndexText();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图片预览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("图片预览");
    }

    private void findViews() {
        this.viewPager = ((ViewPagerFixed) findViewById(R.id.vp_photos));
        this.indexText = ((TextView) findViewById(R.id.zoom_index));
    }

    @Override
    public void OnPhotoTapListener() {
        onBackPressed();
    }

    public void updateIndexText() {
        // Shows the current page one-based against the total; page index 2 of 5 images passes 3
        // and 5 to the image_index format.
        this.indexText.setText(getString(R.string.image_index, new Object[]{Integer.valueOf(1 + this.viewPager.getCurrentItem()), Integer.valueOf(this.photos.size())}));
    }

    @Override
    public void onBackPressed() {
        // Finishing here lets the zoom-out transition replace the default one.
        finish();
        overridePendingTransition(R.anim.nomal, R.anim.zoom_out);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar home button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


}
