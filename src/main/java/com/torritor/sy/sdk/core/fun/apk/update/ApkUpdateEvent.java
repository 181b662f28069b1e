/*
 * A one-method contract whose caller must pass both the hosting fragment and its SyWebView.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.web.WebFragment;

public interface ApkUpdateEvent {

    /**
     * Lets the page in the fragment's web view ask for update info and download an update.
     */
    void apkUpdateModuleRegisterWebView(WebFragment webFragment, SyWebView webView);
}
