/*
 * Compares dotted numeric version strings segment by segment and reports the result as one of four
 * int codes. compareVersion first rejects empty or non-digit input through isEmpty and isNumeric,
 * then splits both strings on dots and walks the shared prefix of segments. Failures are reported
 * only through the resultInvalid code, never by a separate flag.
 */
package com.gallanor.plugin.utils;

import java.util.regex.Pattern;

/**
 * 版本比较工具
 */
public class VersionUtils {

    public final static int resultGreater = 1;
    public final static int resultLess = -1;
    public final static int resultEqual = 0;
    /**
     * Kept apart from -1, 0 and 1 so callers can tell bad input from an ordering result.
     */
    public final static int resultInvalid = -2;
    public final static String dotSeparator = ".";
    public final static String dotRegex = "\\.";


    /**
     * 版本比较
     *
     * @param version1 版本号，例如1.1.12
     * @param version2 版本号，例如1.1.13
     * @return -1：version1<version2,1：version1>version2,0：version1=version2,-2：版本号1或版本号2错误
     */
    public static int compareVersion(String version1, String version2) {
        if (isEmpty(version1) || isEmpty(version2))
            return resultInvalid;

        String versionStr = version1 + version2;
        // String.replace swaps every literal dot, so "1.1.12" + "1.1.13" becomes "11121113"; any
        // letter, space or sign left over fails the digit check.
        String versionDigits = versionStr.replace(dotSeparator,"");
        if (!isNumeric(versionDigits))
            return resultInvalid;

        String[] version1Array = version1.split(dotRegex);
        String[] version2Array = version2.split(dotRegex);


        // Segments compare as integers, so "1.10" beats "1.9"; the loop stops at the shorter
        // array, and on a tied prefix the longer array wins, so "1.2.0" ranks above "1.2".
        int length = Math.min(version1Array.length, version2Array.length);
        for (int i = 0; i < length; i++) {
            int version1Int = Integer.valueOf(version1Array[i]);
            int version2Int = Integer.valueOf(version2Array[i]);

            if (version1Int > version2Int) {
                return resultGreater;
            } else if (version1Int < version2Int) {
                return resultLess;
            } else {
                if (i == length - 1) {
                    if (version1Array.length == version2Array.length) {
                        return resultEqual;
                    } else {
                        return version1Array.length > version2Array.length ? resultGreater : resultLess;
                    }
                }
            }
        }

        // Reached when a string splits into no segments, such as ".", which passes the digit check
        // because the stripped text is empty.
        return resultInvalid;
    }

    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }
    /**
     * Returns true if the given CharSequence is null or zero-length.
     *
     * @param str String
     * @return true if the CharSequence is null or zero-length, false otherwise
     */
    private static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;

        return false;
    }
}
