/*
 * Drives the SDK's update web page through its JavaScript bridge under Robolectric and checks what
 * the app writes back into the page. open() fills manifest meta-data and the package version
 * before SySdk.init, then hosts a WebFragment in a plain activity and takes the bridge object that
 * the page itself would call. Each test calls a bridge handler through send(), which drains the
 * main looper so that replies land in Page.scripts. Page is the shadow that records every
 * evaluateJavascript call instead of running it. The download test also waits on the local HTTPS
 * server and follows the saved file through the installer intent's content URI.
 */
package com.torritor.sy.sdk.core.fun.apk.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.SySdk;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.web.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.SdkStubServer;
import stub.StandIn;

/** The update page in the SDK's web view: update info, download and install. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApkUpdateModuleTest.Page.class)
public class ApkUpdateModuleTest {

    /** The page: records every script the app runs in it. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Static, so it outlives a single test; open() clears it first so the index and whole-list
         * assertions see only the current test's scripts.
         */
        static final List<String> scripts = new ArrayList<>();

        /**
         * Replaces the real evaluateJavascript: the script is recorded but never executed, and the
         * callback is never invoked, so the caller gets no result value back.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * The URL the fragment is created with; pageGetsUpdateMessage checks that it was also the last
     * URL loaded into the view.
     */
    private static final String PAGE = "https://h5.service-one.example/h5sdk/update";
    /**
     * Uses SdkStubServer's UPDATE_PATH, where that server answers with a file of UPDATE_SIZE
     * bytes.
     */
    private static final String FILE_URL = "https://h5.service-one.example" + SdkStubServer.UPDATE_PATH;

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private SyWebView webView;
    private SyWebView.Bridge page;

    @Before
    public void open() throws Exception {
        // StandIn.start only launches the server on its first call in the JVM, so calling it
        // before every test costs nothing.
        StandIn.start();
        Page.scripts.clear();
        // Set before SySdk.init; the reply in pageGetsUpdateMessage reports exactly these values
        // as appKey and channelId.
        StandIn.metaData(app, "SY_APP_KEY", "key-1");
        StandIn.metaData(app, "SY_CHANNEL_ID", "ch-9");
        // Edits the installed package info in place, so the SDK reads version 3.2 and code 32,
        // which come back as apkVersionName "3.2" and apkVersionCode "32".
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "3.2";
        info.versionCode = 32;
        SySdk.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebFragment fragment = WebFragment.newInstance(PAGE);
        // commitNow makes the fragment's view exist on return, which getView on the next line
        // relies on.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        webView = (SyWebView) fragment.getView();
        // The object registered under BRIDGE_NAME; calling its send method stands in for the page
        // calling into the app.
        page = (SyWebView.Bridge) shadowOf(webView).getJavascriptInterface(SyWebView.BRIDGE_NAME);
    }

    private void send(String handler, String data, String callbackId) {
        page.send(handler, data, callbackId);
        // Runs the main-looper tasks the handler posted, so direct replies are already in
        // Page.scripts when send returns. Work on other threads, such as the download, is not
        // covered, which is why the download test polls with StandIn.await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageGetsUpdateMessage() {
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        send("getApkUpdateMessage", "", "c1");
        // There is exactly one script: the callback for id c1. Its payload is a JSON string
        // escaped once for JSON and again for the JavaScript string literal. sdkVersion is not set
        // by the test and comes from the SDK itself.
        assertEquals(List.of("syBridgeCallback(\"c1\",\"{\\\"sdkVersion\\\":\\\"4.4.0\\\",\\\"appKey\\\":\\\"key-1\\\","
                + "\\\"channelId\\\":\\\"ch-9\\\",\\\"apkVersionName\\\":\\\"3.2\\\",\\\"apkVersionCode\\\":\\\"32\\\"}\")"), Page.scripts);
    }

    @Test
    public void downloadReportsProgressThenOpensInstaller() throws Exception {
        // Granting the permission up front means no permission fragment is shown, unlike
        // refusedPermissionOrEmptyUrlAnswersFalse.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        send("doDownloadFile", "{\"url\":\"" + FILE_URL + "\"}", "c2");
        String success = "syBridgeHandler(\"notifyDownloadSuccess\",null)";
        // Polls for up to 15 s while draining the main looper, because the download runs off the
        // test thread.
        StandIn.await(() -> Page.scripts.contains(success));
        // The acknowledgement "true" for c2 is the very first script, written before any progress
        // report.
        assertEquals("syBridgeCallback(\"c2\",\"true\")", Page.scripts.get(0));
        // Progress is reported as a fraction of the whole with two decimals. The report just
        // before success is always 1.00.
        assertTrue(Page.scripts.contains("syBridgeHandler(\"notifyDownloadProgress\",\"0.20\")"));
        assertEquals("syBridgeHandler(\"notifyDownloadProgress\",\"1.00\")", Page.scripts.get(Page.scripts.size() - 2));
        assertEquals(success, Page.scripts.get(Page.scripts.size() - 1));

        File apk = new File(activity.getCacheDir(), "download/apk/update.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file goes out through a content URI of the SDK's file provider, with the cache
        // directory exposed under "cache/". Reading the URI back through the resolver and
        // comparing bytes proves it maps to the same file.
        assertEquals("content://com.torritor.wx.fx.sdk.sy.fileprovider/cache/download/apk/update.apk", install.getDataString());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), in.readAllBytes());
        }
        // 40 * 1024 = 40960 bytes, so the whole response body was written.
        assertEquals(SdkStubServer.UPDATE_SIZE, apk.length());
    }

    @Test
    public void refusedPermissionOrEmptyUrlAnswersFalse() {
        // No permission has been granted, so the SDK adds a PermFragment under TAG to ask. The
        // test answers that request directly, with code 1, as a denial.
        send("doDownloadFile", "{\"url\":\"" + FILE_URL + "\"}", "c3");
        UtilFactory.PermFragment ask = (UtilFactory.PermFragment) activity.getFragmentManager().findFragmentByTag(UtilFactory.PermFragment.TAG);
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty url and data that is not JSON must each answer false at once; the exact list
        // shows that no progress or other script was written for any of the three calls.
        send("doDownloadFile", "{\"url\":\"\"}", "c4");
        send("doDownloadFile", "not json", "c5");
        assertEquals(List.of("syBridgeCallback(\"c3\",\"false\")", "syBridgeCallback(\"c4\",\"false\")",
                "syBridgeCallback(\"c5\",\"false\")"), Page.scripts);
    }
}
