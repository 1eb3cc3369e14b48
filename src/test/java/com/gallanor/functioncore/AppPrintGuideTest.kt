/*
 * Opens the function hub on its Document tab, taps the WeChat button and checks the intent the
 * application was asked to start: the web screen, with a URL extra ending in the guide's path and
 * query.
 */
package com.gallanor.functioncore

import android.view.View
import com.mi.print.host.Finger
import com.gallanor.comres.entity.FunctionType
import com.gallanor.mibase.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Print from other apps (job 49): the Document tab's WeChat button opens the how-to guide for WeChat in the web screen. */
@RunWith(RobolectricTestRunner::class)
class AppPrintGuideTest {
    @Test
    fun wechatButtonOpensItsPrintGuide() {
        PrintApp.start()
        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        Finger.tap(hub.findViewById<View>(R.id.btn_wechat))

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Peeking waits without consuming, so the intent stays queued for the next line to take.
        PrintApp.waitFor { app.peekNextStartedActivity() != null }
        val guide = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, guide.component?.className)
        val url = guide.getStringExtra("intent_key_web_url")!!
        // The URL is the failure message, so a mismatch shows it.
        assertTrue(url, url.endsWith("doc_print.html?platform=miprint&tab=wx"))
    }
}
