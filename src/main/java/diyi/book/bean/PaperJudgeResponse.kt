/*
 * Carries one paper judging result: image URLs, raw book action JSON, per-answer judgements and an
 * optional, reassignable analysis list.
 */
package diyi.book.bean

import com.google.gson.JsonObject

data class PaperJudgeResponse(val org_image_url: String, val image_url: String, val book_action: JsonObject,
                              val judge_result: List<PaperJudgeDetailInfo>,
                              var analysis_list: List<PaperJudgeAnalysisInfoBean>? = null)
