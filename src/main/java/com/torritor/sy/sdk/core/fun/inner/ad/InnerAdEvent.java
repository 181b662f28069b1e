/*
 * One call that takes the Activity the debug view is shown in.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import android.app.Activity;

public interface InnerAdEvent {
    void innerAdShowDebugView(Activity activity);
}
