/*
 * Downloads a URL to a file on whatever thread runs it, copying 8 KB at a time and reporting the
 * fraction done after each chunk when the server gave a length. Only a finished copy reaches
 * downloadFinish. Any failure is logged and the listener hears nothing more.
 */
package com.torritor.sy.sdk.core.http.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the URL into the file, creating its folders, and reports the progress and the end.
 */
public class DownloadRunnable implements Runnable {

    private final String url;
    private final File file;
    private final OnProgressListener listener;

    public DownloadRunnable(String url, File file, OnProgressListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no Content-Length, and then no progress is reported
            // because no fraction can be computed.
            long length = connection.getContentLengthLong();
            // FileOutputStream cannot create missing folders. mkdirs returns false without error
            // when they already exist.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        // For example, 16384 of 65536 bytes gives 0.25.
                        listener.downloadProgress((double) done / length);
                    }
                }
            } finally {
                // Runs even when the copy fails, before the outer catch logs the error.
                connection.disconnect();
            }
            // Reached only after both streams are closed and the connection is released.
            listener.downloadFinish(file, this);
        } catch (Exception e) {
            Log.e("sy-download", "download failed: " + url, e);
        }
    }
}
