package com.torritor.sy.sdk.core.plugin.ad;

/**
 * The base ad plugin a game may add to its app.
 */
public interface StimulateAdPlugin {
}
