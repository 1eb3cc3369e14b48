/*
 * Adapts the EvaluationEngine interface onto the EvaluationManager singleton. Every override
 * forwards straight to the matching manager call and keeps no state of its own, so call order and
 * lifetime rules are whatever EvaluationManager enforces.
 */
package com.brirafen.core_evaluation.st

import android.content.Context

import com.brirafen.core_evaluation.engine.EvaluationCallback
import com.brirafen.core_evaluation.engine.EvaluationEngine

class EvaluationService : EvaluationEngine {


    override fun initialize(context: Context, st_ak: String?, st_sk: String?, listener: EvaluationCallback.Listener?) {
        // Null keys are replaced with empty strings before forwarding, while the listener may
        // still be passed on as null.
        EvaluationManager.getInstance().onCreate(context, st_ak ?: "", st_sk ?: "", listener)
    }

    override fun setServerType(type: Int) {
        EvaluationManager.getInstance().onSetServerType(type)
    }

    override fun setEvalType(str: String?) {
        EvaluationManager.getInstance().onSetEvalType(str ?: "")
    }


    override fun stopEval() {
        EvaluationManager.getInstance().stopEval()
    }

    override fun startEngine(
        content: String?,
        filePath: String?,
        duration: Long,
        format: String?,
    ) {
        // Only content is defaulted to empty. filePath and format are passed on even when null,
        // and the last argument is always true.
        EvaluationManager.getInstance().startEngine(
            content ?: "",
            filePath,
            duration,
            format,
            true
        )
    }

    override fun cancelEval() {
        EvaluationManager.getInstance().cancelEval()
    }

    override fun cancelTimeOut() {
        EvaluationManager.getInstance().cancelTimeOut()
    }


}
