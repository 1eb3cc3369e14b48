package com.garrora.monkey.lib_sdk.utils;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * Where the SDK keeps its pictures and PDFs (the app's external files folder), and sizes of
 * files and of shown images.
 */
public class FileUtils {
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File dir(String type) {
        File base = AppUtils.getContext().getExternalFilesDir(type);
        if (base == null) {
            base = new File(AppUtils.getContext().getFilesDir(), type);
        }
        base.mkdirs();
        return base;
    }

    public static File getImageDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    /** A new picture name, unique by time. */
    public static String getImageName() {
        return "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg";
    }

    public static String getPdfPath(String fileName) {
        return new File(dir(Environment.DIRECTORY_DOCUMENTS), fileName).getPath();
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** Width and height of the picture as the ImageView shows it, after its scaling. */
    public static int[] getRealImgShowSize(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return new int[0];
        }
        float[] values = new float[9];
        Matrix matrix = imageView.getImageMatrix();
        matrix.getValues(values);
        return new int[]{Math.round(drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]),
                Math.round(drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y])};
    }
}
