/*
 * Declares an empty singleton object with no members or state.
 */
package com.gallanor.component.print_preview.vm

object ParamConfigUtil
