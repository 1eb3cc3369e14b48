/*
 * Bound service that hosts the listen-book Binder and listens for the notification's start, next
 * and previous button actions. onCreate sets up the receiver, the notification manager and the
 * energy record helper. Each onBind creates a new ListenBookServiceImpl with that notification
 * manager. The service asks to be restarted if the system kills it.
 */
package com.melvonix.listenbook

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import com.brirafen.tools.utils.CommonLogger
import com.melvonix.listenbook.notification.ListenBookNotificationBroadcast
import com.melvonix.listenbook.notification.ListenNotificationManager
import com.melvonix.listenbook.utils.ListenStudyEnergyRecordHelper

/**
 * The notification receiver is registered in onCreate and unregistered in onUnbind or onDestroy.
 */
class ListenBookService : Service() {

    companion object{
        const val notificationId = 5 //播报通知ID
    }

    // 广播接受者
    private var broadcast :ListenBookNotificationBroadcast?= null
    private var listenBookServiceImpl: ListenBookServiceImpl? = null
    private var notifacationManager: ListenNotificationManager? = null

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var listenStudyEnergyRecordHelper: ListenStudyEnergyRecordHelper

    private fun registerReceiver() {
        broadcast = ListenBookNotificationBroadcast()
        val filter = IntentFilter()
        //过滤通知列表中，关于通知栏的一些点击消息通知。
        filter.addAction(ListenBookNotificationBroadcast.startBtn)
        filter.addAction(ListenBookNotificationBroadcast.nextBtn)
        filter.addAction(ListenBookNotificationBroadcast.prevBtn)
        // Registered only from onCreate, so after onUnbind removes it, it stays off until the
        // service is created again.
        registerReceiver(broadcast, filter)
    }

    override fun onCreate() {
        super.onCreate()
        // 注册广播接收者
        registerReceiver()
        listenStudyEnergyRecordHelper = ListenStudyEnergyRecordHelper()
        notifacationManager = ListenNotificationManager(this)
    }

    //当前service与听书界面解绑
    override fun onUnbind(intent: Intent?): Boolean {
        unRegisterNotificationReceiver()
        CommonLogger.commonLogger("===onUnbind===")
        return super.onUnbind(intent)
    }

    /**
     * 注销广播接收者
     */
    private fun unRegisterNotificationReceiver() {
        // Clearing the field makes the call from onDestroy after onUnbind a no-op; unregistering
        // the same receiver twice would throw IllegalArgumentException.
        broadcast?.let { unregisterReceiver(it) }
        broadcast = null
    }

    override fun onDestroy() {
        unRegisterNotificationReceiver()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // onCreate runs before onBind, so the notification manager passed here already exists.
        listenBookServiceImpl = ListenBookServiceImpl(notifacationManager, this)
        return listenBookServiceImpl
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after killing it; onStartCommand may
        // then get a null intent, which this method ignores.
        return START_STICKY
    }
}
