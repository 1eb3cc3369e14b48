/*
 * Checks whole strings against fixed patterns; null input gives false.
 */
package com.gallanor.foundation.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed-in text: e-mail, IPv4 address, web URL, mainland mobile number.
 */
public class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern IP = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Needs http or https and a dotted host, with optional port and path, in any letter case.
     */
    private static final Pattern URL = Pattern.compile("^(https?://)[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/\\S*)?$", Pattern.CASE_INSENSITIVE);
    /**
     * Eleven digits starting with 1 then 3 to 9, such as 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && pattern.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return matches(EMAIL, input);
    }

    public static boolean isIP(CharSequence input) {
        return matches(IP, input);
    }

    public static boolean isIp(CharSequence input) {
        return isIP(input);
    }

    public static boolean isIpAddress(CharSequence input) {
        return isIP(input);
    }

    public static boolean isURL(CharSequence input) {
        return matches(URL, input);
    }

    public static boolean isMobile(CharSequence input) {
        return matches(MOBILE, input);
    }
}
