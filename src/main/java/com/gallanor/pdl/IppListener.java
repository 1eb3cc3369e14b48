/*
 * Reports a plain result: success flag, message and error code.
 */
package com.gallanor.pdl;

public interface IppListener {
    void onResult(boolean success, String msg, int err_code);
}
