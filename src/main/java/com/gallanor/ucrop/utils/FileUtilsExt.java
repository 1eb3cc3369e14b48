/*
 * Builds time-based file names and joins folder and file paths.
 */
package com.gallanor.ucrop.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtilsExt {
    private final static String TAG = "FileUtils";

    /**
     * generate file name according to current time
     *
     * @return file name, without suffix
     */
    public static String generateFileName() {
        Date date = new Date();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names resolve only to the second, so two saves in the same second get the same name, and
        // FileOutputStream overwrites the earlier file.
        return "MJ" + sDateFormat.format(date);
    }

    public static String joinPath(String folderPath, String filename) {
        if (TextUtils.isEmpty(folderPath)) {
            Log.d(TAG, "safeJoinFolderAndFile: folderPath is null");
            return null;
        }
        if (TextUtils.isEmpty(filename)) {
            Log.d(TAG, "safeJoinFolderAndFile: filename is null");
            return null;
        }
        // Adds a separator only when the folder doesn't already end with one, so no double slash
        // appears. An empty folder or file name returns null.
        if ("/".equals(folderPath) || folderPath.endsWith("/")) {
            return folderPath + filename;
        } else {
            return String.format("%s/%s", folderPath, filename);
        }
    }
}
