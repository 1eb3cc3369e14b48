/*
 * Pairs a command with a list of daily items; both are nullable, so callers must null-check before
 * iterating.
 */
package com.melvonix.listenbook.model

import java.util.ArrayList

data class DailySelectionInfo(
    val command: String?,
    val list: ArrayList<DailySelectionItem>?
)
