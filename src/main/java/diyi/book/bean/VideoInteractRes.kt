/*
 * Bundles nullable interaction, text-node and word lists with a video_id that defaults to 0.
 */
package diyi.book.bean

import com.example.exoaudioplayer.video.model.NodeInfo

data class VideoInteractRes(val interact_list: List<InteractChild>?,
                            val video_text_list: List<NodeInfo>?,
                            val raise_words: List<String>?,
                            val video_id: Int = 0) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var greatCountSelect: Int = 0
}
