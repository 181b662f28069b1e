/*
 * Rewarded-ad module that sits between game code and the inner ad plugin, registered under both
 * StimulateAdApi and InnerAdEvent keys and built with a UtilFactory. After the plugin is
 * initialised with the application or an activity, showStimulateAd fills in the logged-in user id
 * and hands off to loadInnerAd. loadInnerAd validates its preconditions, then asks the server
 * through InnerAdApi whether an ad may play. Only a status of 1 plays the reward video, with the
 * order number the server returned. All state is the shared plugin singleton and the factory's
 * config, http and gson helpers.
 */
package com.torritor.sy.sdk.core.fun.inner.ad;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;
import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.plugin.ad.StimulateAd;
import com.torritor.sy.sdk.core.plugin.ad.StimulateAdPlugin;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAD;
import com.torritor.sy.sdk.core.plugin.inner.ad.InnerAdPlugin;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

@SyInnerMapKey({StimulateAdApi.class, InnerAdEvent.class})
@SyInnerObject(UtilFactory.class)
public class InnerAdModuleImpl implements StimulateAdApi, ApplicationInit, InnerAdEvent {

    // Tag used by every log call in this class.
    public static final String TAG = "sy-inner-ad";
    // 广告基础插件
    private final StimulateAdPlugin adPlugin = StimulateAd.singleInstance();
    // Singleton shared by all init, playback, type lookup and debug-view calls in this class.
    private final InnerAdPlugin innerAdPlugin = InnerAD.singleInstance();
    private final UtilFactory utilFactory;


    // The factory supplies the login config, app key and channel id, the gson serializer and the
    // http client.
    public InnerAdModuleImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    /**
     * 初始化内置广告插件
     *
     * @param application app 全局上下文
     */
    @Override
    public void init(Application application) {
        // Application-level plugin setup; isInit() later reports whether the plugin is ready.
        innerAdPlugin.init(application);
    }


    // Activity overload tagged for the initActivity lifecycle event; it initialises the same
    // plugin with the activity.
    @SyLifecycle(SyLifeType.initActivity)
    public void init(Activity activity) {
        innerAdPlugin.init(activity);
    }


    /**
     * 显示激励广告
     * 对外开放
     * <p>
     * 必填数据 activity , RequestParams
     * {@link InnerAdModuleImpl#loadInnerAd(Activity, RequestParams, OnInnerAdPlayFinishListener)}
     *
     * @param activity                     页面不为空
     * @param params                       上报数据对象
     * @param onInnerAdPlayFinishListener  数据返回结果
     */
    public void showStimulateAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener onInnerAdPlayFinishListener) {
        // 保存好用户id
        if (utilFactory.config().isLogin()) {
            // Overwrites any caller-supplied user id only when logged in, e.g. user id 1024
            // becomes "1024"; a logged-out call keeps the old value but is rejected in
            // loadInnerAd.
            params.setUserId(String.valueOf(utilFactory.config().getUserId()));
        }
        loadInnerAd(activity, params, onInnerAdPlayFinishListener);
    }

    private boolean isInit() {
        // Per-instance readiness state held by the plugin object.
        return innerAdPlugin.isInit();
    }

    private boolean isInstance() {
        // Static check on InnerAD, used first to tell whether the ad plugin is present at all.
        return InnerAD.isInstance();
    }


    /**
     * for SDK 使用
     *
     * @param context                 页面
     * @param params                  数据
     * @param orderSn                 后台需要
     * @param innerAdPlayFinishResult 结果
     */
    private void showStimulateAdForSDK(Activity context,
                                       RequestParams params,
                                       String orderSn,
                                       OnInnerAdPlayFinishListener innerAdPlayFinishResult) {
        // 播放广告
        innerAdPlugin.loadRewardAdVideo(context, params, orderSn, innerAdPlayFinishResult);
    }

    /**
     * 获取广告平台
     */
    private Integer getSDKType() {
        // Platform id sent to the server as the request type.
        return innerAdPlugin.sdkTypeId();
    }


    /**
     * 开始获取广告，并设置对应的广告平台
     *
     * @param activity                   页面
     * @param params                     上报的参数
     * @param onInnerAdPlayFinishListener 接受结果
     */
    public void loadInnerAd(Activity activity, RequestParams params, OnInnerAdPlayFinishListener onInnerAdPlayFinishListener) {
        // 判断是否调用
        if (!isInstance()) {
            // Checks run in this order and the first one that fails only logs a warning; the
            // listener is never called on these paths.
            logWarning(activity, "未配置 内置广告 SDK插件");
        } else if (!utilFactory.config().isLogin()) {
            logWarning(activity, "未登录");
        } else if (TextUtils.isEmpty(params.getAdCodeId())) {
            logWarning(activity, "必须配置广告Id");
        } else if (TextUtils.isEmpty(params.getRewardName()) || params.getRewardAmount() == null || params.getRewardAmount() < 0) {
            // Zero is accepted as a reward amount, while null or negative amounts such as -1 are
            // rejected.
            logWarning(activity, "必须配置奖励名称和数量");
        } else if (!isInit()) {
            logWarning(activity, "需要初始化后才可以调起");
        } else {
            // The app key is checked only after the plugin is known to be initialised.
            String appKey = utilFactory.base().appKey();
            if (TextUtils.isEmpty(appKey)) {
                logWarning(activity, "请在清单文件中配置 SY_APP_KEY 后重试");
                return;
            }
            // 请求上传
            final SyInnerAdReq req = new SyInnerAdReq()
                    .setAppKey(appKey)
                    .setUserId(params.getUserId())
                    .setRoleId(params.getRoleId())
                    .setRoleName(params.getRoleName())
                    .setServerNum(params.getServerId())
                    .setServerName(params.getServerName())
                    .setLocationId(params.getAdCodeId())
                    .setChannelId(utilFactory.base().channelId())
                    .setType(getSDKType());
            Log.d(TAG, "loadInnerAd request: " + utilFactory.gson().toJson(req));

            // Asynchronous call; the callbacks below run later with the activity and params
            // captured here.
            utilFactory.http().create(ReqServer.SY_SERVER, InnerAdApi.class)
                    .pangolinBegin(req)
                    .enqueue(new EntityCallback<SyResp<SyInnerAdResp>>() {
                        @Override
                        public void onResponse(SyResp<SyInnerAdResp> body) throws Exception {
                            Log.d(TAG, "onResponse: " + utilFactory.gson().toJson(body));
                            // 处理数据
                            SyInnerAdResp pangolinResp = body.getContent();
                            // The status chooses the branch below, and the order number is needed
                            // only when the ad plays.
                            Integer status = pangolinResp.getStatus();
                            String orderSn = pangolinResp.getOrderSn();
                            // 处理不同的状态码
                            switch (status) {
                                case 1:
                                    // The server's order number goes to the plugin with the
                                    // original params; the listener is first reached here.
                                    showStimulateAdForSDK(activity, params, orderSn, onInnerAdPlayFinishListener);
                                    break;
                                case 2:
                                    // A daily-limit refusal shows a toast only and never calls the
                                    // listener.
                                    Toast.makeText(activity, "今日领取次数已达上限，请明天再来。", Toast.LENGTH_SHORT).show();
                                    break;
                                case 3:
                                    // Reward already earned by recharge total: the ad is skipped
                                    // with a toast, and the listener still is not called.
                                    Toast.makeText(activity, "您的累计充值已达标，为您自动跳过广告，请直接领取奖励。", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    // Any other status is logged with the full body and gets no
                                    // user feedback.
                                    Log.e(TAG, "异常数据：" + utilFactory.gson().toJson(body));
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<SyResp<SyInnerAdResp>> call, @NotNull Throwable t) {
                            // Base failure handling runs first, then the user sees a short failure
                            // toast.
                            super.onFailure(call, t);
                            Toast.makeText(activity, "调起失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 记录提示信息
     *
     * @param activity 界面
     * @param msg      内容
     */
    private void logWarning(Activity activity, String msg) {
        // Every warning carries the showStimulateAd prefix, even when loadInnerAd is called
        // directly.
        Log.w(TAG, "showStimulateAd: " + msg);
    }


    @Override
    public void innerAdShowDebugView(Activity activity) {
        // Shows the plugin's own debug view.
        innerAdPlugin.showDebugView(activity);
    }
}
