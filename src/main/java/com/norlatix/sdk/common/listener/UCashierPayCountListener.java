/*
 * Callback interface with one completion hook, onCompleted.
 */
package com.norlatix.sdk.common.listener;

public interface UCashierPayCountListener {
    void onCompleted();
}
