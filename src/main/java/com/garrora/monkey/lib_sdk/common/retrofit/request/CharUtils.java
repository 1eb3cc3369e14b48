/*
 * Builds names from three fragment tables. An index picks the same position in each table, modulo
 * its length, and joins the three fragments; getParamsKey also puts the Params prefix in front.
 * The other getters return empty strings.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

public class CharUtils {
    public static String getFirstChars() {
        return "";
    }
    //参数名的第一段,按下标与后两段拼接
    private static final String[] DEFAULT_SECOND = {
            "T",
            "N",
            "D",
            "S",
            "A",
            "App",
            "app",
            "In",
            "v",
            "X",
    };
    //参数名的第二段
    private static final String[] DEFAULT_THREE = {
            "imes",
            "once",
            "evice",
            "ign",
            "ccount",
            "K",
            "_sec",
            "",
            "ki",
            "MI",
    };
    //参数名的第三段
    private static final String[] DEFAULT_FOUR = {
            "tamp",
            "",
            "Id",
            "",
            "Id",
            "ey",
            "ret",
            "at",
            "nd",
            "d",
    };


    public static String getKey(int index) {
        return "";
    }


    public static String getAccountId(int index) {
        return "";
    }

    public static String getId(int index) {
        return "";
    }


    public static String getTimestamp(int index) {
        return "";
    }

    public static String getNonce(int index) {
        return "";
    }


    public static String getPlatform(int index) {
        return "";
    }

    /**
     * Same joined fragments as getParamsKey, but without the Params prefix.
     */
    public static String getValue(int index) {
        return getParamsValue(index);
    }

    //请求头参数名: X-Qz- + 三段拼接
    public static String getParamsKey(int index) {
        // Each table has ten entries, so index 12 uses position 2 of each table, the same as index
        // 2. The tables must stay equal in length and aligned by position for the joined names to
        // stay consistent.
        String key1 = DEFAULT_SECOND[index % DEFAULT_SECOND.length];
        String key2 = DEFAULT_THREE[index % DEFAULT_THREE.length];
        String key3 = DEFAULT_FOUR[index % DEFAULT_FOUR.length];
        // ParamUtils uses these results as header names, so editing any fragment changes what the
        // server receives.
        return Params.FIRST + Params.TWO + Params.THREE + Params.FOUR + key1 + key2 + key3;

    }

    public static String getParamsValue(int index) {
        String value1 = DEFAULT_SECOND[index % DEFAULT_SECOND.length];
        String value2 = DEFAULT_THREE[index % DEFAULT_THREE.length];
        String value3 = DEFAULT_FOUR[index % DEFAULT_FOUR.length];
        return value1 + value2 + value3;

    }


}
