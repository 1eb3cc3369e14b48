package com.brirafen.common.event

/** Where the listen-book player is. */
enum class ListenStatus {
    PLAY, PAUSE, STOP, RELEASE
}
