/*
 * Classifies files in two ways: by reading the file's media metadata for a MIME type, and by
 * matching the lower-cased name against fixed extensions. The name checks work on their own,
 * except isDocument, which combines four of them.
 */
package com.gallanor.foundation.file;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class FileTypeUtils {

    /**
     * Opens the path with a MediaMetadataRetriever; "text/plain" is kept only when the path is
     * null or setDataSource throws, while a successful open replaces it with whatever
     * extractMetadata returns.
     */
    public static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "text/plain";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException ex) {
                // Unreadable source: keep the default type
            }
        }
        // Release runs on both paths, in its own try so that a failure there cannot stop the
        // result from being returned.
        try {
            mmr.release();
        } catch (Exception ex) {
            // Nothing more to do if releasing fails
        }
        return mime;
    }

    /**
     * Each name check lower-cases first, so the name must be non-null, and matching ignores case:
     * "Report.DOCX" gives true, but "report.docx.bak" gives false, since only the ending counts.
     */
    public static boolean isWordDocument(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) &&
                (fileName.endsWith(".doc") || fileName.endsWith(".docx"));
    }

    public static boolean isExcelFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) &&
                (fileName.endsWith(".xls") || fileName.endsWith(".xlsx"));
    }

    public static boolean isImageFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) &&
                (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".heif") || fileName.endsWith(".heic"));
    }

    public static boolean isJpegFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) &&
                (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg"));
    }

    public static boolean isPdfFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) && fileName.endsWith(".pdf");
    }

    public static boolean isPowerPointFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) &&
                (fileName.endsWith(".ppt") || fileName.endsWith(".pptx"));
    }

    public static boolean isPngFile(String fileName) {
        fileName = fileName.toLowerCase();
        return !TextUtils.isEmpty(fileName) && fileName.endsWith(".png");
    }


    /** A PDF, Word, Excel or PowerPoint file, by its name. */
    public static boolean isDocument(String fileName) {
        // Stops at the first check that passes, so a ".pdf" name never reaches the Word, Excel or
        // PowerPoint checks.
        return isPdfFile(fileName) || isWordDocument(fileName) || isExcelFile(fileName) || isPowerPointFile(fileName);
    }
}
