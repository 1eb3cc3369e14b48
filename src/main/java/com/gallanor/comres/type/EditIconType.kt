/*
 * Enumerates the edit icon states NORMAL, SELECT and SELECT_ALL.
 */
package com.gallanor.comres.type

enum class EditIconType {
    NORMAL, SELECT, SELECT_ALL
}
