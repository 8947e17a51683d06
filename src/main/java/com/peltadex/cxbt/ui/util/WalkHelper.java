package com.peltadex.cxbt.ui.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 步行相关的小工具：计步服务是否在运行、保存最近一次排名。
 */
public class WalkHelper {

    /**
     * The last rank is kept in this preferences file under this key.
     */
    private static final String SP_NAME = "cxnt_walk";
    private static final String KEY_LAST_RANKING = "last_ranking";

    public static WalkHelper newInstance() {
        return new WalkHelper();
    }

    /**
     * True when a service of this app whose class name equals className is running.
     */
    public boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //保存最近一次的排名
    public void updateLastRanking(Context context, int ranking) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_LAST_RANKING, ranking).apply();
    }
}
