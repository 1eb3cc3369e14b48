/*
 * Receives evaluation lifecycle events, which EvalListenerAdapter delivers through EvalManager's
 * callback field.
 */
package com.brirafen.core_evaluation;

import com.brirafen.core_evaluation.bean.EvalResult;

public interface EvalCallback {

    void onInitResult(boolean success);

    void onStart(long runtime);

    void onResult(EvalResult evalResult);

    void onStop();

    void onCancel();
}
