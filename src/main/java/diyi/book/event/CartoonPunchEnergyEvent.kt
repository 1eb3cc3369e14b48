/*
 * Wraps a single PostCartoonPunchEnergyInfo value in an immutable data-class holder.
 */
package diyi.book.event

import diyi.book.bean.PostCartoonPunchEnergyInfo

data class CartoonPunchEnergyEvent(val info: PostCartoonPunchEnergyInfo)
