/*
 * Callback that receives a step count as an int.
 */
package com.peltadex.cxbt.walk.listener;

public interface StepListener {

    public void onSteps(int value);
}
