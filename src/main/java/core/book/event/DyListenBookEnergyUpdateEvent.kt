/*
 * A data class carrying the current energy and the score total, compared by both fields.
 */
package core.book.event

data class DyListenBookEnergyUpdateEvent(val currentEnergy: Int, val scoreTotal: Int)
