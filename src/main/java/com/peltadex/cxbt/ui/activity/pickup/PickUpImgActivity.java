/*
 * Full-screen pager over the image URLs passed in the "img" extra, opening at the 1-based page in
 * the "index" extra and showing a "page/total" counter. onCreate inflates one page per URL into
 * pageViews and loads each with Glide, then setupAdapter hands that fixed list to the ViewPager.
 * Tapping any image closes the activity.
 */
package com.peltadex.cxbt.ui.activity.pickup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;

import java.util.ArrayList;
import java.util.List;

public class PickUpImgActivity extends Activity {

    private ViewPager viewPager;
    private List<View> pageViews = new ArrayList<>();

    //当前页码（从1开始）
    private int startIndex;
    /**
     * Size of the "img" list, used as the denominator in the counter.
     */
    private int imageCount;
    private ImageView imageView;
    private TextView indexText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickupimg);

        indexText = (TextView) findViewById(R.id.index);
        viewPager = (ViewPager) findViewById(R.id.vp_img);

        // The counter is rewritten on every scroll state change from the current item, so settling
        // on item 2 of 5 shows "3/5".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                startIndex=viewPager.getCurrentItem() + 1;
                indexText.setText(startIndex + "/" + imageCount);
            }
        });
        Intent intent=getIntent();
        ArrayList<String> imagePaths = intent.getStringArrayListExtra("img");
        imageCount = imagePaths.size();
        // Both extras are required: a missing "img" list fails at size(), and an "index" that is
        // not a decimal integer makes parseInt throw NumberFormatException.
        startIndex=Integer.parseInt(intent.getStringExtra("index"));
        indexText.setText(intent.getStringExtra("index") + "/" + imageCount);
        LayoutInflater inflater=getLayoutInflater();
        for(int i=0;i<imagePaths.size();i++){
            View view=inflater.inflate(R.layout.wrapper_pickupimg,null);
            imageView=(ImageView)view.findViewById(R.id.pick_up_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PickUpImgActivity.this.finish();
                }
            });
            Glide.with(this)
                    .load(imagePaths.get(i))
                    .into(imageView);
            pageViews.add(view);
        }
        setupAdapter();
    }

    /**
     * Pages are created once, so instantiateItem re-adds and destroyItem removes the same View.
     * isViewFromObject can compare by identity because that View is also the key object returned.
     */
    private void setupAdapter(){
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

        };
        viewPager.setAdapter(pagerAdapter);
        // Converts the 1-based start page to the pager's 0-based position, so "1" selects item 0.
        viewPager.setCurrentItem(startIndex - 1);
    }
}
