/*
 * Shows an advertisement image in a dialog with a seconds countdown label. The constructor starts
 * counting as soon as the dialog is built, not when it is shown. setUrl loads the image, and a
 * back press closes both the dialog and the Activity given as context.
 */
package com.peltadex.cxbt.ui.activity.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.ui.view.CoverDialog;

/**
 * 广告对话框,带倒计时
 */
public class AdvDialog extends CoverDialog {
    private TextView tvSplash;//图片界面上的文字
    private LinearLayout ct_splash;
    private Context context;
    /**
     * Starting value of the countdown; subNum shows it and then decrements it on each tick.
     */
    private int tmpSeconds = 3;//倒计时3秒
    ImageView adv;
    String advUrl;

    public AdvDialog(Context context) {
        super(context, R.style.CommomDialog);
        setContentView(R.layout.advdialog);
        tvSplash = (TextView) findViewById(R.id.tv_splash);
        ct_splash = (LinearLayout) findViewById(R.id.ct_splash);
        adv=(ImageView)findViewById(R.id.adv_img);
        this.context = context;
        ct_splash.setVisibility(View.VISIBLE);
        subNum();

    }

    public void setUrl(String url){
        advUrl=url;
        //加载imageview
        Glide.with(context).load(advUrl).into(adv);

    }

    /**
     * Copies the image's current margins into new RelativeLayout params with the given pixel
     * height, so the image's parent is expected to be a RelativeLayout.
     */
    public void setImageHeight(int height){
        ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(adv.getLayoutParams());
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(margin);
        layoutParams.height=height;//设置图片高度
        adv.setLayoutParams(layoutParams);

    }
    /**
     * 倒计时
     */
    private void subNum() {
        // Each run shows the value and reposts itself: starting from 3, the label reads 3, 2, 1, 0
        // one second apart, and the fifth run sees -1 and stops.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (tmpSeconds >= 0) {
                    tvSplash.setText(String.valueOf(tmpSeconds));
                    tmpSeconds--;
                    subNum();
                }
            }
        }, 1000);//1秒执行一次
    }

    @Override
    public void onBackPressed() {
        // The context is cast to Activity, so a dialog built with any other Context throws
        // ClassCastException here.
        this.dismiss();
        ((Activity) context).finish();
    }
}
