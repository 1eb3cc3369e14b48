package com.jalrorix.util;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    /** True when the app's assets hold a file at path. */
    public static boolean exists(String path, AssetManager assets) {
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
