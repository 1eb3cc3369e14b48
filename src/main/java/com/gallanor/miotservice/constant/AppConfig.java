package com.gallanor.miotservice.constant;

/**
 * Every field is public static and mutable, so any caller can reassign it.
 */
public class AppConfig {
    public static long appId = 0L;
    public static String appKey = "YOUR_APP_KEY";
    public static String sdkUrl = "http://www.xiaomi.com/mijiasdk";
    /** The IoT cloud's open API, where CallMethodUtils sends the device RPCs. */
    public static String openAppUrl = "https://openapp.io.mi.com/openapp";

}
