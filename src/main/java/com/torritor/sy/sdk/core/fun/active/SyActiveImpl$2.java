package com.torritor.sy.sdk.core.fun.active;

import android.util.Log;

import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyActivityShowResp;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.Locale;

class SyActiveImpl$2 extends EntityCallback<SyResp<SyActivityShowResp>> {
    final  SyActiveImpl outer;

    final  SyActiveImpl.ActivityShowConfigCallBack configCallBack;


    SyActiveImpl$2(SyActiveImpl outer, SyActiveImpl.ActivityShowConfigCallBack configCallBack) {
        this.outer = outer;
        this.configCallBack = configCallBack;
    }

    @Override
    public void onResponse(SyResp<SyActivityShowResp> resp) throws Exception {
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
        long checkDelay = targetOnlineTime - roleOnlineTime;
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
        SyHandler.getUi().postDelayed(outer.checkActiveConfigTask, checkDelay * 1000);
    }
}
