package com.gallanor.hiotservice.socket;

import com.gallanor.hiotservice.utils.CommonUtils;

/**
 * Logging helpers of the socket link.
 */
public class Utils {
    public static String bytesToHex(byte[] bytes) {
        return CommonUtils.bytesToHexString(bytes);
    }
}
