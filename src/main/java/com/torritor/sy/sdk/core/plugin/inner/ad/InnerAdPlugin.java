/*
 * Contract that the app's ad-network plugin fulfils; InnerAD builds it by reflection and the SDK's
 * start hooks call its init methods.
 */
package com.torritor.sy.sdk.core.plugin.inner.ad;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;

/**
 * The ad network plugin a game adds to its app.
 */
public interface InnerAdPlugin {

    /**
     * In the tests, isInit turns true only after SySdk.initActivity, not after SySdk.init.
     */
    void init(Application application);

    void init(Activity activity);

    boolean isInit();

    /**
     * Plays a rewarded ad and calls the listener when it has finished.
     */
    void loadRewardAdVideo(Activity activity, RequestParams params, String orderSn, OnInnerAdPlayFinishListener listener);

    /**
     * The ad platform's id, sent to the SY server as the request type.
     */
    Integer sdkTypeId();

    void showDebugView(Activity activity);
}
