/*
 * Checked exception carrying only a message; CallbackObserver reports it as CODE_TOKEN_TIMEOUT.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

/**
 * TOKEN 本身超时时效
 */
public class TokenTimeoutException extends Exception {

    public TokenTimeoutException(String message) {
        super(message);
    }
}
