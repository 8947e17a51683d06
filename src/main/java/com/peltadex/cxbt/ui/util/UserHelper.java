/*
 * Manages login state in static fields and shared preferences. saveOrUpdateUserInfo and
 * exitAndDeleteUserInfo both change the user key constants, mark the home config for refresh, set
 * every API key map entry to "1", and only then call AppClient.reFreshRetrofit. Reads try memory
 * first: the API_USER_KEY constant and the cached user. If these are not set, they fall back to
 * preferences. loginStatus depends only on whether a non-empty key can be found.
 */
package com.peltadex.cxbt.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.common.AppConstants;
import com.peltadex.cxbt.common.utils.PreferenceHelper;
import com.peltadex.cxbt.model.UserModel;
import com.peltadex.cxbt.retrofit.AppClient;

import java.util.Map;

/**
 * 用户login/loginout帮助类
 */
public class UserHelper {

    /**
     * In-memory copy of the current user. getLocalUserInfo returns it before trying preferences.
     */
    private static User mUser;

    private static User getmUser() {
        return mUser;
    }

    public static void setmUser(User mUser) {
        UserHelper.mUser = mUser;
    }

    /**
     * 更新或刷新操作
     *
     * @param context
     * @param user
     */
    public static void saveOrUpdateUserInfo(Context context, UserModel user) {
        String api_key_info = user.getApi_key();
        // The user is stored before the key, and the same key value goes into both API_USER_KEY
        // and API_KEY.
        updateUser(context, user.getUser());
        PreferenceHelper.write(context, "apiuserkey_info", api_key_info);
        //更新user key 刷新配置
        AppConstants.API_USER_KEY = api_key_info;

        AppConstants.API_KEY = api_key_info;

        PreferenceHelper.write(context, "config_version", "need_refeash_home_config");

        // Every existing entry is set to "1"; no entries are added or removed.
        for (Map.Entry<String, String> entry : AppConstants.API_KEY_MANAGER_MAP.entrySet()) {
            AppConstants.API_KEY_MANAGER_MAP.put(entry.getKey(), "1");
        }

        // This call comes after the keys and the map have been updated.
        AppClient.reFreshRetrofit();
    }


    /**
     * 退出登录
     * @param context
     */
    public static void exitAndDeleteUserInfo(Context context) {
        // Clears the cache, both key constants, the stored key and "user_info". "user_name_info"
        // is left, so getLocalUserName still returns the last name.
        mUser = null;
        AppConstants.API_USER_KEY = null;
        PreferenceHelper.remove(context, "apiuserkey_info");
        PreferenceHelper.write(context, "config_version", "need_refeash_home_config");
        PreferenceHelper.remove(context, "user_info");
        AppConstants.API_KEY = null;

        for (Map.Entry<String, String> entry : AppConstants.API_KEY_MANAGER_MAP.entrySet()) {
            AppConstants.API_KEY_MANAGER_MAP.put(entry.getKey(), "1");
        }

        AppClient.reFreshRetrofit();
    }

    public static String getApiUserKey(Context context) {
        // After logout, both the constant and the stored key are gone, so this returns "" and
        // loginStatus returns false.
        return AppConstants.API_USER_KEY != null ? AppConstants.API_USER_KEY : PreferenceHelper.readString(context, "apiuserkey_info", "");
    }

    public static User getLocalUserInfo(Context context) {
        return getmUser() != null ? getmUser() : (User) PreferenceHelper.readObject(context, "user_info");
    }

    /**
     * Writes the name and the user object, then replaces the in-memory cache so later reads see
     * the update.
     */
    public static void updateUser(Context context, User updateUser) {
        PreferenceHelper.write(context, "user_name_info", updateUser.getUsrUsername());
        PreferenceHelper.saveObject(context, "user_info", updateUser);
        setmUser(updateUser);
    }

    public static String getLocalUserName(Context context) {
        return PreferenceHelper.readString(context, "user_name_info");
    }

    /**
     * Needs a user to be available from memory or preferences, because the result is used without
     * a null check.
     */
    public static void updateUserHeadImg(Context context, String newImage) {
        User localUserInfo = getLocalUserInfo(context);
        localUserInfo.setUsrImage(newImage);
        updateUser(context, localUserInfo);
    }

    /**
     * 登录状态
     *
     * @param context
     * @return
     */
    public static boolean loginStatus(Context context) {
        return !TextUtils.isEmpty(getApiUserKey(context));
    }


    /**
     * Stores the user as Gson JSON under "user_info_json", a key separate from the "user_info"
     * object used elsewhere in this class.
     */
    private static void saveUserInfo(Context context, User user) {
        PreferenceHelper.write(context, "user_info_json", new Gson().toJson(user));
    }

    private static User getUserInfo(Context context) {
        String userInfo = PreferenceHelper.readString(context, "user_info_json");
        // A null or empty stored value gives null instead of a parse.
        return userInfo != null && userInfo.length() > 0 ? new Gson().fromJson(userInfo, User.class) : null;
    }

}
