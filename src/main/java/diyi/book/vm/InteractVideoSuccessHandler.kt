/*
 * Unwraps a video interaction response and labels each interact_list child with the video id from
 * the request map and, when raise_words is present, one random word. It then passes the data to
 * onSuccess; null data gives no callback.
 */
package diyi.book.vm

import com.brirafen.common.nonView.NetJavaListener
import com.brirafen.lib_net.model.CommonBaseModel
import diyi.book.bean.InteractChild
import diyi.book.bean.VideoInteractRes
import kotlin.random.Random

/**
 * 视频互动 - 成功回调
 */
internal class InteractVideoSuccessHandler(
    private val netJavaListener: NetJavaListener<VideoInteractRes>,
    private val map:Map<String,Any?>
):(CommonBaseModel<VideoInteractRes>) ->Unit{
    override fun invoke(it: CommonBaseModel<VideoInteractRes>) {
        it.data?.let { data ->
            data.interact_list?.let { list ->
                if (list.isNotEmpty()) {
                    for (child: InteractChild in data.interact_list) {
                        // The map value must be an Int or null; any other type throws
                        // ClassCastException.
                        child.videoId = map["video_id"] as Int?
                        if (!data.raise_words.isNullOrEmpty()) {
                            // Each child draws separately; the upper bound is exclusive, so three
                            // words give an index of 0, 1 or 2.
                            val nextInt = Random.nextInt(0, data.raise_words.size)
                            val words = data.raise_words[nextInt] as String?
                            child.raiseWordsResult = words
                        }
                    }
                }
            }
            netJavaListener.onSuccess(data)
        }
    }

}
