/*
 * Reports whether a save finished, through a success method and a failure method.
 */
package com.gallanor.jigsaw.utils;

public interface Callback {
    void onSuccess();
    void onFailed();
}
