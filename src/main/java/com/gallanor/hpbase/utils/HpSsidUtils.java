package com.gallanor.hpbase.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * SSID spellings: the printer and the phone write bytes outside printable ASCII as "\xNN" escapes;
 * the name that a person reads is their UTF-8 text.
 */
public class HpSsidUtils {

    public static String asciiToSsid(String ascii) {
        if (ascii == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < ascii.length(); i++) {
            char c = ascii.charAt(i);
            if (c == '\\' && i + 3 < ascii.length() && ascii.charAt(i + 1) == 'x') {
                bytes.write(Integer.parseInt(ascii.substring(i + 2, i + 4), 16));
                i += 3;
            } else {
                byte[] own = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(own, 0, own.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
