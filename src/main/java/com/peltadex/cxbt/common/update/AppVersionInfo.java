/*
 * Answer to the version check. When newest is false, UpdateHelper shows these fields in the update
 * dialog and downloads the package from url; version also goes into the downloaded file's name.
 */
package com.peltadex.cxbt.common.update;

/**
 * 版本检查结果（GET setup/version.json/{version}/update）
 * newest: the version sent is the current one; otherwise version/desc/url describe the new one.
 */
public class AppVersionInfo {
    /** 是否已是最新版本 */
    private boolean newest;
    /** 最新版本号 */
    private String version;
    /** 更新说明 */
    private String desc;
    /** 安装包下载地址 */
    private String url;

    public boolean isNewest() {
        return newest;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
