/*
 * Holds one list of punch items together with the URL stored as next_url.
 */
package com.brirafen.common.bean

data class PunchInfo (val next_url: String, val list: List<PunchItemInfo>)
