/*
 * Base for step counters: start() fetches a fresh SensorManager, lets the subclass register its
 * sensor in onStart, and then returns the listening flag.
 */
package com.peltadex.cxbt.walk.base;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.peltadex.cxbt.walk.listener.StepListener;

public abstract class SensorStepCounter implements SensorEventListener {

    /**
     * Static, so shared by every counter instance.
     */
    static public int stepCount = 0;
    public boolean listening = false;
    public SensorManager sensorManager;
    public StepListener listener;
    private Context context;

    public SensorStepCounter(Context context, StepListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 在各个子类中实现具体的获取步数传感器的工作
     */
    protected abstract void onStart();

    public boolean start() {
        registerSensor();
        onStart();
        return listening;
    }

    /**
     * 注销旧的监听并重新获取 SensorManager
     */
    private void registerSensor() {
        // Removes this listener from any earlier manager, so repeated start calls begin from a
        // clean registration.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

}
