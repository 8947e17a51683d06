/*
 * Plays a live video stream whose address comes from the "url" intent extra, beside a Baidu map
 * centred on a stored position with a direction marker. Location text, coordinates, direction, ad
 * image and play-time limit are all read from static AppConstants fields. When an ad image is set,
 * an ad overlay with a countdown covers the player; it is hidden after five seconds, after the
 * first video size report, or on a playback error, whichever comes first. A delayed Limit runnable
 * closes the activity after the allowed minutes. onPause finishes the activity, and onDestroy
 * cancels the limit, stops playback and releases the map.
 */
package com.peltadex.cxbt.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

public class JKPlayerActivity extends BaseActivity {

    private PLVideoView mVideoView;
    private TextView errorText;
    private RelativeLayout advLayout;
    private ImageView advImage;
    private RelativeLayout shadeLayout;
    private TextView tvSplash;
    private LinearLayout ct_splash;
    /**
     * Countdown start for the ad label; subNum shows and decrements it once per second until it
     * falls below zero.
     */
    private int tmpSeconds = 3;//显示秒数
    private RelativeLayout playerArea;
    private String path;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView addressTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkplayer);
        defaultToolbar("实时视频");
        addressTv=(TextView)findViewById(R.id.address);
        // Shows the stored address followed by its description in parentheses.
        addressTv.setText(AppConstants.vlcAddress+"("+AppConstants.vlcDesc+")");
        advLayout=(RelativeLayout)findViewById(R.id.adv_layout);
        advImage=(ImageView)findViewById(R.id.adv_image);
        tvSplash = (TextView) findViewById(R.id.tv_splash);
        errorText=(TextView) findViewById(R.id.errorText);
        ct_splash = (LinearLayout) findViewById(R.id.ct_splash);
        shadeLayout=(RelativeLayout)findViewById(R.id.shade_layout);
        playerArea=(RelativeLayout)findViewById(R.id.palyer_area);
        //按屏幕宽度设置播放区域高度
        updatePlayerAreaLayout();
        mMapView = (MapView)findViewById(R.id.mapView);
        mBaiduMap = mMapView.getMap();
        //开启交通图
        mBaiduMap.setTrafficEnabled(true);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        // Removing index 1 shifts the later children down by one, so the second call removes the
        // child that was originally at index 3, not index 2.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);
        //禁用旋转角度
        mMapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        //添加Marker
        if(AppConstants.latitude!=null && AppConstants.longitude!=null){
            LatLng point = new LatLng(AppConstants.latitude,AppConstants.longitude);
            // Centres on the stored point at zoom level 14 with an animated move.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 14.0f);//缩放比例
            mBaiduMap.animateMapStatus(msu);
            BitmapDescriptor bitmapDescriptor=null;
            // Each recognised direction code picks one arrow icon; any other code leaves the
            // descriptor null, so the check below adds no marker.
            if(AppConstants.direction.equals("E")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_east);
            }else if(AppConstants.direction.equals("S")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_south);
            }else if(AppConstants.direction.equals("N")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_north);
            }else if(AppConstants.direction.equals("W")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_west);
            }else if(AppConstants.direction.equals("ES")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_eastsouth);
            }else if(AppConstants.direction.equals("EN")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_eastnorth);
            }else if(AppConstants.direction.equals("WS")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_westsouth);
            }else if(AppConstants.direction.equals("WN")){
                bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.video_westnorth);
            }
            if(bitmapDescriptor!=null){
                MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmapDescriptor);
                mBaiduMap.addOverlay(ooA);
            }
        }

        //有广告时显示广告并倒计时
        if(AppConstants.vlcAdv!=null && !"".equals(AppConstants.vlcAdv)){
            shadeLayout.setVisibility(View.GONE);
            Glide.with(this).load(AppConstants.vlcAdv).into(advImage);
            ct_splash.setVisibility(View.VISIBLE);
            subNum();

            // Hides the ad overlay five seconds after creation, about when the countdown reaches
            // 0, even if the video has not started.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    advLayout.setVisibility(View.GONE);
                }
            }, 5000);
        }
        mVideoView = (PLVideoView)findViewById(R.id.video_view);
        getIntent().getIntExtra("mediaCodec", 0);
        path=getIntent().getExtras().getString("url");
        // finish() does not return from onCreate, so the player setup below still runs with the
        // empty or null path before the activity closes.
        if(path==null || "".equals(path)){
            this.finish();
        }
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("mediacodec", 0);
        // Both timeouts are in milliseconds: 10 * 1000 = 10,000 ms for connecting and for waiting
        // on a frame.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("live-streaming", 1);
        // Together with start() below, this makes playback begin as soon as the stream is
        // prepared.
        options.setInteger("start-on-prepared", 1);
        mVideoView.setAVOptions(options);
        // Set Listeners
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setVideoPath(path);
        mVideoView.requestFocus();
        mVideoView.start();
        // Sends a broadcast with the "finish_action" action for any receiver registered for it;
        // nothing in this class listens for it.
        Intent intent = new Intent();
        intent.setAction("finish_action");
        sendBroadcast(intent);
        // playTime is in minutes: for example, a value of 2 gives 2 * 60 = 120 seconds, then 120 *
        // 1000 = 120,000 ms before the Limit runnable closes the screen.
        handler.postDelayed(limit, (long)(AppConstants.playTime*60)*1000);
    }

    /**
     * The handler and the runnable are fields so that onDestroy can remove exactly the callback
     * posted in onCreate.
     */
    final Handler handler = new Handler();
    Limit limit = new Limit();

    /**
     * Closes the activity when the play-time limit runs out.
     */
    class Limit implements Runnable{

        @Override
        public void run() {
            finish();
        }

    };

    private void updatePlayerAreaLayout(){
        // The player height is the screen width times 0.8181818. For example, a width of 1080 px
        // gives 883.6, which the int cast truncates to 883 px.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(DensityUtils.getScreenW(mActivity)*0.8181818f));
        playerArea.setLayoutParams(layoutParams);
    }
    /**
     * 倒计时
     */
    private void subNum() {
        // Each run shows the current value and reposts itself one second later. Starting from 3,
        // the label reads 3, 2, 1, 0, and the run that sees -1 stops.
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
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // reported as one page view.
        MobclickAgent.onPageStart("实时视频");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实时视频");
        // Finishing on pause means leaving the screen always ends the stream; returning requires
        // starting the activity again.
        this.finish();
    }

    @Override
    protected void onStop() {
        // Pauses the stream before the superclass stop handling.
        mVideoView.pause();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The pending time limit is removed first so that it cannot call finish on an activity
        // already being destroyed. The player and the map view are then released.
        handler.removeCallbacks(limit);
        mVideoView.stopPlayback();
        mMapView.onDestroy();
        super.onDestroy();
    }



    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            // Returning false leaves info events to the player's default handling.
            return false;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // An error hides the ad overlay at once and shows the error text; the switch below
            // only logs which known error code arrived.
            advLayout.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            switch (errorCode) {
                case PLMediaPlayer.ERROR_CODE_INVALID_URI:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_INVALID_URI"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_404_NOT_FOUND:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_404_NOT_FOUND"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_REFUSED:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_CONNECTION_REFUSED"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_TIMEOUT:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_CONNECTION_TIMEOUT"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_IO_ERROR"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_UNAUTHORIZED:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_UNAUTHORIZED"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT"+errorCode);
                    break;
                case PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT:
                    Log.d("video--","error--PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT"+errorCode);
                    break;
                case PLMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.d("video--","error--PLMediaPlayer.MEDIA_ERROR_UNKNOWN"+errorCode);
                    break;
                default:
                    break;
            }
            // Return true means the error has been handled
            return true;
        }
    };

    /**
     * The completion, buffering and seek listeners are registered but take no action.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int precent) {
        }
    };

    private PLMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {
            Log.d("video--","onVideoSizeChanged"+width+height);
            // The first size report means video frames are arriving. The ad overlay is hidden 1.5
            // seconds later, which can be before the five-second timer. Width and height are
            // logged with no separator, so 1280 and 720 appear as "1280720".
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    advLayout.setVisibility(View.GONE);
                }
            }, 1500);
        }
    };
}
