/*
 * String constants for four device model identifiers, one id string tied by name to the lambic
 * model, and two action names for a service bind succeeding or failing.
 */
package com.gallanor.mires.constants;

public class ConstantMiot {

    public static final String HT_LAMBIC_MODEL = "gallanor.printer.lambic";
    public static final String HT_LAGER_MODEL = "gallanor.printer.lager";
    public static final String HT_RMY_MODEL   = "gallanor.printer.rmy";
    public static final String HT_GINGER_MODEL = "gallanor.printer.ginger";
    public static final String HT_LAMBIC_PID = "76786";

    public static final String ACTION_BIND_SERVICE_SUCCEED = "con.gallanor.miauth.BIND_SERVICE_SUCCEED";
    public static final String ACTION_BIND_SERVICE_FAILED = "con.gallanor.miauth.BIND_SERVICE_FAILED";
}
