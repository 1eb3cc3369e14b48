/*
 * Gathers the current page position, unit and second unit from a click-read controller, adds
 * either speech-evaluation scores or a track's text, and passes the resulting map to the SDK
 * controller's action handler under one of two fixed labels.
 */
package jalrorix.sdk

import com.brirafen.core_evaluation.bean.EvalResult
import diyi.book.bean.PagesDTO
import diyi.book.controller.DyBaseClickReadController
import diyi.book.controller.DyMagicClickReadController

object ActionHandlerHelper {
    fun  actionCallbackFollow(
        mController: DyBaseClickReadController?,
        evalResult: EvalResult?,
        currentEvaluationContent: String?
    ) {
        val extra = HashMap<String, Any?>()
        // With a null controller, page_index is stored as null, while title and unit fall back to
        // empty strings.
        extra["page_index"] = mController?.getCurrentPosition()
        extra["title"] = mController?.getCurrentPage()?.unit ?: ""
        extra["unit"] = mController?.getCurrentPage()?.unitSecond ?: ""
        val evalInfo = HashMap<String, Any?>()
        evalInfo["eval_text"] = currentEvaluationContent ?: ""
        // Only eval_text defaults to empty; each score field stays null when evalResult is null.
        evalInfo["pron"] = evalResult?.pron
        evalInfo["fluency"] = evalResult?.fluency
        evalInfo["integrity"] = evalResult?.integrity
        evalInfo["score"] = evalResult?.score
        // Scores travel nested under eval_info, not as top-level keys.
        extra["eval_info"] = evalInfo
        SDKController.getInstance().acceptActionHandler("跟读", extra)
    }

    fun actionCallbackTrack(
        mController: DyMagicClickReadController,
        trackInfoBean: PagesDTO.TrackInfoBean?
    ) {
        val extra = HashMap<String, Any?>()
        extra["page_index"] = mController.getCurrentPosition()
        extra["title"] = mController.getCurrentPage().unit ?: ""
        extra["unit"] = mController.getCurrentPage().unitSecond ?: ""
        // Here the controller is required, so only track_text needs an empty-string fallback.
        extra["track_text"] = trackInfoBean?.track_text ?: ""
        SDKController.getInstance().acceptActionHandler("点读", extra)
    }
}
