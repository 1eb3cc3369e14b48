/*
 * Event carrying login state; @JvmOverloads gives Java a constructor without isNeedLogin, which
 * defaults to false.
 */
package com.brirafen.common.bean

class CoreLoginStatusEvent @JvmOverloads constructor(var isLogin: Boolean, var isNeedLogin: Boolean = false) {
}
