/*
 * Callbacks for the correction detail screen: loading and explain behaviour from its parents, plus
 * a callback that receives the downloaded bitmap and its correction entity.
 */
package com.garrora.monkey.lib_sdk.module.module_oral.ui.view;

import android.graphics.Bitmap;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseLoadingView;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.view.BaseExplainView;

public interface CorrectionDetailView extends BaseLoadingView, BaseExplainView {
    void loadImageSuccess(Bitmap bitmap, CorrectionEntity result);
}
