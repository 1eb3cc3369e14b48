/*
 * Carries one solution node's video, analysis link, layout mode and answer image blocks; every
 * field is nullable with a default, so absent keys still build an object.
 */
package diyi.book.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 题解节点信息：视频、解析链接、布局方式和答案图片块。
 */
@Keep
data class AnalysisNodeInfo(
    val video_id: Int? = null,
    val has_interact: Boolean? = false,
    val has_text: Boolean? = false,
    val video_url: String? = null,
    val video_img: String? = null,
    val analysis_url: String? = null,
    val layout_mode: Int? = LAYOUT_MODE_TOP_DEFUALT,
    val img_blocks: List<ImageBlock>? = null
) : Serializable {

    /**
     * Width rate falls back to 0f when missing.
     */
    data class ImageBlock(
        val answer_img: String? = null,
        val answer_img_width_rate: Float = 0f
    ) : Serializable

    companion object {
        // layout_mode 的取值
        const val LAYOUT_MODE_BOTTOM = 0
        const val LAYOUT_MODE_TOP_DEFUALT = 1
    }
}
