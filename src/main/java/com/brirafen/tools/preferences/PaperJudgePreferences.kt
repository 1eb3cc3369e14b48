/*
 * Stores one integer, enterTips, with a default of 0, in the MMKV store paper_judge.
 */
package com.brirafen.tools.preferences

import com.tencent.mmkv.MMKV

object PaperJudgePreferences : BasePreference() {
    override val kv: MMKV = MMKV.mmkvWithID("paper_judge")

    var enterTips by preference(0)
}
