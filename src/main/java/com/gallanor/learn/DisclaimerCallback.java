/*
 * Callback interface with one method for confirmation and one for cancellation.
 */
package com.gallanor.learn;

public interface DisclaimerCallback {
    void onConfirm();

    void onCancel();
}
