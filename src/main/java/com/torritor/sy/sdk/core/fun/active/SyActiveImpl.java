package com.torritor.sy.sdk.core.fun.active;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the SY server whether and when the activity page shows for the logged-in user; the reply
 * goes through SyActiveImpl$2, which checks again when the config says so.
 */
@SyInnerMapKey(SyActiveImpl.class)
@SyInnerObject(UtilFactory.class)
public class SyActiveImpl {

    private final UtilFactory utilFactory;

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
        req.put("userId", utilFactory.config().getUserId());
        req.put("time", System.currentTimeMillis());
        utilFactory.http().create(ReqServer.SY_SERVER, SyActiveApi.class)
                .activityShow(req)
                .enqueue(new SyActiveImpl$2(this, configCallBack));
    }

    public interface ActivityShowConfigCallBack {
        void config(SyActivityShowResp config);
    }
}
