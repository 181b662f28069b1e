package com.torritor.lib.jsbridge.register;

/**
 * An object whose @SyHandler methods SyWebView.register exposes to the page.
 */
public interface WebBridgeObserver {
}
