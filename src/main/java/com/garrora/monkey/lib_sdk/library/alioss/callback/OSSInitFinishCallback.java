/*
 * Callback interface reporting, through one boolean, whether initialization finished successfully.
 */
package com.garrora.monkey.lib_sdk.library.alioss.callback;

public interface OSSInitFinishCallback {
    void onInitFinished(boolean success);
}
