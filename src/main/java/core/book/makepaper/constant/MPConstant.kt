/*
 * Compile-time string keys gathered in one object. Each value is distinct, so code that receives a
 * key can tell them apart by exact string comparison.
 */
package core.book.makepaper.constant

/**
 * organizing paper constants
 */
object MPConstant {

    const val MP_ANSWER_INFO_RESULT = "mp_answer_info_result"

    const val MP_START_TRACK_ANIMATION = "mp_start_track_anim"

    const val MP_STOP_TRACK_ANIMATION = "mp_stop_track_anim"

    const val MP_SHOW_DIGITAL_FOLLOW = "mp_show_digital_follow"

    const val MP_REFRESH_DIGITAL_SCORE = "mp_refresh_digital_score"
    const val MP_PRACTICE_FEEDBACK_DIALOG_CLOSE = "mp_practice_feedback_dialog_close"
    /**
     * Unlike the others, this value is camelCase after the prefix, so any matching must use it
     * exactly as written.
     */
    const val MP_NOTIFY_ADAPTER = "mp_notifyAdapter"
    const val MP_INVALIDATE = "mp_invalidate"

    const val MP_SHOW_MASK_QR_CODE = "mp_show_mask_qr_code"
    const val MP_HIDE_MASK_QR_CODE = "mp_hide_mask_qr_code"
}
