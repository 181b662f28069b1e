/*
 * Contract for SDK modules that must be set up with the game's Application during SDK start.
 */
package com.torritor.sy.sdk.core.listener;

import android.app.Application;

/**
 * A module that the SDK start initialises with the game's Application.
 */
public interface ApplicationInit {
    void init(Application application);
}
