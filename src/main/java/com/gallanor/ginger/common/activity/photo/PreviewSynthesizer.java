package com.gallanor.ginger.common.activity.photo;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gallanor.common_config.util.PhotoSynthesizer;
import com.gallanor.ginger.common.utils.BitmapUtils;
import com.gallanor.ginger.common.utils.FileUtils;
import com.gallanor.mibase.manager.ExternalPathManager;

import java.io.File;

/**
 * The photo as it goes on the paper in the border mode the crop screen chose: 2 a white border,
 * 3 a polaroid frame, 1 and 4 the photo as it is. The result is saved as a JPEG in the temporary
 * folder and its path returned, or null when the photo can't be read.
 */
public class PreviewSynthesizer {
    private static final int FRAME = 5;

    public static String synthesizePreview(String path, int borderMode, int paperSize, Activity activity) {
        return synthesize(path, borderMode, paperSize, "preview");
    }

    public static String synthesizePrint(String path, int borderMode, int paperSize, boolean edited) {
        return synthesize(path, borderMode, paperSize, edited ? "print_edited" : "print");
    }

    private static String synthesize(String path, int borderMode, int paperSize, String name) {
        Bitmap photo = BitmapUtils.loadBitmap(path);
        if (photo == null) {
            return null;
        }
        Bitmap result = borderMode == 2 ? PhotoSynthesizer.synthesize(photo, FRAME, FRAME, false)
                : borderMode == 3 ? PhotoSynthesizer.synthesizePolarid(photo, FRAME, true) : photo;
        String out = ExternalPathManager.getInstance().getTmpDir() + File.separator + "photo_" + name + "_" + paperSize + ".jpg";
        FileUtils.saveBitmapAsJpeg(out, result);
        return out;
    }
}
