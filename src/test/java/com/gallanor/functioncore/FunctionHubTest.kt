/*
 * Opens the function hub from the Home tab's Photo tile and checks that only the Photo fragment is
 * visible. It then taps the Document radio button and checks that the button is checked and only
 * the Document fragment is visible.
 */
package com.gallanor.functioncore

import android.os.Looper
import android.widget.RadioButton
import com.gallanor.comres.entity.FunctionType
import com.gallanor.functioncore.fragment.DocumentFragment
import com.gallanor.functioncore.fragment.PhotoFragment
import com.mi.print.host.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's Photo tile opens the function hub on its Photo tab; the Document tab switches over. */
@RunWith(RobolectricTestRunner::class)
class FunctionHubTest {
    @Test
    fun photoTileOpensPhotoTabAndTabsSwitch() {
        PrintApp.start()
        val hub = PrintApp.hub(FunctionType.PHOTO)
        // Idling runs pending fragment transactions, so visibility reflects the opened tab.
        shadowOf(Looper.getMainLooper()).idle()
        fun shown() = hub.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(PhotoFragment::class.java), shown())

        Finger.tap(hub.findViewById<RadioButton>(R.id.document_print))
        // Idling again lets the tab switch run before its result is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hub.findViewById<RadioButton>(R.id.document_print).isChecked)
        assertEquals(listOf(DocumentFragment::class.java), shown())
    }
}
