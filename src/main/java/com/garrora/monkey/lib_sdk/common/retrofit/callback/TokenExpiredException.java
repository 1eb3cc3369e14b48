/*
 * Checked exception with no message, fields or constructors of its own.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.callback;

public class TokenExpiredException extends Exception {
}
