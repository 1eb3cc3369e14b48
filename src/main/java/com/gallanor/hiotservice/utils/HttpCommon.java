/*
 * Holds one shared instance and a static counter; nextRequestId returns the current value,
 * starting at 1, and then advances it.
 */
package com.gallanor.hiotservice.utils;

public class HttpCommon {
    public static HttpCommon INSTANCE = new HttpCommon();

    public static HttpCommon getInstance() {
        return INSTANCE;
    }


    /**
     * Request Id
     */
    public static int requestId = 1;

    public static int nextRequestId() {
        return requestId++;
    }
}
