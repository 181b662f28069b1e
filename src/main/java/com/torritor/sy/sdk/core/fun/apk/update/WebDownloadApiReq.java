/*
 * Has only a getter, so url is set reflectively, as Gson does when parsing.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

/**
 * The page's download request.
 */
public class WebDownloadApiReq {

    private String url;

    public String getUrl() {
        return url;
    }
}
