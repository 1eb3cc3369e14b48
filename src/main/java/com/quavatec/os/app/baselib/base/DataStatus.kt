package com.quavatec.os.app.baselib.base

/**
 * The stage a [DataState] is in.
 */
enum class DataStatus {
    CREATED, LOADING, SUCCESS, ERROR, COMPLETE
}
