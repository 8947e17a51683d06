package com.peltadex.cxbt.ui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager 内存泄漏修复：输入法管理器会一直持有最后获得焦点的 View，
 * 从而持有已经销毁的 Activity。这里在 Activity 销毁时把属于它的 View 引用清掉。
 */
public class IMMLeaks {

    private static boolean installed = false;

    /**
     * Safe to call many times: the lifecycle callback is registered only on the first call. On
     * platforms where the fields are missing or hidden, nothing is done.
     */
    public static synchronized void fixFocusedViewLeak(Application application) {
        if (installed || application == null) {
            return;
        }
        installed = true;
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                clearField(imm, "mServedView", activity);
                clearField(imm, "mNextServedView", activity);
            }
        });
    }

    private static void clearField(InputMethodManager imm, String name, Activity activity) {
        try {
            Field field = InputMethodManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // the framework guards these fields with its handler mH
            Object lock = imm;
            try {
                Field h = InputMethodManager.class.getDeclaredField("mH");
                h.setAccessible(true);
                if (h.get(imm) != null) lock = h.get(imm);
            } catch (Throwable ignored) {
            }
            synchronized (lock) {
                Object value = field.get(imm);
                // 只清理属于被销毁 Activity 的 View
                if (value instanceof View && activityOf(((View) value).getContext()) == activity) {
                    field.set(imm, null);
                }
            }
        } catch (Throwable ignored) {
            // The field does not exist or cannot be reached on this platform version.
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
