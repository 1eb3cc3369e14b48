package com.mi.print.init

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.foundation.app.application
import com.umeng.commonsdk.UMConfigure
import cn.norvavio.moffice.sdk.WpsSdk
import cn.norvavio.moffice.sdk.api.common.FileManagerApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app as Android starts it: the Application named by the manifest, then the startup provider
 * running the manifest's initializers. The SDKs wait for the privacy agreement.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        // Each test is a new app process: no initializer has run and no SDK is initialised yet.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        UMConfigure.isInit = false
        core.SdkInitializer.initialized = false
        com.mi.print.host.AppProcess.deviceIdentity()
    }

    private fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.mi.print.androidx-startup")
    }

    @Test
    fun startBeforeAgreementLeavesSdksWaiting() {
        startProviders()

        assertTrue(app is MiPrintApplication)
        assertSame(app, application)
        assertFalse(UMConfigure.isInit)
        assertNull(WpsSdk.getInstance().getApi(FileManagerApi::class.java))
    }

    @Test
    fun startAfterAgreementInitialisesSdks() {
        app.getSharedPreferences("share_preferences_file", Context.MODE_PRIVATE).edit()
            .putBoolean("share_preferences_agree_ht_privacy", true).commit()

        startProviders()

        assertSame(app, application)
        assertTrue(UMConfigure.isInit)
        assertNotNull(WpsSdk.getInstance().getApi(FileManagerApi::class.java))
        ARouter.getInstance() // throws until ARouter.init has run
    }
}
