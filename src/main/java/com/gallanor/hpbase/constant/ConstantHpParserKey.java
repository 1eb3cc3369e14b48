/*
 * Holds string keys as public static fields. They are not final, so any code can reassign them at
 * run time, and every reader of a key sees the change. The colour and black ink keys are short
 * tags, unlike the longer field names around them.
 */
package com.gallanor.hpbase.constant;

public class ConstantHpParserKey {
    public static String quietPrintMode="QuietPrintMode";
    public static String revision="Revision";
    public static String serialNumber="SerialNumber";
    public static String productNumber="ProductNumber";
    public static String consumablePercentageLevelRemaining="ConsumablePercentageLevelRemaining";
    public static String consumableState="ConsumableState";
    public static String consumableLabelCode="ConsumableLabelCode";
    public static String cmyKey="CMY";
    public static String blackKey="K";
    public static String consumableInfo="ConsumableInfo";
    public static String mediaSizeName="MediaSizeName";
}
