/*
 * Drives the permission report two ways. The first runs the real app against the cloud from
 * HostState: it taps the Home tab's scan twice with the camera granted and counts the reports. The
 * second uses a local HTTP server whose answer each test sets, then counts the request bodies and
 * reads the stored done flag.
 */
package com.mi.print.utils

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.helper.SharedPreferencesHelper
import com.gallanor.htnetwork.signature.SignatureConfigEntity
import com.gallanor.htnetwork.utils.NetWorkApi
import com.mi.print.MainActivity
import com.mi.print.R
import com.mi.print.fragment.DeviceHomePageFragment
import com.mi.print.host.AppHost
import com.mi.print.host.Finger
import com.mi.print.host.HostState
import com.sun.net.httpserver.HttpServer
import cloudapi.PrivacyHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import razerdp.basepopup.BasePopupWindow
import java.net.InetSocketAddress
import java.util.Collections

/**
 * A granted permission is reported to the cloud once: the report goes out through the signed HTTP
 * layer, and only a "success" answer marks it as done.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionReportTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every request body the local server received, in order; it is synchronized because the
     * server's thread adds to it while the test thread reads its size.
     */
    private val bodies = Collections.synchronizedList(mutableListOf<JSONObject>())
    /**
     * Raw text the local server answers with; each test sets it before a report.
     */
    private var answer = ""

    /** A cloud that answers every report with [answer]. */
    private fun withAnsweringCloud(test: () -> Unit) {
        FoundationInit().create(app)
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // base URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                bodies.add(JSONObject(exchange.requestBody.readBytes().decodeToString()))
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        NetWorkApi.initWithDefaultRequest(
            SignatureConfigEntity(
                "http://127.0.0.1:${server.address.port}", "pk", "ps", "uk", "us", "1", "print", "android"
            )
        )
        // The server is stopped even when the test body throws, so it does not keep running after
        // the test.
        try {
            test()
        } finally {
            server.stop(0)
        }
    }

    /**
     * Waits up to 3 s for the body count to reach requests. It then idles the main looper 25 times
     * at 20 ms intervals, about half a second more, before the test reads the flag.
     */
    private fun reportMicAndWait(requests: Int) {
        PermissionReportImpl().reportPermission(app, Manifest.permission.RECORD_AUDIO)
        // The answer arrives on OkHttp's thread and is handed to the main thread.
        val end = System.currentTimeMillis() + 3000
        while (bodies.size < requests && System.currentTimeMillis() < end) Thread.sleep(20)
        repeat(25) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Reads the done flag stored under the permission name plus _4_0_4, which is false when it was
     * never set.
     */
    private fun reported(permission: String) =
        SharedPreferencesHelper("share_preferences_file").get("${permission}_4_0_4", false) as Boolean

    /** The Home tab's menu scan, which asks for the camera (granted), then back to Home. */
    private fun scanFromHome(host: AppHost, main: Activity) {
        Finger.tap(main.findViewById<View>(R.id.more_layout))
        val home = (main as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceHomePageFragment }
        // The menu popup is a private field of the fragment, so it is read by reflection.
        val menu = DeviceHomePageFragment::class.java.getDeclaredField("optionPopup").apply { isAccessible = true }
        Finger.tap((menu.get(home) as BasePopupWindow).contentView.findViewById<View>(R.id.tv_qr_code_sacn))
        host.settle()
        // Finishing the top screen, the one the scan opened, returns to Home for the next call.
        host.top()!!.finish()
        host.settle()
    }

    @Test
    fun aGrantedPermissionIsReportedOnce() {
        HostState.privacyAgreed()
        val cloud = HostState.signedInToCloud()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val host = AppHost()
            val main = host.start(MainActivity::class.java)
            scanFromHome(host, main)
            // A second scan with the permission already granted must not add a report, so the
            // count below stays 1.
            scanFromHome(host, main)

            val reports = cloud.handler(PrivacyHandler::class.java).permissions
            assertEquals(1, reports.size)
            assertEquals(Manifest.permission.CAMERA, reports[0].get("name").asString)
            assertEquals(1, reports[0].get("action").asInt)
            assertEquals(HostState.USER_ID, reports[0].get("user").asString)
            assertTrue(reported(Manifest.permission.CAMERA))
        } finally {
            cloud.stop()
        }
    }

    @Test
    fun aRefusedReportIsSentAgainLater() = withAnsweringCloud {
        answer = """{"code":0,"message":"ok","result":{"status":"fail"}}"""
        reportMicAndWait(1)
        // A success code whose result status is fail does not mark the report as done.
        assertEquals(false, reported("mic"))

        answer = """{"code":40001,"message":"denied"}"""
        // An error code gets the report sent again: the second body shows the retry, and the flag
        // is still not set.
        reportMicAndWait(2)
        assertEquals(2, bodies.size)
        assertEquals(false, reported("mic"))
    }
}
