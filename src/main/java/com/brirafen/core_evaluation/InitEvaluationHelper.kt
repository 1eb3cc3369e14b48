/*
 * Builds and caches the evaluation mediator for a lesson, using English or Chinese settings
 * according to isEnglishLesson. lazyEvaluationMediator creates one shared EvaluationUpdateMonitor
 * and installs the caller's callback on it. On first use it builds the mediator through
 * initMediator, which wires in the monitor's callback and initialises the engine. Later calls
 * return the same mediator and only swap the callback, and removeCallback clears that callback.
 */
package com.brirafen.core_evaluation

import com.brirafen.core_evaluation.chivox.EvaluationUpdateMonitor
import com.brirafen.core_evaluation.chivox.EvaluationUtil
import com.brirafen.tools.net.NetworkUtil
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.LOG

class InitEvaluationHelper(val isEnglishLesson: Boolean) {

    /**
     * Because isEnglishLesson is a val, an instance only ever fills one of these two fields, and
     * evaluationMediator points at whichever one is in use.
     */
    private var englishEvaluationMediator: NewEvaluationMediator? = null

    private var chineseEvaluationMediator: NewEvaluationMediator? = null

    private var evaluationMediator: NewEvaluationMediator? = null

    private var evaluationUtil: EvaluationUtil? = null

    private var evaluationUpdateMonitor: EvaluationUpdateMonitor? = null

    private fun initMediator(evaluationUpdateMonitor: EvaluationUpdateMonitor?): NewEvaluationMediator {
        val isEnglish = isEnglishLesson
        val mediator = NewEvaluationMediator(
            evaluationCallback = evaluationUpdateMonitor?.initCallback(),
            evaluationUtil = if (isEnglish) lazyEvaluationUtil() else null,
            isEnglishLesson = isEnglish
        )
        // English uses the online engine when connected and the mixed engine when offline, while
        // Chinese is always initialised online whatever the network state.
        var engineType = "online_xs"
        val netState = NetworkUtil.isNetworkConnected
        if (!netState) {
            engineType = "mix_xs"
        }
        CommonLogger.commonLogger("InitEvaluationHelper", "initMediator", "englishEngine:$engineType")
        mediator.initEvaluation(
            evalType = if (isEnglish) EvaluationTools.EVAL_TYPE_SENT_EN else EvaluationTools.EVAL_TYPE_SENT_CN,
            engineType = if (isEnglish) engineType else "online_xs"
        )
        return mediator
    }

    /**
     * Created on the first English initialisation and then reused for the helper's lifetime.
     */
    private fun lazyEvaluationUtil(): EvaluationUtil {
        if (evaluationUtil == null) {
            evaluationUtil = EvaluationUtil()
        }
        return evaluationUtil!!
    }

    fun lazyEvaluationMediator(callback: EvaluationUpdateMonitor.EvaluationUpdateMonitorCallback?): NewEvaluationMediator? {
        if (evaluationUpdateMonitor == null) {
            evaluationUpdateMonitor = EvaluationUpdateMonitor()
        }
        // This runs on every call, so the latest caller's callback replaces the previous one even
        // when the mediator already exists.
        evaluationUpdateMonitor?.setUpdateMonitorCallback(callback)
        if (isEnglishLesson) {
            if (englishEvaluationMediator == null) {
                LOG.e("english 评测引擎")
                englishEvaluationMediator = initMediator(evaluationUpdateMonitor)
            }
            LOG.e("english 评测引擎${englishEvaluationMediator}")
            evaluationMediator = englishEvaluationMediator
        } else {
            if (chineseEvaluationMediator == null) {
                LOG.e("chinese 评测引擎")
                chineseEvaluationMediator = initMediator(evaluationUpdateMonitor)
            }
            LOG.e("chinese 评测引擎${chineseEvaluationMediator}")
            evaluationMediator = chineseEvaluationMediator
        }
        return evaluationMediator
    }

    fun removeCallback() {
        evaluationUpdateMonitor?.setUpdateMonitorCallback(null)
    }
}
