// Stand-in for the Baidu navigation SDK class com.baidu.navisdk.adapter.BNaviSettingManager: keeps
// the navigation settings (no engine uses them).
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    private static int dayNightMode;
    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int powerSaveMode;
    private static int realRoadCondition;

    public static void setDayNightMode(int mode) {
        dayNightMode = mode;
    }

    public static int getDayNightMode() {
        return dayNightMode;
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static int getVoiceMode() {
        return voiceMode;
    }

    public static void setPowerSaveMode(int mode) {
        powerSaveMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }
}
