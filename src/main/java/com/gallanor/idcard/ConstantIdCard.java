package com.gallanor.idcard;

/**
 * Const values used in ID card module.
 */
public class ConstantIdCard {
    /**
     * Intent 'key' of positive id card info.
     */
    public static String positiveInfoKey = "key_positive_info";

    /**
     * Intent 'key' of negative id card info.
     */
    public static String negativeInfoKey = "key_negative_info";

    /**
     * Intent 'key' of reshoot info.
     */
    public static String reshootInfoKey = "key_reshoot_info";
}
