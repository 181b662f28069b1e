/*
 * Callbacks that DownloadRunnable makes on the thread running the download, not the main thread.
 */
package com.torritor.sy.sdk.core.http.download;

import java.io.File;

public interface OnProgressListener {

    /**
     * @param portion the part downloaded, from 0 to 1
     */
    void downloadProgress(double portion);

    void downloadFinish(File localFile, DownloadRunnable downloadRunnable);
}
