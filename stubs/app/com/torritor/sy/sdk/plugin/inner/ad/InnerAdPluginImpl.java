/*
 * Stand-in for the ad network plugin a game adds to its app (an ad service is not rebuilt here):
 * InnerAD finds it by this class name. It initialises, "plays" a rewarded ad for AD_MILLIS on the
 * main thread and then calls the listener, and shows its state as a toast for the debug view.
 */
package com.torritor.sy.sdk.plugin.inner.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAdPlugin;

public class InnerAdPluginImpl implements InnerAdPlugin {

    public static final long AD_MILLIS = 15000;

    private static final int SDK_TYPE = 1;

    private Application application;

    private boolean activityReady;

    @Override
    public void init(Application application) {
        this.application = application;
        activityReady = false;
    }

    @Override
    public void init(Activity activity) {
        activityReady = application != null;
    }

    @Override
    public boolean isInit() {
        return activityReady;
    }

    @Override
    public void loadRewardAdVideo(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener) {
        Toast.makeText(activity, "ad " + params.getAdCodeId() + " for " + orderSn, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onPlayFinish, AD_MILLIS);
    }

    @Override
    public Integer sdkTypeId() {
        return SDK_TYPE;
    }

    @Override
    public void showDebugView(Activity activity) {
        Toast.makeText(activity, "ad plugin " + SDK_TYPE + (isInit() ? " ready" : " not ready"), Toast.LENGTH_LONG).show();
    }
}
