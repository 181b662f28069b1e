/*
 * Has a single no-argument method, so it can be given as a lambda.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

public interface OnInnerAdPlayFinishListener {

    /**
     * The ad has finished.
     */
    void onPlayFinish();
}
