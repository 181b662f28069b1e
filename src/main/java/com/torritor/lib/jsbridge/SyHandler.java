/*
 * Runtime method annotation read by SyWebView.register; if two methods share a name, only one
 * stays registered.
 */
package com.torritor.lib.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exposes a WebBridgeObserver's method to the page under this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyHandler {
    String value();
}
