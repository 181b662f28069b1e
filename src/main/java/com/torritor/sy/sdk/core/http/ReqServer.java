/*
 * Names an SDK server whose base URL is looked up by name in the build-time
 * BuildConfig.HOST_CONFIG.
 */
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.wx.BuildConfig;

/**
 * A server of BuildConfig.HOST_CONFIG, keyed by the constant's name.
 */
public enum ReqServer {
    SY_SERVER;

    public String baseUrl() {
        return BuildConfig.HOST_CONFIG.get(name());
    }
}
