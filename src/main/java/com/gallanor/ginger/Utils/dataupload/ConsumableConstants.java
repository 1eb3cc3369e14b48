/*
 * Holds eight pairs of consumable type codes, a primary and a secondary code for each type, as
 * public static strings that callers read directly. The fields are not final, so any code can
 * reassign them and every reader then sees the new value.
 */
package com.gallanor.ginger.Utils.dataupload;

/**
 * 耗材常量
 */
public class ConsumableConstants {

    /**
     * Pairs one and two differ in the fourth digit between primary and secondary, while pairs
     * three to eight differ in the last digit, so no single formula builds a code from a type
     * number.
     */
    public static String consumableTypeOnePrimary = "50011";
    public static String consumableTypeOneSecondary = "50021";

    public static String consumableTypeTwoPrimary = "50012";
    public static String consumableTypeTwoSecondary = "50022";

    public static String consumableTypeThreePrimary = "50031";
    public static String consumableTypeThreeSecondary = "50032";

    public static String consumableTypeFourPrimary = "50041";
    public static String consumableTypeFourSecondary = "50042";

    public static String consumableTypeFivePrimary = "50051";
    public static String consumableTypeFiveSecondary = "50052";

    public static String consumableTypeSixPrimary = "50061";
    public static String consumableTypeSixSecondary = "50062";

    public static String consumableTypeSevenPrimary = "50071";
    public static String consumableTypeSevenSecondary = "50072";

    public static String consumableTypeEightPrimary = "50081";
    public static String consumableTypeEightSecondary = "50082";

}
