/*
 * Runs one Wi-Fi setup against the printer reached at the current Wi-Fi's router address. start
 * checks the input, builds a Device and requests association. Through requestCallback, the
 * association result reports success or failure and schedules the first protocol-info query on the
 * main-looper handler. Each answer either ends the run with the printer's new IPv4 address or
 * counts an attempt and schedules another query. The stopped flag, checked in the callback, in
 * queryProtocolInfo and in post, together with stop clearing the handler, keeps anything from
 * reaching the callback after stop.
 */
package com.hp.sdd.wifisetup.awc

import android.content.Context
import android.os.Looper
import android.os.Message
import com.hp.sdd.common.library.logging.Fjord
import com.hp.sdd.library.charon.DeviceAtlas
import com.hp.sdd.library.charon.RequestCallback
import com.hp.sdd.nerdcomm.devcom2.Device
import com.hp.sdd.nerdcomm.devcom2.IoMgmt
import com.hp.sdd.wifisetup.PrinterInfo

/**
 * Puts a printer on a Wi-Fi network while the phone is on the printer's own access point: sends
 * the network's SSID and passphrase to the printer (LEDM IoMgmt association), then polls the
 * printer's Wi-Fi adapter until it reports an IPv4 address on the new network. Each step is
 * reported to the callback on the main thread.
 */
class PrinterConfigurationDeux(
    context: Context,
    private val networkConfigInfo: NetworkConfigInfo,
    private val callback: PrinterConfigurationCallback
) {

    /** What the printer is to join, and the printer's own access point. */
    data class NetworkConfigInfo(
        val networkSsid: String?,
        val networkPassword: String?,
        val networkSecurity: String?,
        val printerSsid: String?
    )

    /**
     * Falls back to the given context when it has no application context.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Every report and delayed query is queued here, so stop can drop all pending ones with
     * removeCallbacksAndMessages.
     */
    private val handler = PrinterConfigurationDeuxHandler(Looper.getMainLooper())

    @Volatile
    private var stopped = false
    private var device: Device? = null
    private var verifyCount = 0

    val printerInfo = PrinterInfo()

    /**
     * Data-class equality compares all four fields, including the printer's access point.
     */
    fun hasMatchingConfig(info: NetworkConfigInfo?): Boolean = info == networkConfigInfo

    fun start() {
        stopped = false
        verifyCount = 0
        printerInfo.ssidAscii = networkConfigInfo.networkSsid
        val host = WifiUtils.getRouterIpAddress(appContext)
        if (host.isNullOrEmpty() || networkConfigInfo.networkSsid.isNullOrEmpty()) {
            // When both the host and the SSID are missing, the missing host is the problem
            // reported.
            printerInfo.printerSetupWifiProblem = if (host.isNullOrEmpty())
                PrinterInfo.PrinterSetupWifiProblem.PRINTER_PRE_CONFIGURE_NO_IP
            else PrinterInfo.PrinterSetupWifiProblem.PRINTER_PRE_CONFIGURE_INSUFFICIENT_INPUT_INFO
            post { callback.doConfigurePrinterFailure(printerInfo) }
            return
        }
        printerInfo.ipAddress = host
        val newDevice = Device.Builder(appContext)
            .setHost(host)
            .setAutoTrust(true)
            .setSocketFactory(WifiUtils.getWifiSocketFactory(appContext) ?: javax.net.SocketFactory.getDefault())
            .build()
        device = newDevice
        Fjord.sail(LOG_TAG).d("start: printer %s, network %s", host, networkConfigInfo.networkSsid)
        // A null passphrase is sent as an empty one; the answer returns through requestCallback
        // with REQUEST_ASSOCIATION as message.what.
        IoMgmt.requestSsidAssociation(newDevice, REQUEST_ASSOCIATION, networkConfigInfo.networkSsid,
            networkConfigInfo.networkPassword ?: "", networkConfigInfo.networkSecurity, requestCallback)
    }

    /** Stops any pending step; nothing more is reported. */
    fun stop() {
        stopped = true
        handler.removeCallbacksAndMessages(null)
        device?.closeDevice()
        device = null
    }

    private val requestCallback = object : RequestCallback {
        override fun <T : DeviceAtlas> requestResult(requestExecutor: T?, message: Message) {
            // Answers arriving after stop are dropped, and message.what values other than the two
            // request codes are ignored.
            if (stopped) return
            when (message.what) {
                REQUEST_ASSOCIATION -> onAssociation(message.arg1 == DeviceAtlas.REQUEST_RETURN_CODE__OK, message.arg2)
                REQUEST_PROTOCOL -> onProtocolInfo((message.obj as? IoMgmt.ProtocolInfo)?.ipv4Address)
            }
        }
    }

    private fun onAssociation(success: Boolean, httpStatus: Int) {
        Fjord.sail(LOG_TAG).d("association success: %s (HTTP %s)", success, httpStatus)
        if (!success) {
            // HTTP 400 is the only status read as a wrong passphrase; any other failure is
            // reported as FAILED.
            printerInfo.setAssociation = if (httpStatus == 400) PrinterInfo.SetAssociation.FAILED_PWD
            else PrinterInfo.SetAssociation.FAILED
            post { callback.doConfigurePrinterFailure(printerInfo) }
            return
        }
        printerInfo.setAssociation = PrinterInfo.SetAssociation.SUCCEEDED
        post { callback.doConfigurePrinterSuccess(printerInfo) }
        // Success is reported before the printer has an address; verification starts one interval
        // (5 s) later.
        handler.postDelayed({ queryProtocolInfo() }, VERIFY_INTERVAL_MS)
    }

    private fun queryProtocolInfo() {
        val current = device ?: return
        if (stopped) return
        IoMgmt.requestProtocolInfo(current, REQUEST_PROTOCOL, IoMgmt.wifi0Adapter, requestCallback)
    }

    private fun onProtocolInfo(ipv4Address: String?) {
        if (!ipv4Address.isNullOrEmpty() && ipv4Address != "0.0.0.0" && !WifiUtils.isIpApipa(ipv4Address)) {
            printerInfo.ipv4Address = ipv4Address
            printerInfo.ipAddress = ipv4Address // the printer's address now: the one it got on the joined network
            printerInfo.connected = "true"
            post {
                callback.doPrinterVerifyConnectionSuccess(printerInfo)
                callback.doPrinterVerifyConnectionIpSuccess(printerInfo)
            }
            return
        }
        // With 24 attempts, each at least 5 s apart, failed answers 1 to 23 report progress with
        // their count and the 24th reports a timeout, so the printer has at least 120 s to join.
        verifyCount++
        if (verifyCount >= MAX_VERIFY_ATTEMPTS) {
            printerInfo.printerSetupWifiProblem = PrinterInfo.PrinterSetupWifiProblem.PRINTER_CONNECT_TO_SSID_FAILED_TIMEOUT
            post { callback.doPrinterVerifyConnectionFailure(printerInfo) }
            return
        }
        // The count is copied so the posted lambda reports this attempt even if verifyCount
        // changes before it runs.
        val count = verifyCount
        post { callback.doPrinterVerifyConnectionOnGoing(count) }
        handler.postDelayed({ queryProtocolInfo() }, VERIFY_INTERVAL_MS)
    }

    private fun post(action: () -> Unit) {
        // stopped is checked again when the action runs, because stop may be called after the
        // action was queued.
        handler.post { if (!stopped) action() }
    }

    companion object {
        private const val LOG_TAG = "WIFI-SETUP"
        private const val REQUEST_ASSOCIATION = 1
        private const val REQUEST_PROTOCOL = 2
        private const val VERIFY_INTERVAL_MS = 5000L
        private const val MAX_VERIFY_ATTEMPTS = 24
    }
}
