/*
 * Exposes one native call that takes old-APK, new-APK and patch file paths and returns an int.
 */
package com.peltadex.cxbt.common.update.util;

public class PatchUtils {

    public static native int patch(String oldApk,String newApk,String patch);
}
