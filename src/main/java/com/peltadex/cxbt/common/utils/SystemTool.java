/*
 * Android system helpers that each take a Context or Activity and return at once: manifest
 * meta-data lookup, connectivity check, version name, hiding the soft keyboard, date checks and
 * package presence. The methods keep no state, and the date strings follow the same patterns
 * StringUtils parses.
 */
package com.peltadex.cxbt.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 系统相关工具：manifest meta-data、网络、版本、键盘、时间
 */
public class SystemTool {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     * A number given as the value comes back as its text; a missing name gives null.
     */
    public static String getMetaData(Context context, String name) throws PackageManager.NameNotFoundException {
        // GET_META_DATA is needed; without it appInfo.metaData is not filled in.
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = appInfo.metaData;
        if (metaData == null || metaData.get(name) == null) {
            return null;
        }
        return String.valueOf(metaData.get(name));
    }

    /**
     * 判断网络是否可用
     */
    public static boolean checkNet(Context context) {
        // Same test as ExampleUtil.isConnected: no service, or no active connected network, counts
        // as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        // This pattern matches StringUtils.DATE_TIME_FORMAT, so the result can be passed to
        // friendlyTime or getTimedifference.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时刻 HH:mm
     */
    public static String getDataTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 版本名称，读不到时为 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName attribute gives null here, which is turned into ""
            // for callers.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window's token, so the
            // keyboard can be hidden either way.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 日期（yyyy-M-d）是否晚于今天；无法解析时为 false
     */
    public static boolean isBigToToday(String date) {
        try {
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            Calendar today = Calendar.getInstance();
            // Today is cut back to midnight, and the parsed day is also at midnight, so today
            // itself gives false and only tomorrow or later gives true.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return day.getTime() > today.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean checkIfHasApp(Context context, String packageName) {
        try {
            // Flags 0 fetch only basic package data; the call is used only to see whether it
            // throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
