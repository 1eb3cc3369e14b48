/*
 * Contract for screens that receive a map of analysis results keyed by string and can expose their
 * hosting Activity.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

import android.app.Activity;

import com.garrora.monkey.lib_sdk.common.ui.view.BaseView;
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity;

import java.util.HashMap;

public interface BaseExplainView extends BaseView {
    void loadAnalyzeSuccess(HashMap<String, AnalyzeEntity> analyzeResult);

    Activity getActivity();
}
