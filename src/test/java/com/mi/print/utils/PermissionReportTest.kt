package com.mi.print.utils

import android.Manifest
import android.os.Looper
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.helper.SharedPreferencesHelper
import com.gallanor.htnetwork.signature.SignatureConfigEntity
import com.gallanor.htnetwork.utils.NetWorkApi
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/**
 * A granted permission is reported to the cloud once: the report goes out through the signed HTTP
 * layer, and only a "success" answer marks it as done.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bodies = Collections.synchronizedList(mutableListOf<JSONObject>())
    private var answer = """{"code":0,"message":"ok","result":{"status":"success","permission_token":"t1"}}"""
    private lateinit var server: HttpServer

    @Before
    fun start() {
        FoundationInit().create(app)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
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
    }

    @After
    fun stop() = server.stop(0)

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

    private fun reported() =
        SharedPreferencesHelper("share_preferences_file").get("mic_4_0_4", false) as Boolean

    @Test
    fun aSuccessfulReportIsNotSentAgain() {
        reportMicAndWait(1)
        reportMicAndWait(1)

        assertEquals(1, bodies.size)
        assertEquals("mic", bodies[0].getString("name"))
        assertEquals(35, bodies[0].getInt("type"))
        assertTrue(reported())
    }

    @Test
    fun aRefusedReportIsSentAgainLater() {
        answer = """{"code":0,"message":"ok","result":{"status":"fail"}}"""
        reportMicAndWait(1)
        assertEquals(false, reported())

        answer = """{"code":40001,"message":"denied"}"""
        reportMicAndWait(2)
        assertEquals(2, bodies.size)
        assertEquals(false, reported())
    }
}
