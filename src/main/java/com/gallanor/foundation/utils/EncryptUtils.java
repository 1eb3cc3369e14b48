package com.gallanor.foundation.utils;

import com.gallanor.foundation.file.FileUtils;

/**
 * Digests.
 */
public class EncryptUtils {

    /** Lower-case hex MD5 of the file's content. */
    public static String fileMd5ToString(String path) {
        return FileUtils.getFileMd5(path);
    }
}
