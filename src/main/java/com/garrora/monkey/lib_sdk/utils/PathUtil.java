package com.garrora.monkey.lib_sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Random;
import java.util.UUID;

public class PathUtil {

    public static final String MP3_FILE_SUFFIX = ".mp3";
    public static final String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static String getRandomStr() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 6; i++) {
            int number = random.nextInt(62);
            sb.append(str.substring(number, number + 1));
        }
        return sb.toString();
    }

    public static String getAudioName() {
        String name = UUID.randomUUID().toString();
        return name + MP3_FILE_SUFFIX;
    }

    public static String getImageName() {
        String name = UUID.randomUUID().toString();
        return name + JPEG_FILE_SUFFIX;
    }

    /**
     * 获取随机名称
     */
    public static String getRandomFileName() {
        return System.currentTimeMillis() + PathUtil.getRandomStr();
    }

    /**
     * Check if a file is located in downloads.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Check if a file is located in external storage.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Check if a file is located in media folder.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
