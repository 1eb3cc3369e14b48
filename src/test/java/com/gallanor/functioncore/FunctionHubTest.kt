package com.gallanor.functioncore

import android.os.Looper
import android.widget.RadioButton
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.comres.entity.FunctionType
import com.gallanor.functioncore.activity.FunctionActivity
import com.gallanor.functioncore.fragment.DocumentFragment
import com.gallanor.functioncore.fragment.PhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab's Photo tile opens the function hub on its Photo tab; the Document tab switches over. */
@RunWith(RobolectricTestRunner::class)
class FunctionHubTest {
    @Test
    fun photoTileOpensPhotoTabAndTabsSwitch() {
        val app = PrintApp.start()
        ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", FunctionType.PHOTO).navigation(app)
        PrintApp.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FunctionActivity::class.java.name, intent.component!!.className)
        val hub = Robolectric.buildActivity(FunctionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun shown() = hub.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(PhotoFragment::class.java), shown())

        hub.findViewById<RadioButton>(R.id.document_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hub.findViewById<RadioButton>(R.id.document_print).isChecked)
        assertEquals(listOf(DocumentFragment::class.java), shown())
    }
}
