/*
 * Builds content URIs for files and reads the file-path column for a media URI through the content
 * resolver.
 */
package core.easyPhotos.utils.uri;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import core.easyPhotos.setting.Setting;

import diyi.book.uri.FileUriCompat;

import java.io.File;
import java.util.Locale;

public final class UriUtils {

    public static Uri getUriForFile(Context context, File file) {
        String authority = Setting.fileProviderAuthority;
        // Throws a NullPointerException when no authority is configured, before the compat helper
        // is asked for a URI.
        if (authority == null) {
            throw new NullPointerException("Setting.fileProviderAuthority must not be null.");
        }
        return FileUriCompat.getUriForFile(context, file);
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Video.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst is false on an empty result, so no matching row falls through to the
            // final null.
            if (cursor != null && cursor.moveToFirst()) {
                final int data_column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(data_column_index);
            }
        } catch (IllegalArgumentException iae) {
            String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", iae.getMessage());
            return null;
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
