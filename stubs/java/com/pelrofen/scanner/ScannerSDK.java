// Stand-in for the licensed native document-scanner engine (border detection, trimming,
// enhancement), which no registry serves. Its licence check stays in force: initSDK always
// refuses, and an engine that holds no licence decodes, detects and writes nothing.
package com.pelrofen.scanner;

import android.content.Context;
import android.graphics.Bitmap;

public class ScannerSDK {

    /** Licence refused: the key could not be verified. */
    public static final int ERROR_LICENCE = -1;

    public int initSDK(Context context, String appKey) {
        return ERROR_LICENCE;
    }

    public int initThreadContext() {
        return ERROR_LICENCE;
    }

    public void destroyContext(int context) {
    }

    public int decodeImageS(String path, int flags) {
        return ERROR_LICENCE;
    }

    public int decodeImageSData(byte[] data) {
        return ERROR_LICENCE;
    }

    public int[] detectBorder(int context, int imageId) {
        return null;
    }

    public int[] detectBorderYuv(int context, byte[] data, int format, int width, int height) {
        return null;
    }

    public int trimImage(int context, int imageId, int[] borders, int level) {
        return ERROR_LICENCE;
    }

    public boolean enhanceImage(int context, int imageId, int mode) {
        return false;
    }

    public boolean enhanceImage(int context, Bitmap bitmap, int mode) {
        return false;
    }

    public int saveImage(int imageId, String path, int quality) {
        return ERROR_LICENCE;
    }

    public void releaseImage(int imageId) {
    }
}
