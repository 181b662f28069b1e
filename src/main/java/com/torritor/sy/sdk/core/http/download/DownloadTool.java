/*
 * Builder-style front for DownloadRunnable: set the target and an optional listener, then submit()
 * hands the download to the SDK's async executor.
 */
package com.torritor.sy.sdk.core.http.download;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.io.File;

public class DownloadTool {

    private final String url;
    private final File file;
    private OnProgressListener onProgressListener;

    public DownloadTool(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /**
     * Returns this for chaining. Call it before submit(), which captures the listener at that
     * moment.
     */
    public DownloadTool setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Runs the download on the SDK's executor.
     */
    public void submit() {
        SyGlobalUtils.syUtil().async().submit(new DownloadRunnable(url, file, onProgressListener));
    }
}
