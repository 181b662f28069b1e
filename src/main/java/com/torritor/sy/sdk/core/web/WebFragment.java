/*
 * Fragment that shows a web page. newInstance stores the URL in the arguments, and onCreateView
 * builds a SyWebView, lets the APK-update module register with it, then loads the URL.
 */
package com.torritor.sy.sdk.core.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.lib.jsbridge.SyWebView;
import com.torritor.sy.sdk.core.SySdk;
import com.torritor.sy.sdk.core.fun.apk.update.ApkUpdateEvent;

/**
 * Shows the page at the "url" argument in a SyWebView that the update module serves.
 */
public class WebFragment extends Fragment {

    public static final String ARG_URL = "url";

    /**
     * Passing the URL through the arguments keeps it when the system recreates the fragment
     * through its no-argument constructor.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SyWebView webView = new SyWebView(getActivity());
        // Registration comes before loadUrl, so the module's setup is in place before the page
        // starts loading.
        SySdk.get(ApkUpdateEvent.class).apkUpdateModuleRegisterWebView(this, webView);
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }
}
