/*
 * Names sixteen consumable ids as public static strings, each a five-digit value starting with
 * 500.
 */
package com.gallanor.gdr.constant;

public class ConsumableConstants {

    /**
     * Field numbers do not follow value order: consumableId02 is "50021" while consumableId03 is
     * "50012", so find a field by its value, not its position.
     */
    public static String consumableId01 = "50011";
    public static String consumableId02 = "50021";
    public static String consumableId03 = "50012";
    public static String consumableId04 = "50022";
    public static String consumableId05 = "50031";
    public static String consumableId06 = "50032";
    public static String consumableId07 = "50041";
    public static String consumableId08 = "50042";
    public static String consumableId09 = "50051";
    public static String consumableId10 = "50052";
    public static String consumableId11 = "50061";
    public static String consumableId12 = "50062";
    public static String consumableId13 = "50071";
    public static String consumableId14 = "50072";
    public static String consumableId15 = "50081";
    public static String consumableId16 = "50082";

}
