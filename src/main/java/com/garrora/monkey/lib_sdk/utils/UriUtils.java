/*
 * Resolves a Uri to a readable path in three steps. A file Uri yields its own path. A content Uri
 * is queried for the media DATA column, and that path is used when the file can be read. Otherwise
 * the stream is copied into a new file in the FileUtils picture folder, and null comes back only
 * when that copy throws.
 */
package com.garrora.monkey.lib_sdk.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content Uri into a file path: the media path when the provider gives one,
 * otherwise a copy in the SDK's picture folder.
 */
public class UriUtils {
    public static String getFilePathByUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A DATA value that is null or points to a file the app can't read falls through to
            // the copy below, and so does any exception from the query.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null
                    && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        File copy = new File(FileUtils.getImageDir(), FileUtils.getImageName());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Only the n bytes
            // actually read are written each time.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
