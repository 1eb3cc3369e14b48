package com.gallanor.functioncore

import android.content.pm.PackageInfo
import com.mi.print.host.Finger
import android.view.View
import cn.norvavio.sdk.activity.SdkProxyActivity
import com.gallanor.comres.entity.FunctionType
import launch.IntentLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Print from cloud documents (job 50): the Document tab's button opens the document SDK's file
 * picker, which asks the document app on the phone to choose a file.
 */
@RunWith(RobolectricTestRunner::class)
class CloudDocumentPickTest {
    @Test
    fun cloudDocumentsButtonOpensTheSdkPicker() {
        PrintApp.start()
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "cn.norvavio.moffice_eng" })
        val hub = PrintApp.hub(FunctionType.DOCUMENT)
        while (shadowOf(hub).nextStartedActivityForResult != null) {
            // the screens started on the way here
        }
        Finger.tap(hub.findViewById<View>(R.id.btn_wps))
        PrintApp.waitFor { shadowOf(hub).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(hub).nextStartedActivityForResult.intent
        assertEquals(SdkProxyActivity::class.java.name, picker.component!!.className)

        val proxy = Robolectric.buildActivity(SdkProxyActivity::class.java, picker).setup().get()
        val toDocumentApp = shadowOf(proxy).nextStartedActivityForResult.intent
        assertEquals(IntentLauncher.ACTION_SELECT_FILE, toDocumentApp.action)
        assertEquals("cn.norvavio.moffice_eng", toDocumentApp.`package`)
    }
}
