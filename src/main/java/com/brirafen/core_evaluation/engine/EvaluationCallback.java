/*
 * Contract an evaluation engine implements: load the content to assess, report progress, start,
 * stop and clear, then deliver a scored result or an error message.
 */
package com.brirafen.core_evaluation.engine;

import android.content.Context;

public interface EvaluationCallback {
    void load(Context context, String path, String content, EvaluationManager.OnBooleanResultListener listener);
    void setProgress(int progress);
    void start();
    void stop();
    void clear();
    // 评测结果
    void onResult(String result,String engine,long duration,String mp3Path);
    void showError(String error);

}
