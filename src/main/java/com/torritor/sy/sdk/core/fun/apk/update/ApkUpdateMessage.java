/*
 * A write-only holder with setters but no getters, so its fields can only be read reflectively, as
 * Gson does. apkVersionCode is text, so an int version code must be converted before it is set.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

/**
 * What the page is told about the SDK and the app, for its update check.
 */
public class ApkUpdateMessage {

    private String sdkVersion;
    private String appKey;
    private String channelId;
    private String apkVersionName;
    private String apkVersionCode;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setApkVersionCode(String apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }
}
