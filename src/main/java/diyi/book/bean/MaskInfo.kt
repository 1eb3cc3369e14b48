package diyi.book.bean

/**
 * Every field has a default, so a mask can be built with no arguments.
 */
data class MaskInfo(
    val type: String = "", // mask遮罩
    val left: Float = 0f, // mask距离屏幕左边比例
    val top: Float = 0f, // mask距离屏幕顶部比例
    val img_wh_ratio: Float = 0f, // 图片宽高比
    val img_width_rate: Float = 0f // 图片占屏幕宽度比例
)
