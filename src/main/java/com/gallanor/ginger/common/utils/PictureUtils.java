/*
 * Writes Bitmaps to disk as JPEG files. compressToFile re-encodes a bitmap at falling JPEG quality
 * until it fits a size limit in kilobytes and writes it to the given path, or hands a bitmap that
 * is already small enough to saveBitmap. saveBitmap and saveBitmapWithType write at full quality
 * to a new timestamp-named file in a directory and return that file's absolute path.
 */
package com.gallanor.ginger.common.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.gallanor.ginger.common.common.CommonConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {

    /**
     * dirPath is the full target file path, not a directory, and size is the limit in KB. When
     * compression runs, the result is dirPath. When the first encoding is already under size, the
     * result is instead the path of a new timestamped file that saveBitmap writes into dirPath's
     * parent directory, and the file at dirPath stays as created.
     */
    public static String compressToFile(Bitmap mBitmap, String dirPath, int size) throws IOException {
        if (!new File(dirPath).exists()) {
            new File(dirPath).createNewFile();
        }
        String result = dirPath;
        // 质量压缩方法，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // 循环判断压缩后图片是否大于size，大于继续压缩 result即返回路径
        int KB = baos.toByteArray().length / 1024;
        if (KB < size) {
            Log.d("Cinnamon", "the size of current photo is small that the requied size,no need to compress");
            result = saveBitmap(mBitmap, dirPath.substring(0, dirPath.lastIndexOf(File.separator)));
        } else {
            // Quality drops by 2 from 100, so there are at most 40 re-encodings and the last one
            // is at quality 20. KB is measured at the top of each pass, before the next encode.
            // The loop ends either on a size that fits or when options reaches 20; in that case
            // the final encoding at 20 is written without being measured.
            while (options > 20) {
                KB = baos.toByteArray().length / 1024;
                if (KB <= size) {
                    break;
                }
                // 清除baos并降低options
                baos.reset();
                options -= 2;
                mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                Log.d("Cinnamon", "compress option:" + options + "size(KB):" + KB);
                Log.e("this is cinnamon", "this is KB--" + KB);
            }
            Log.e("this is cinnamon", "this is KB--" + KB + "---" + options + "--" + mBitmap.getWidth() + "----" + mBitmap.getHeight());

            // 把压缩后的数据baos存入到文件，
            FileOutputStream fos = new FileOutputStream(dirPath);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        }
        return result;
    }

    /**
     * Returns "" for a null bitmap. mkdir creates only the last directory level. An IOException is
     * printed and swallowed, and the path is returned either way.
     */
    public static String saveBitmap(Bitmap bm, String dir) {
        if (bm == null) return "";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdir();
        }
        File myCaptureFile = new File(f, FileUtils.generateTimestampFileName() + ".jpg");

        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return myCaptureFile.getAbsolutePath();
    }

    /**
     * Works like saveBitmap, but the file name also carries the REGIONS entry chosen by type,
     * placed between the timestamp and the extension.
     */
    public static String saveBitmapWithType(Bitmap bm, String dir, int type) {
        if (bm == null) return "";
        File f = new File(dir);
        if (!f.exists()) {
            f.mkdir();
        }
        // type must be a valid index into CommonConstant.REGIONS, or this throws
        // ArrayIndexOutOfBoundsException.
        File myCaptureFile = new File(f, FileUtils.generateTimestampFileName() + "_" + CommonConstant.REGIONS[type] + ".jpg");

        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();

        }
        return myCaptureFile.getAbsolutePath();
    }

}
