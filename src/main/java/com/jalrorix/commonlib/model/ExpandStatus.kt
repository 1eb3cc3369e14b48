package com.jalrorix.commonlib.model

/** Whether a comment shows its replies. */
enum class ExpandStatus {
    Shrink, Expand
}
