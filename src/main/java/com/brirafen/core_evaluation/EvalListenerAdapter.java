/*
 * Bridges the engine's listener to EvalManager. It forwards init, cancel and result events to the
 * manager's current callback when one is set. Each result is stamped with the bean's type and
 * engine type and with the manager's content. Volume, error, timeout and record-stop events are
 * ignored.
 */
package com.brirafen.core_evaluation;

import com.brirafen.core_evaluation.bean.AudioEvaluationBean;
import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.core_evaluation.engine.EvalEngine;

/**
 * @Describe 评测回调适配器
 */
public final class EvalListenerAdapter implements EvalEngine.EvalListener {

    final EvalManager owner;
    final AudioEvaluationBean bean;

    @Override
    public final void onVolume(int volume) {

    }

    @Override
    public final void onCanceled() {
        // The callback is read from the owner at each event, so replacing or clearing it on the
        // manager takes effect immediately. A null callback drops the event.
        if (owner.callback != null) owner.callback.onCancel();
    }

    @Override
    public final void onEvalErr(int i, String s) {

    }

    @Override
    public final void onInitResult(boolean success, int stage, String msg) {
        if (owner.callback != null) owner.callback.onInitResult(success);
    }

    @Override
    public final void onEvalTimeout() {

    }

    @Override
    public final void onResult(Object result) {
        // The cast requires the engine to deliver an EvalResult; any other type throws
        // ClassCastException.
        final EvalResult evalResult = (EvalResult) result;
        evalResult.type = bean.type;
        // Content comes from the manager when the result arrives, not when the adapter was
        // created.
        evalResult.content = owner.content;
        evalResult.enginetype = bean.enginetype;

        if (owner.callback != null) owner.callback.onResult(evalResult);
    }

    @Override
    public final void onRecordStop() {
        
    }

    public EvalListenerAdapter(EvalManager owner, AudioEvaluationBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

}
