/*
 * Callback reporting an IPP request's success, status name and status code.
 */
package com.gallanor.ginger.printer;

public interface IppListener {//IPP 请求结果的监听

    void onResult(boolean result, String status, int statusCode);
}
