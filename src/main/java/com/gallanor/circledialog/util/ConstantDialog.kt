/*
 * Holds one mutable, app-wide flag that Java code reads as a static field.
 */
package com.gallanor.circledialog.util

import kotlin.jvm.JvmField

object ConstantDialog {

    @JvmField
    var scale: Boolean = true

}
