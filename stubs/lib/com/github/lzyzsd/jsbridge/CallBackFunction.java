/*
 * Stand-in for the JsBridge library's CallBackFunction (the library is not served by Maven
 * Central): the one member the SDK calls. SyWebView hands one to a handler to answer the page.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
