/*
 * Callbacks a correction card fires for its wrong-book and retake-photo actions.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

public interface CorrectionCardView {
    void actionWrongBook();

    void actionRetakePhoto();
}
