/*
 * Lazily builds the optional ad plugin by reflection and caches it. When the class is absent, a
 * dynamic proxy stands in whose methods return false for boolean and null otherwise, so callers
 * need no null checks.
 */
package com.torritor.sy.sdk.core.plugin.inner.ad;

import java.lang.reflect.Proxy;

/**
 * Finds the ad plugin in the app by its class name; without one, a plugin that does nothing.
 */
public class InnerAD {

    public static final String PLUGIN_CLASS = "com.torritor.sy.sdk.plugin.inner.ad.InnerAdPluginImpl";

    private static InnerAdPlugin plugin;

    /**
     * True only when the real plugin class was built; with the proxy it stays false.
     */
    private static boolean instance;

    public static synchronized InnerAdPlugin singleInstance() {
        if (plugin == null) {
            try {
                plugin = (InnerAdPlugin) Class.forName(PLUGIN_CLASS).getConstructor().newInstance();
                instance = true;
            } catch (ReflectiveOperationException e) {
                // With this proxy, isInit answers false, sdkTypeId answers null and the void
                // methods do nothing.
                plugin = (InnerAdPlugin) Proxy.newProxyInstance(InnerAdPlugin.class.getClassLoader(),
                        new Class<?>[]{InnerAdPlugin.class},
                        (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
            }
        }
        return plugin;
    }

    /**
     * Whether the app holds an ad plugin.
     */
    public static boolean isInstance() {
        // Forces the lookup first so the flag reflects its outcome.
        singleInstance();
        return instance;
    }
}
