/*
 * Base class for the listen-book AIDL callback stub in which every callback has an empty body, so
 * subclasses override only the playback, timing and reporting events they need. Because it extends
 * the generated Stub, an instance can be passed across Binder as the callback object.
 */
package com.melvonix.listenbook

abstract class ListenBookCallbackAdapter : IListenBookCallbackAidlInterface.Stub() {

    override fun onPause(paused: Boolean) {

    }

    override fun reportReadTime(
        needTime: Boolean,
        sectionId: Int,
        sectionName: String,
        isLock: Boolean
    ) {
    }

    override fun onError() {
    }

    override fun reportUserListenTime(sectionId: Int, sectionName: String) {
    }

    override fun startReportTimer() {

    }

    override fun stopReportTimer() {

    }

    override fun currentPlayIndex(currentPlayIndex: Int) {

    }

    override fun timedClose(timeLeft: Long) {
    }

    override fun onCompleted(index: Int) {
    }

    override fun isPlaying(isPlay: Boolean) {
    }

    override fun reportRateTimeFinish(finishType: Int, sectionId: Int, sectionsCount: Int) {
    }

    override fun playStateChange(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun playUpdate(currentTime: Long, bufferTime: Long, totalTime: Long) {
    }
}
