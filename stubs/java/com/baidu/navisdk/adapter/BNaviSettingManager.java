// Stand-in for the Baidu navigation SDK class com.baidu.navisdk.adapter.BNaviSettingManager: takes
// the navigation settings; there is no engine to apply them.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    public static void setDayNightMode(int mode) {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setPowerSaveMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
