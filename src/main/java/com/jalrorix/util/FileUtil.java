package com.jalrorix.util;

import android.content.Context;

import java.io.File;

import jalrorix.booksdk.sdk.BaseFileManager;

/**
 * Cache and book folders of the book libraries.
 */
public class FileUtil {

    /** The external app cache folder, or the internal one when shared storage is missing. */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static File getBookDir(Context context) {
        return new File(BaseFileManager.getMainDir(context), "books");
    }

    public static File getRecordDir(Context context) {
        return new File(getCacheDir(context), "record");
    }

    public static void initDirs(Context context) {
        getCacheDir(context).mkdirs();
        getBookDir(context).mkdirs();
        getRecordDir(context).mkdirs();
    }

    public static File getCacheFile(Context context, String url) {
        return getCacheFile(context, url, "");
    }

    /** One file per url and key (for example a user id or an app version), named by their MD5. */
    public static File getCacheFile(Context context, String url, String key) {
        return new File(getCacheDir(context), HashUtils.md5(key + url));
    }

    public static boolean isEmptyFile(File file) {
        return file.length() == 0;
    }
}
