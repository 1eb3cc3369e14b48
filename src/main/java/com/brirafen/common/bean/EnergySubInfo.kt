/*
 * Holds a daily energy maximum together with a list of whitelisted behavior strings.
 */
package com.brirafen.common.bean

data class EnergySubInfo (val today_energies_max: Int, val behavior_white_list: List<String>)
