package com.norlatix.sdk.common.base;

/**
 * Shows or hides the progress of the given kind of work.
 */
public interface IHandleProgress {
    void handleProgress(int type, boolean show);
}
