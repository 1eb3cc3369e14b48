/*
 * A data class carrying one CampPunchUserLike, with equality and hashing taken from it.
 */
package com.brirafen.common.event

import com.brirafen.common.bean.CampPunchUserLike

data class CampUserLikeEvent(val userLike: CampPunchUserLike)
