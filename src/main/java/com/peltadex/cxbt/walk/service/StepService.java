package com.peltadex.cxbt.walk.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.peltadex.cxbt.walk.base.SensorStepCounter;
import com.peltadex.cxbt.walk.bean.StepRecord;
import com.peltadex.cxbt.walk.listener.StepListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 计步服务（运行在 process1，MarsDaemon 守护）
 * Counts today's steps with the device's step sensor (step counter, else step detector, else the
 * accelerometer) and keeps the day's StepRecord in preferences, so the count survives a restart
 * of the service and starts again from 0 on a new day. Screens bind it and talk over a
 * Messenger: what=0 with replyTo asks for the count, the reply is what=1 with the int "step".
 */
public class StepService extends Service implements StepListener {

    private static final int MSG_FROM_CLIENT = 0;
    private static final int MSG_FROM_SERVER = 1;
    /**
     * 每走这么多步保存一次
     */
    private static final int SAVE_EVERY = 10;
    private static final String SP_NAME = "cxnt_step";

    private final Messenger messenger = new Messenger(new ClientHandler(this));
    private SensorStepCounter stepCounter;
    private String today;
    private int lastSaved;

    @Override
    public void onCreate() {
        super.onCreate();
        today = currentDate();
        SensorStepCounter.stepCount = loadSteps(today);
        lastSaved = SensorStepCounter.stepCount;
        stepCounter = new DeviceStepCounter(this, this);
        stepCounter.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (stepCounter.sensorManager != null) {
            stepCounter.sensorManager.unregisterListener(stepCounter);
        }
        saveSteps();
        super.onDestroy();
    }

    @Override
    public void onSteps(int value) {
        checkNewDay();
        if (SensorStepCounter.stepCount - lastSaved >= SAVE_EVERY) {
            saveSteps();
        }
    }

    /**
     * 跨天后步数从0开始
     */
    private void checkNewDay() {
        String now = currentDate();
        if (!now.equals(today)) {
            saveSteps();
            today = now;
            SensorStepCounter.stepCount = 0;
            lastSaved = 0;
        }
    }

    private String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private int loadSteps(String date) {
        String json = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("step_" + date, null);
        if (json == null) {
            return 0;
        }
        try {
            return Integer.parseInt(new Gson().fromJson(json, StepRecord.class).getSteps());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void saveSteps() {
        StepRecord record = new StepRecord();
        record.setDate(today);
        record.setSteps(String.valueOf(SensorStepCounter.stepCount));
        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("step_" + today, new Gson().toJson(record)).apply();
        lastSaved = SensorStepCounter.stepCount;
    }

    /**
     * Holds the service weakly; replies only to requests that carry replyTo.
     */
    private static class ClientHandler extends Handler {
        private final WeakReference<StepService> serviceRef;

        ClientHandler(StepService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            StepService service = serviceRef.get();
            if (service == null || msg.what != MSG_FROM_CLIENT || msg.replyTo == null) {
                return;
            }
            service.checkNewDay();
            Message reply = Message.obtain(null, MSG_FROM_SERVER);
            Bundle bundle = new Bundle();
            bundle.putInt("step", SensorStepCounter.stepCount);
            reply.setData(bundle);
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用设备上最合适的传感器计步
     */
    static class DeviceStepCounter extends SensorStepCounter {

        /**
         * 加速度超过此值（m/s²）再回落算一步，两步至少相隔 MIN_STEP_MS
         */
        private static final float ACCEL_PEAK = 11.5f;
        private static final float ACCEL_REST = 10.5f;
        private static final long MIN_STEP_MS = 250;

        private final Context context;
        private int sensorType;
        private float lastCounterValue = -1;
        private boolean aboveThreshold = false;
        private long lastStepTime = 0;

        DeviceStepCounter(Context context, StepListener listener) {
            super(context, listener);
            this.context = context;
        }

        @Override
        protected void onStart() {
            int[] types = {Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_ACCELEROMETER};
            // From Android 10 the step sensors report only with the activity-recognition permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                types = new int[]{Sensor.TYPE_ACCELEROMETER};
            }
            listening = false;
            for (int type : types) {
                Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
                if (sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)) {
                    sensorType = type;
                    listening = true;
                    return;
                }
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int steps = 0;
            if (sensorType == Sensor.TYPE_STEP_COUNTER) {
                // The counter is the total since boot; only the increase counts.
                float value = event.values[0];
                if (lastCounterValue >= 0 && value >= lastCounterValue) {
                    steps = (int) (value - lastCounterValue);
                }
                lastCounterValue = value;
            } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
                steps = 1;
            } else {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
                if (!aboveThreshold && magnitude > ACCEL_PEAK) {
                    aboveThreshold = true;
                } else if (aboveThreshold && magnitude < ACCEL_REST) {
                    aboveThreshold = false;
                    long now = System.currentTimeMillis();
                    if (now - lastStepTime >= MIN_STEP_MS) {
                        lastStepTime = now;
                        steps = 1;
                    }
                }
            }
            if (steps > 0) {
                stepCount += steps;
                if (listener != null) {
                    listener.onSteps(stepCount);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
