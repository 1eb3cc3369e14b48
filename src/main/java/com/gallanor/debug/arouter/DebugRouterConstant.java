/*
 * Holds constant route path strings, one for each of three test activities, all under the same
 * debug test prefix.
 */
package com.gallanor.debug.arouter;

public class DebugRouterConstant {
    // target activity path
    public static final String testImageDisplayPath = "/debug/activity/test/TestImageDisplayActivity";

    public static final String scanResultDisplayPath = "/debug/activity/test/ScanResultDisplayActivity";

    public static final String testDocPath = "/debug/activity/test/TestDocActivity";
}
