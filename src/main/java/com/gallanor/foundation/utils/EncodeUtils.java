package com.gallanor.foundation.utils;

import android.util.Base64;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Base64 and URL encoding.
 */
public class EncodeUtils {

    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    /** Base64 text back to the UTF-8 text it encodes. */
    public static String decodeBase64(String input) throws IOException {
        try {
            return new String(base64Decode(input), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /** URL-encodes the text as UTF-8. */
    public static String encode(String input) throws IOException {
        return URLEncoder.encode(input, "UTF-8");
    }
}
