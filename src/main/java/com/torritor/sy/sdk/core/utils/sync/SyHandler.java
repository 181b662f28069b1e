/*
 * Lazily creates one Handler bound to the main looper, used to post work to the UI thread from any
 * thread.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.Looper;

public class SyHandler {

    private static Handler ui;

    /**
     * The main thread's Handler.
     */
    public static synchronized Handler getUi() {
        if (ui == null) {
            ui = new Handler(Looper.getMainLooper());
        }
        return ui;
    }
}
