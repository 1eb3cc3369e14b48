/*
 * A data class carrying one non-null string key; events with equal keys compare equal.
 */
package com.brirafen.common.event

data class HotSearchEvent(val key: String)
