/*
 * Turns a PuzzleView into a JPEG file. captureBitmap draws the view into a new bitmap at its
 * current size, and saveBitmap writes that bitmap to a file and reports the outcome through a
 * Callback. createTempJpgFile supplies a target file under the temp path from FilePathUtil.
 */
package com.gallanor.jigsaw.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.jigsaw.widget.PuzzleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PuzzleSaveUtils {
    private static final String TAG = "PuzzleSaveUtils";

    /**
     * Runs synchronously on the caller's thread. A callback runs inside the try, before the bitmap
     * is recycled and the stream is closed. onFailed fires when the file cannot be opened or the
     * compression fails. If the file is absent after compress, neither callback runs.
     */
    public static void saveBitmap(PuzzleView puzzleView, File file, int quality, Callback callback) {
        FileOutputStream outStream = null;
        Bitmap bitmap = null;
        try {
            bitmap = captureBitmap(puzzleView);
            outStream = new FileOutputStream(file);
            // Quality goes straight to Bitmap.compress, which throws IllegalArgumentException
            // outside 0 to 100. That exception is not caught here, but the finally block still
            // recycles the bitmap and closes the stream.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
            if (!compressed) {
                if (null != callback) {
                    callback.onFailed();
                }
            } else if (file.exists()) {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailed();
            }
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the selection first, so the highlight is not drawn into the output. The view must
     * already be laid out, because a width or height of 0 makes createBitmap throw. The caller
     * owns the returned bitmap.
     */
    public static Bitmap captureBitmap(PuzzleView puzzleView) {
        puzzleView.clearSelection();
        puzzleView.invalidate();
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        puzzleView.draw(canvas);
        return bitmap;
    }


    /**
     * Only builds the File object; nothing exists on disk until a stream opens it.
     */
    public static File createTempJpgFile() {
        FilePathUtil filePathUtil =  FilePathUtil.INSTANCE;
        return new File(filePathUtil.getTempPath(), "Jigsaw_" + filePathUtil.getMsecTimeName() + ".jpg");
    }
}
