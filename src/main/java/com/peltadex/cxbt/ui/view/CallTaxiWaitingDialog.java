/*
 * Shows a waiting dialog for a taxi call with an elapsed mm:ss counter and a spinning image. show
 * resets the counter and starts a Timer task that increments it every second and posts a message
 * to a Handler. The Handler formats and sets the text on the looper of the thread that built the
 * dialog. dismiss cancels both. The call button forwards its click to the listener from
 * setOnCancelListener and closes the dialog only when a listener is set; the back button just
 * dismisses.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.util.Timer;
import java.util.TimerTask;

public class CallTaxiWaitingDialog extends CoverDialog{

    private TextView rolling;
    private TextView title;
    private Animation route;
    private ImageView ivCyc;
    /**
     * Elapsed seconds; it is incremented on the Timer thread and read by the Handler.
     */
    private int rollNum = 0;

    private View.OnClickListener listener;

    public CallTaxiWaitingDialog(Context context) {
        super(context,R.style.CommomDialog);

        setContentView(R.layout.dialog_call_taxi_waiting);

        rolling = (TextView) findViewById(R.id.tv_call_taxi_rolling);
        ivCyc = (ImageView) findViewById(R.id.iv_dialog_call_taxi_cyc);
        title = (TextView) findViewById(R.id.tv_toolbar_title);
        title.setText("一键叫车");

        route = AnimationUtils.loadAnimation(context, R.anim.roate_360);

        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_call_taxi_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping the call button does nothing and the dialog stays
                // open.
                if(listener!=null) {
                    listener.onClick(view);
                    dismiss();
                }
            }
        });

    }

    private Timer timer;
    private TimerTask task;

    @Override
    public void dismiss() {
        super.dismiss();

        // Cancels only when both exist, then clears them, so dismiss before show or a repeated
        // dismiss does nothing extra.
        if(!(timer==null||task==null)){
            timer.cancel();
            task.cancel();
        }

        timer = null;
        task = null;
    }

    @Override
    public void show() {
        super.show();
        rollNum = 0;
        // A fresh Timer is made on each show because a cancelled java.util.Timer cannot schedule
        // tasks again.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                rollNum ++;
                handler.sendEmptyMessage(0);
            }
        };
        // With zero delay the first tick runs at once, and the counter is incremented before
        // posting, so the text shows 00:01 right after opening.
        timer.schedule(task,0,1000);

        ivCyc.startAnimation(route);

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Example: rollNum 75 gives m 1 and s 15, padded to "01:15"; from 100 minutes on the
            // minute part has three digits.
            int m = rollNum / 60;
            int s = rollNum % 60;

            String ms = String.valueOf(m);
            String ss = String.valueOf(s);

            if(ms.length()==1){
                ms = "0"+ms;
            }
            if(ss.length() ==1){
                ss = "0"+ss;
            }
            rolling.setText(ms+":"+ss);
        }
    };

    /**
     * The listener given here runs when the call button is tapped, not when the dialog is
     * cancelled.
     */
    public void setOnCancelListener(View.OnClickListener listener){
        this.listener = listener;
    }

}
