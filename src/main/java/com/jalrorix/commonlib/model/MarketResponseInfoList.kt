/*
 * Wraps a list of feed entries so they serialize together.
 */
package com.jalrorix.commonlib.model

import java.io.Serializable

data class MarketResponseInfoList(
    val videos: List<MarketResponseInfo>
) : Serializable
