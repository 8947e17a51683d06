/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. There is no
 * push service here: it keeps the alias and tags it is given for this process and confirms them to
 * the callback with code 0; no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        // Only sets a flag, where JPush's init starts its push service.
        sInitialized = true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * A null alias or null tags leave the one that was set before.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            sAlias = alias;
        }
        if (tags != null) {
            sTags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
        }
        if (callback != null) {
            // This runs before the method returns, unlike JPush, which answers later and
            // asynchronously.
            callback.gotResult(0, sAlias, sTags);
        }
    }
}
