/*
 * Static file helpers for the Ginger screens, most delegating to the foundation FileUtils.
 * getFileType classifies a path by the text after its last dot into codes 0 to 6.
 * copyFileWithScanOption resolves a folder target, creates parents, copies and can broadcast a
 * media scan. The bitmap savers all end in Common.saveBitmap with JPEG format.
 */
package com.gallanor.ginger.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.gallanor.mibase.utils.Common;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the Ginger screens: names, types and sizes of files, copies that can be made
 * known to the gallery, and bitmaps written as JPEG.
 */
public class FileUtils {

    public static String getFileName(String path) {
        return com.gallanor.foundation.file.FileUtils.getFileName(path);
    }

    public static String getFileExtension(String path) {
        return com.gallanor.foundation.file.FileUtils.getFileExtension(path);
    }

    public static String getFileNameWithoutExtension(String path) {
        return com.gallanor.foundation.file.FileUtils.getFilenameWithoutExtension(path);
    }

    public static long getFileSize(String path) {
        return com.gallanor.foundation.file.FileUtils.getFileSize(path);
    }

    public static boolean copyFile(String src, String dest) {
        return com.gallanor.foundation.file.FileUtils.copyFile(src, dest);
    }

    /** A name made of the current time, e.g. 20240101_120000123. */
    public static String generateTimestampFileName() {
        return com.gallanor.mibase.manager.ExternalPathManager.getTimestampWithMillis();
    }

    public static boolean isImageExtension(String extension) {
        return getTypeOfExtension(extension) == 1;
    }

    /** 1 image, 2 spreadsheet, 3 slides, 4 PDF, 5 text, 6 document, 0 anything else. */
    public static int getFileType(String path) {
        String name = path == null ? "" : path;
        // The text after the last dot decides: "a/b.PNG" gives "PNG", lowercased to png, so 1. A
        // path without a dot is taken whole, and null becomes empty, so 0.
        return getTypeOfExtension(name.substring(name.lastIndexOf('.') + 1));
    }

    private static int getTypeOfExtension(String extension) {
        // Locale.ROOT keeps lowercasing the same whatever the device language.
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "jpg": case "jpeg": case "png": case "bmp": case "webp": case "gif":
                return 1;
            case "xls": case "xlsx":
                return 2;
            case "ppt": case "pptx":
                return 3;
            case "pdf":
                return 4;
            case "txt":
                return 5;
            case "doc": case "docx":
                return 6;
            default:
                return 0;
        }
    }

    public static boolean copyFileAndScan(Context context, String src, String dest) {
        return copyFileWithScanOption(context, src, dest, true);
    }

    /** Copies src to dest (a file, or a folder ending in a separator); scan makes it known to the gallery. */
    public static boolean copyFileWithScanOption(Context context, String src, String dest, boolean scan) {
        // A dest ending in the separator is a folder and keeps the source name: src "/a/b.jpg"
        // with dest "/c/" copies to "/c/b.jpg".
        File target = dest.endsWith(File.separator) ? new File(dest, new File(src).getName()) : new File(dest);
        File parent = target.getParentFile();
        // Missing parent folders are created before the copy; the result of mkdirs is not checked.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean copied = com.gallanor.foundation.file.FileUtils.copyFile(new File(src), target);
        // Only a successful copy is broadcast to the media scanner by its file URI, so the gallery
        // can pick it up.
        if (copied && scan) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        }
        return copied;
    }

    /**
     * Every bitmap saver ends in the File overload, which always writes JPEG whatever the path's
     * extension.
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        saveBitmapAsJpeg(path, bitmap);
    }

    public static void saveBitmap(File file, Bitmap bitmap) {
        Common.saveBitmap(file, bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static void saveBitmapAsJpeg(String path, Bitmap bitmap) {
        saveBitmap(new File(path), bitmap);
    }
}
