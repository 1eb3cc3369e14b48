/*
 * Holds three click actions, each doing nothing until a caller assigns it.
 */
package com.brirafen.common.dialog

open class CommonListenerBuilder {
    var leftBtnAction: () -> Unit = { }
    var rightBtnAction: () -> Unit = { }
    var otherAction: () -> Unit = { }
}
