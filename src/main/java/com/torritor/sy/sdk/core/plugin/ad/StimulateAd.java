/*
 * Lazily builds the optional base ad plugin by reflection, once per process, and falls back to an
 * empty implementation when the class is absent or cannot be built.
 */
package com.torritor.sy.sdk.core.plugin.ad;

/**
 * Finds the base ad plugin in the app by its class name; without one, a plugin that does nothing.
 */
public class StimulateAd {

    public static final String PLUGIN_CLASS = "com.torritor.sy.sdk.plugin.ad.StimulateAdPluginImpl";

    /**
     * Set once by singleInstance under the class lock, and never null after the first call.
     */
    private static StimulateAdPlugin plugin;

    public static synchronized StimulateAdPlugin singleInstance() {
        if (plugin == null) {
            try {
                plugin = (StimulateAdPlugin) Class.forName(PLUGIN_CLASS).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                plugin = new StimulateAdPlugin() {
                };
            }
        }
        return plugin;
    }
}
