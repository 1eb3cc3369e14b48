/*
 * A data class with an optional section info string that defaults to null when omitted.
 */
package com.brirafen.common.event

data class HomePreReviewMenuEvent(val sectionInfo: String? = null)
