/*
 * Before the app's own onCreate runs, clears the current user, the API keys and the key map, and
 * resets four static fields through reflection. The app then builds its state again against this
 * test's Application.
 */
package com.peltadex.cxbt;

import java.lang.reflect.Field;

import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.update.UpdateHelper;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.ui.fragment.HomeFragment;
import com.peltadex.cxbt.ui.util.UserHelper;

/**
 * The app's Application as Robolectric creates it for each test (it takes Test + the manifest's
 * Application class name): Robolectric gives each test a new Application, as a device gives a new
 * process, but the app's statics live on in the shared class loader. Before the app's own
 * onCreate runs, they are set back as a new process has them, the HTTP client and its key
 * included (the update check's singleton keeps one).
 */
public class TestCXNTApplication extends CXNTApplication {

    @Override
    public void onCreate() {
        UserHelper.setmUser(null);
        AppConstants.API_USER_KEY = null;
        AppConstants.API_KEY = null;
        AppConstants.API_KEY_MANAGER_MAP.clear();
        try {
            // Fields are found by name, so a renamed or removed field throws NoSuchFieldException.
            // That becomes an IllegalStateException, and the Application does not start.
            reset(SPHelper.class, "instance", null);
            reset(HomeFragment.class, "hasScrollMessages", false);
            reset(AppClient.class, "mRetrofit", null);
            reset(UpdateHelper.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // super.onCreate comes last, so the app makes its singletons anew against this Application
        // instead of reusing ones from an earlier test.
        super.onCreate();
    }

    /**
     * Works only on static fields: field.set with a null target throws a NullPointerException for
     * an instance field.
     */
    private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
