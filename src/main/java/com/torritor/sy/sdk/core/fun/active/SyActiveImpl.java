/*
 * Polls the server for the activity-show config. activityShow stores the caller's callback and
 * sends the first request, and each reply with content goes to that callback. When a reply says
 * timing 1 and the role is short of its target online time, one delayed re-check is posted,
 * replacing any pending one. Re-checks use the callback stored last, so a new activityShow call
 * redirects them.
 */
package com.torritor.sy.sdk.core.fun.active;

import android.util.Log;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Asks the SY server whether and when the activity page shows for the logged-in user; the reply
 * goes through CheckActiveConfigCallback, which checks again when the config says so.
 */
@SyInnerMapKey(SyActiveImpl.class)
@SyInnerObject(UtilFactory.class)
public class SyActiveImpl {

    private final UtilFactory utilFactory;

    /**
     * Read when each request is built, so a reply goes to the callback that was current when its
     * request was sent.
     */
    private ActivityShowConfigCallBack configCallBack;

    /**
     * The one re-check posted to the main thread, so a later config can cancel it.
     */
    final Runnable checkActiveConfigTask = this::checkActiveConfig;

    public SyActiveImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    UtilFactory dependencyFactory() {
        return utilFactory;
    }

    /**
     * Starts the check; each config the server gives reaches the callback.
     */
    public void activityShow(ActivityShowConfigCallBack configCallBack) {
        this.configCallBack = configCallBack;
        checkActiveConfig();
    }

    void checkActiveConfig() {
        Map<String, Object> req = new HashMap<>();
        req.put("appKey", utilFactory.base().appKey());
        req.put("channelId", utilFactory.base().channelId());
        // Null before login, and sent as it is.
        req.put("userId", utilFactory.config().getUserId());
        req.put("time", System.currentTimeMillis());
        utilFactory.http().create(ReqServer.SY_SERVER, SyActiveApi.class)
                .activityShow(req)
                .enqueue(new CheckActiveConfigCallback(this, configCallBack));
    }

    /**
     * Hands each config to the caller and, with timing 1, posts the next check.
     */
    static class CheckActiveConfigCallback extends EntityCallback<SyResp<SyActivityShowResp>> {
        final  SyActiveImpl outer;

        final  SyActiveImpl.ActivityShowConfigCallBack configCallBack;


        CheckActiveConfigCallback(SyActiveImpl outer, SyActiveImpl.ActivityShowConfigCallBack configCallBack) {
            this.outer = outer;
            this.configCallBack = configCallBack;
        }

        @Override
        public void onResponse(SyResp<SyActivityShowResp> resp) throws Exception {
            // A reply without content ends polling: the callback is not called and no re-check is
            // scheduled.
            SyActivityShowResp config = resp.getContent();
            Log.d("sy-active", "activity show onResponse: " + outer.dependencyFactory().gson().toJson(resp));
            if (config == null) {
                return;
            }
            configCallBack.config(config);
            if (config.getTiming() == null || 1 != config.getTiming()) {
                return;
            }
            Integer targetOnlineTime;
            if (config.getTargetOnlineTime() == null) {
                targetOnlineTime = 0;
            } else {
                targetOnlineTime = config.getTargetOnlineTime();
            }
            Integer roleOnlineTime;
            if (config.getRoleOnlineTime() == null) {
                roleOnlineTime = 0;
            } else {
                roleOnlineTime = config.getRoleOnlineTime();
            }
            // In seconds, since it is scaled by 1000 below; for example, target 600 and online 450
            // give 150. Missing values count as 0.
            long checkDelay = targetOnlineTime - roleOnlineTime;
            // Nothing is scheduled here, and an earlier pending check is left in place.
            if (checkDelay <= 0) {
                return;
            }

            //取消之前的任务
            try {
                SyHandler.getUi().removeCallbacks(outer.checkActiveConfigTask);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //小于 120 时，按 120 处理，就是做个基本限制
            if (checkDelay < 120L) {
                Log.d("sy-active", String.format(Locale.CHINA, "onResponse: %d 小于最小值 %d", checkDelay, 120L));
                checkDelay = 120L;
            }
            Log.d("sy-active", "checkActiveConfig: " + checkDelay + " 秒后，再次检查闪页状态");
            // The re-check sends a new request whose reply may post again.
            SyHandler.getUi().postDelayed(outer.checkActiveConfigTask, checkDelay * 1000);
        }
    }

    public interface ActivityShowConfigCallBack {
        void config(SyActivityShowResp config);
    }
}
