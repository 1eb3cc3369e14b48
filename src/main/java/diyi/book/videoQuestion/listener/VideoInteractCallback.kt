package diyi.book.videoQuestion.listener

/**
 * des: 视频interact回调
 */
interface VideoInteractCallback {
    /**
     * 该方法在起始帧渲染时调用。
     */
    fun onPreStart()

    /**
     * 播放开始时调用该方法。
     */
    fun onStart()

    /**
     * 该方法在完成当前片段的播放时调用。
     */
    fun onFinish()
}
