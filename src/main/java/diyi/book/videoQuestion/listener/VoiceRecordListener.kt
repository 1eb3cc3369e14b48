package diyi.book.videoQuestion.listener

/**
 * Hears the voice recorder of a video question: before recording starts, when it starts and when
 * it ends.
 */
interface VoiceRecordListener {
    fun onPreStart()

    fun onStart()

    fun onFinish()
}
