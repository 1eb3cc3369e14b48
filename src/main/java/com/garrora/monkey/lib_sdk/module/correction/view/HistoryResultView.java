/*
 * View contract for a stored result screen, receiving the loaded bitmap, the history record,
 * analysis results and the class-work submission outcome.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

import android.graphics.Bitmap;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;

public interface HistoryResultView extends BaseView, BaseExplainView {
    void loadImageFinished(Bitmap bitmap);

    void onHistoryData(CorrectionEntity correctionEntity);

    void submitClassWorkResult(boolean result, String msg);
}
