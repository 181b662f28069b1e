/*
 * Defines how an activity shows a rewarded ad; callers with no need to know when playback ends use
 * the two-argument default, which forwards to the three-argument method with a listener that does
 * nothing.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.fun.inner.ad.OnInnerAdPlayFinishListener;

public interface StimulateAdApi extends ModelFactory {

    /**
     * 显示激励广告
     *
     * @param activity 显示广告的activity
     * @param params   参数
     */
    default void showStimulateAd(Activity activity, RequestParams params) {
        showStimulateAd(activity, params, () -> {

        });
    }

    void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener onInnerAdPlayFinishListener);

}
