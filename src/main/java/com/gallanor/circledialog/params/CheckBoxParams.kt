/*
 * Checkbox settings. The listener has no default, so callers must always pass it, even if only as
 * null.
 */
package com.gallanor.circledialog.params

import com.gallanor.circledialog.callback.CheckBoxListener

data class CheckBoxParams(val title: String = "", val defaultCheck: Boolean = false, val listener: CheckBoxListener?)
