/*
 * Stand-in for the support library's FileProvider (com.android.support is not served by Maven
 * Central): the members the SDK calls. It shares the files under the app's cache dir as
 * content://<authority>/cache/<path> and serves them read-only to whom the Uri is granted.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

    private static final String CACHE = "cache";

    public static Uri getUriForFile(Context context, String authority, File file) {
        String root = context.getCacheDir().getAbsolutePath() + File.separator;
        String path = file.getAbsolutePath();
        if (!path.startsWith(root)) {
            throw new IllegalArgumentException("not in the cache dir: " + file);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(CACHE).appendEncodedPath(Uri.encode(path.substring(root.length()), "/")).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getCacheDir(), uri.getPath().substring(CACHE.length() + 1));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
