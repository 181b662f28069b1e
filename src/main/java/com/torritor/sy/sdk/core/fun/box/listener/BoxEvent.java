/*
 * Callbacks that a login module supplies to the box login screen: a hook tagged for the onResume
 * lifecycle event, its login type, WebView registration, a one-key login check that reports
 * through a listener, config setup and an auth code value.
 */
package com.torritor.sy.sdk.core.fun.box.listener;

import android.app.Activity;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.fun.auth.LoginType;
import com.torritor.sy.sdk.core.http.entity.SdkConfig;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.web.WebFragment;

public interface BoxEvent extends SyEventCallback {

    /**
     * The SyLifecycle annotation ties this method to the onResume lifecycle type; it receives the
     * resumed activity.
     */
    @SyLifecycle(SyLifeType.onResume)
    void boxOnResume(Activity activity);


    /**
     * Tells callers which LoginType this implementation handles.
     */
    LoginType getBoxType();


    /**
     * box 界面中的回调，注册 WebView
     *
     * @param fragment 界面
     * @param webView  中间层
     */
    void boxInitRegisterWebView(WebFragment fragment, SyWebView webView);


    /**
     * 检测一键登录功能
     *
     * @param fragmentActivity 界面
     * @param listener         监听修改一键一录控件的内容
     */
    void boxCheckOneKeyLogin(Activity fragmentActivity, BoxOneKeyCheckResultListener listener);


    /**
     * 初始化配置文件
     */
    void boxConfigInit(SdkConfig config);


    /**
     * 获取登录类型的值
     */
    String boxGetAuthCode();


}
