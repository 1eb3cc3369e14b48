/*
 * Keeps book settings and answer times in its own MMKV instance, which is created once when the
 * object initializes.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

object BookPreferences : BasePreference() {

  override val kv: MMKV = MMKV.mmkvWithID("wisdom_book")

    /**
     * Missing keys return the empty-string default.
     */
    fun getSeeAnswerTime(key: String): String? {
      return kv.getString(key, "")
    }

    fun saveSeeAnswerTime(key: String, value: String) {
      kv.putString(key, value)
    }

    var video_question_evaluation_guide: Int by preference(0)

}
