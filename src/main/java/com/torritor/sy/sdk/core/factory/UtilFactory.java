/*
 * Bundles the helpers that modules are constructed with: permission requests, retrofit services
 * and downloads, apk install, login state, a shared Gson and the SyGlobalUtils instance.
 * SySdk.init makes one UtilFactory and shares it, so the login state and cached retrofit clients
 * are common to all modules. Http is an inner class because its converter uses this factory's
 * Gson. Perm adds a headless PermFragment to receive the request result, and the fragment reports
 * the choice and removes itself.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.download.DownloadTool;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Consumer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The utilities the SDK's modules are created with.
 */
public class UtilFactory {

    private final Perm perm = new Perm();
    private final Http http = new Http();
    private final SystemUtil system = new SystemUtil();
    private final Config config = new Config();
    private final Gson gson = new Gson();

    public Perm perm() {
        return perm;
    }

    public Http http() {
        return http;
    }

    public SystemUtil system() {
        return system;
    }

    public Config config() {
        return config;
    }

    public SyGlobalUtils base() {
        // Read anew on each call, and null until SySdk.init has set it.
        return SyGlobalUtils.syUtil();
    }

    public Gson gson() {
        return gson;
    }

    /**
     * The login state: a user is logged in once the login result has set the user id.
     */
    public static class Config {

        private String userId;

        public boolean isLogin() {
            // Only null counts as logged out, so setUserId(null) logs the user out.
            return userId != null;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public class Http {

        /**
         * Holds one Retrofit per server, built on first use.
         */
        private final Map<ReqServer, Retrofit> retrofitMap = new EnumMap<>(ReqServer.class);

        /**
         * A retrofit service on the server's base URL; its callbacks run on the main thread.
         */
        public synchronized <T> T create(ReqServer server, Class<T> service) {
            // Synchronized, so two threads asking for the same server for the first time build
            // only one client.
            Retrofit retrofit = retrofitMap.get(server);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(server.baseUrl())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .callbackExecutor(SyHandler.getUi()::post)
                        .build();
                retrofitMap.put(server, retrofit);
            }
            // A new service proxy is made on every call; only the Retrofit itself is cached.
            return retrofit.create(service);
        }

        public DownloadTool downloadFile(String url, File file) {
            return new DownloadTool(url, file);
        }
    }

    public static class SystemUtil {

        /**
         * Opens the system installer on the apk, shared through the manifest's FileProvider.
         */
        public void installApk(Activity activity, File apk) {
            // The manifest must declare a provider whose authority is the package name plus
            // .sy.fileprovider, sharing the apk's path; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".sy.fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }

    public static class Perm {

        /**
         * Agrees at once when every permission is held; otherwise, when ask is set, asks the user
         * and answers with the choice, else refuses.
         */
        public void reqPerm(Activity activity, boolean ask, String[] permissions, Consumer<Boolean> callback) {
            // Starts true and ANDs each check, so an empty permissions array counts as held and
            // answers true at once.
            boolean held = true;
            for (String permission : permissions) {
                held &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            // For example, with ask false and one permission missing, the callback gets false
            // without any prompt.
            if (held || !ask) {
                callback.accept(held);
                return;
            }
            PermFragment fragment = new PermFragment();
            fragment.callback = callback;
            // commitNow attaches the fragment immediately, so the requestPermissions call right
            // after it runs on an attached fragment.
            activity.getFragmentManager().beginTransaction().add(fragment, PermFragment.TAG).commitNow();
            // Request code 1 is never checked; the fragment treats any result as its own.
            fragment.requestPermissions(permissions, 1);
        }
    }

    /**
     * Receives the answer to a permission request made by Perm.
     */
    public static class PermFragment extends Fragment {

        public static final String TAG = "sy-perm";

        /**
         * Set by Perm right after creation; a fragment the system recreates has none, which is why
         * it is checked for null.
         */
        private Consumer<Boolean> callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result, as when the request is interrupted, counts as refused.
            boolean agree = grantResults.length > 0;
            for (int result : grantResults) {
                agree &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is single-use; commitAllowingStateLoss lets it be removed even after
            // state has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.accept(agree);
            }
        }
    }
}
