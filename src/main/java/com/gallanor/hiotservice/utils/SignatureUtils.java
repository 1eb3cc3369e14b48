/*
 * Converts a response string into a callback's declared type and encodes bytes as Base64 text.
 */
package com.gallanor.hiotservice.utils;

import com.google.gson.Gson;
import com.gallanor.foundation.utils.EncodeUtils;
import com.gallanor.network.base.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.commons.codec.binary.Base64;

public class SignatureUtils {
    protected static final Gson GSON = new Gson();
    private static final String CHARSET_NAME = "utf8";

    /**
     * A String target returns the text unchanged; any other type is parsed by the shared Gson, and
     * its parse errors reach the caller.
     */
    protected static <T> T parseResponse(Callback<T> callback, String responseString) throws Exception {
        T value = null;
        Type type = callback.getType();
        if (type == String.class) {
            value = (T) responseString;
        } else {
            value = GSON.fromJson(responseString, type);
        }
        return value;
    }

    public static String encodeBase64String(byte[] binaryData) throws UnsupportedEncodingException {
        // Null or empty input gives null, not an empty string; otherwise the result is a single
        // unchunked Base64 line.
        if (binaryData == null || binaryData.length == 0) {
            return null;
        }

        return new String(Base64.encodeBase64(binaryData, false), CHARSET_NAME);
    }

    public static String encodeValue(String value) throws IOException {
        return EncodeUtils.encode(value);
    }
}
