/*
 * View contract for a result screen receiving the loaded bitmap, analysis results and class-work
 * submission outcome.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

import android.graphics.Bitmap;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;

public interface RecognitionResultView extends BaseView, BaseExplainView {

    void loadImageFinished(Bitmap bmp);

    void submitClassWorkResult(boolean result, String msg);
}
