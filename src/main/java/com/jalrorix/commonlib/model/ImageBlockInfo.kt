package com.jalrorix.commonlib.model

/**
 * Wraps one required block string that has no default and cannot be null.
 */
data class ImageBlockInfo(val block: String)
