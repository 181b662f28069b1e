/*
 * A process-wide holder of the Application and UtilFactory, set by SySdk.init and read through the
 * static syUtil. It answers app facts from the package manager and the manifest meta-data, and
 * hands out a shared thread pool and the UI handler. It also asks the server for the outer address
 * through a retrofit call. syUtil returns null until init has run, so every method here depends on
 * SySdk.init coming first.
 */
package com.torritor.sy.sdk.core;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.wx.BuildConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The SDK's view of the game app, kept from the Application the SDK start was given.
 */
public class SyGlobalUtils {

    /**
     * A cached pool shared by every caller of async; it creates threads as tasks need them and
     * reuses idle ones.
     */
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();

    private static SyGlobalUtils instance;

    private final Application application;

    private final UtilFactory utilFactory;

    private SyGlobalUtils(Application application, UtilFactory utilFactory) {
        this.application = application;
        this.utilFactory = utilFactory;
    }

    static void init(Application application, UtilFactory utilFactory) {
        // A second call replaces the instance, and callers that kept the old one still see the old
        // Application.
        instance = new SyGlobalUtils(application, utilFactory);
    }

    public static SyGlobalUtils syUtil() {
        return instance;
    }

    public String getSdkVersion() {
        return BuildConfig.SDK_VERSION;
    }

    public String appKey() {
        return getMetaData("SY_APP_KEY", "");
    }

    public String channelId() {
        return getMetaData("SY_CHANNEL_ID", "");
    }

    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    public int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    private PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package; a miss becomes an unchecked failure so that
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A meta-data value of the app's manifest as text, or defValue when it has none.
     */
    public String getMetaData(String key, String defValue) {
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any meta-data type becomes text: an integer 5 gives "5" and a boolean true gives
            // "true". A missing key or no meta-data gives defValue.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }

    public void uiThread(Runnable runnable) {
        // post always queues the runnable, even when called on that thread, so it runs after the
        // current work.
        mainUiHandler().post(runnable);
    }

    public ExecutorService async() {
        return ASYNC;
    }

    public Handler mainUiHandler() {
        return SyHandler.getUi();
    }

    /**
     * Asks the SY server for this device's outer address and hands it to the callback.
     */
    public void outerNetIp(Consumer<String> callback) {
        utilFactory.http().create(ReqServer.SY_SERVER, OuterIpApi.class).outerNetIp()
                .enqueue(new EntityCallback<SyResp<String>>() {
                    @Override
                    public void onResponse(SyResp<String> body) {
                        // The callback receives the reply's content unchanged; what happens on a
                        // failed call is left to EntityCallback.
                        callback.accept(body.getContent());
                    }
                });
    }

    /**
     * A package-private retrofit service whose path is joined to the base URL of
     * ReqServer.SY_SERVER.
     */
    interface OuterIpApi {
        @GET("noncore/ip")
        Call<SyResp<String>> outerNetIp();
    }
}
