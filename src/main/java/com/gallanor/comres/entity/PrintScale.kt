/*
 * Enumerates the three print scale options a caller can choose from.
 */
package com.gallanor.comres.entity

enum class PrintScale {
    FIT,
    FILL,
    ACTUAL,
}
