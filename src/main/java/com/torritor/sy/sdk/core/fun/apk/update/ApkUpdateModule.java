/*
 * Connects a web page to a native APK update flow. After apkUpdateModuleRegisterWebView stores the
 * fragment and web view, the page can read app and SDK identity through getApkUpdateMessage and
 * start a download through doDownloadFile. The downloader then reports through the
 * OnProgressListener callbacks, which push rounded progress and a success notice back to the page
 * on the UI thread and hand the file to the system installer. The fragment, web view and call
 * proxy are set only by registration, so that method must run before any download.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

import static com.torritor.sy.sdk.core.SyGlobalUtils.syUtil;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;
import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.download.DownloadRunnable;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.http.download.OnProgressListener;
import com.torritor.sy.sdk.core.web.WebFragment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

@SyInnerMapKey(ApkUpdateEvent.class)
@SyInnerObject(UtilFactory.class)
public class ApkUpdateModule implements ApkUpdateEvent, WebBridgeObserver, OnProgressListener {

    public static final String TAG = "sy-apk-update";

    private final UtilFactory utilFactory;

    public ApkUpdateModule(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    private SyWebView webView;

    private WebFragment webFragment;

    private ApkUpdateWebCallApi webCallApi;

    @Override
    public void apkUpdateModuleRegisterWebView(WebFragment webFragment, SyWebView webView) {
        this.webFragment = webFragment;
        this.webView = webView;
        // register(this) lets the web view route page calls to the @SyHandler methods here, and
        // create returns the ApkUpdateWebCallApi used later to notify the page.
        webView.register(this);
        this.webCallApi = webView.create(ApkUpdateWebCallApi.class);
    }

    @SyHandler("getApkUpdateMessage")
    public ApkUpdateMessage getApkUpdateMessage() {
        ApkUpdateMessage apkUpdateMessage = new ApkUpdateMessage();
        apkUpdateMessage.setSdkVersion(syUtil().getSdkVersion());
        apkUpdateMessage.setAppKey(syUtil().appKey());
        apkUpdateMessage.setChannelId(syUtil().channelId());
        apkUpdateMessage.setApkVersionName(syUtil().getAppVersionName());
        apkUpdateMessage.setApkVersionCode(String.valueOf(syUtil().getAppVersionCode()));
        return apkUpdateMessage;
    }

    @SyHandler("doDownloadFile")
    public void doDownloadFile(
            Context context,
            @ToJson WebDownloadApiReq webDownloadApiReq,
            @DataBody String data,
            CallBackFunction callBackFunction
    ) {
        Log.d(TAG, "doDownloadFile: " + data);
        // Each failure path shows a toast and answers "false", so the page gets exactly one
        // callback whether the request fails here or at the permission prompt.
        if (null == webDownloadApiReq) {
            Toast.makeText(context, "未获取到实体信息", Toast.LENGTH_SHORT).show();
            callBackFunction.onCallBack("false");
            return;
        }
        String url = webDownloadApiReq.getUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "未获取到URL", Toast.LENGTH_SHORT).show();
            callBackFunction.onCallBack("false");
            return;
        }

        // The callback reports only whether the download was submitted; completion is signalled
        // later through notifyDownloadSuccess.
        utilFactory.perm()
                .reqPerm(
                        webFragment.getActivity(),
                        true,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        (agree) -> {
                            if (agree) {
                                DownloadTool downloadTool = utilFactory.http()
                                        .downloadFile(url, new File(context.getCacheDir(), DOWNLOAD_DIR_NAME + "/update.apk"));
                                downloadTool.setOnProgressListener(this).submit();
                                callBackFunction.onCallBack("true");
                            } else {
                                Toast.makeText(context, "如需要更新，请给予文件写入权限。", Toast.LENGTH_SHORT).show();
                                callBackFunction.onCallBack("false");
                            }
                        }
                );
    }

    @Override
    public void downloadProgress(double portion) {
        Log.d(TAG, "downloadProgress: " + portion);
        if (null != webCallApi) {
            String realPortion = BigDecimal.valueOf(portion).setScale(2, RoundingMode.HALF_UP).toString();
            syUtil().uiThread(() -> webCallApi.notifyDownloadProgress(realPortion));
        }
    }

    @Override
    public void downloadFinish(File localFile, DownloadRunnable downloadRunnable) {
        if (null != webCallApi) {
            syUtil().uiThread(() -> {
                webCallApi.notifyDownloadSuccess();
                utilFactory.system().installApk(webFragment.getActivity(), localFile);
            });
        }
    }

    /**
     * Relative to the cache directory; doDownloadFile appends the file name by plain string
     * concatenation.
     */
    public static final String DOWNLOAD_DIR_NAME = "/download/apk/";

    /**
     * Calls from native code into the page; each method invokes the page handler named in its
     * annotation.
     */
    public interface ApkUpdateWebCallApi {

        @SyCallHandler("notifyDownloadProgress")
        void notifyDownloadProgress(String progress);

        @SyCallHandler("notifyDownloadSuccess")
        void notifyDownloadSuccess();
    }
}
