/*
 * Receives the version check response, or a bare failure signal with no code or message.
 */
package com.peltadex.cxbt.mvp.version;

import com.peltadex.cxbt.common.update.AppVersionInfo;
import com.peltadex.cxbt.retrofit.ApiResponseResult;

public interface AppVersionView {
    void getNewVersionSuccess(ApiResponseResult<AppVersionInfo> result);
    void getNewVersionFail();
}
