/*
 * A data class carrying one CampPunchUserLike; its type alone distinguishes it from
 * CampUserLikeEvent.
 */
package com.brirafen.common.event

import com.brirafen.common.bean.CampPunchUserLike

data class CampVideoUserLikeEvent(val userLike: CampPunchUserLike)
