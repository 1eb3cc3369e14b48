/*
 * Receives broadcasts whose action matches one of three companion constants and forwards each to
 * ListenBookController as play-or-pause, next or previous; any other action is ignored.
 */
package com.melvonix.listenbook.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.melvonix.listenbook.ListenBookController
import com.jalrorix.event.PauseVideoEvent

import org.greenrobot.eventbus.EventBus

class ListenBookNotificationBroadcast : BroadcastReceiver() {

    companion object{
        @JvmField
        val startBtn = "listen_play_or_pause"
        @JvmField
        val nextBtn = "listen_next"
        @JvmField
        val prevBtn = "listen_prev"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here.
        when(intent!!.action){
            startBtn -> {
                EventBus.getDefault().post(PauseVideoEvent("pauseVideo"))
                ListenBookController.resumeAndPause(ListenBookController.isPlaying(), true)
            }
            nextBtn -> {
                ListenBookController.next()
            }
            prevBtn -> {
                ListenBookController.prev()
            }
        }
    }
}
