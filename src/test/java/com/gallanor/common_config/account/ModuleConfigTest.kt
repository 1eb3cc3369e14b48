/*
 * Checks ModuleConfig's stored printer list and the home-device bus. Each test builds the
 * foundation, initialises ModuleConfig for user u1 and clears the stored list and current device,
 * so nothing carries over between tests. Calling init again for the same user stands for the next
 * start.
 */
package com.gallanor.common_config.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.type.AppType
import com.gallanor.foundation.FoundationInit
import com.gallanor.foundation.other.bus.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The user's printers: kept across starts, and the home page told of the current one.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleConfigTest {
    /**
     * RESUMED makes every observer active at once, so bus values reach the lists synchronously.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun start() {
        FoundationInit().create(RuntimeEnvironment.getApplication())
        ModuleConfig.init(AppType.XiaoMi, "u1", null)
        ModuleConfigDevices.set(null)
        ModuleConfigDevices.setCurrent(null)
    }

    /**
     * The device id comes from the mac, which is what the assertions compare.
     */
    private fun printer(mac: String) = MiDeviceEntity(GallanorDevice(mac = mac, model = "gallanor.printer.ginger"))

    @Test
    fun devicesAreKeptAcrossStartsAndOnlyAddedOnce() {
        ModuleConfig.addDevice(printer("AA"))
        ModuleConfig.addDevice(printer("BB"))
        // Adding AA again leaves the list at two entries, in first-added order.
        ModuleConfig.addDevice(printer("AA"))

        ModuleConfig.init(AppType.XiaoMi, "u1", null)

        assertEquals(listOf("AA", "BB"), ModuleConfigDevices.get()!!.map { it.deviceId })
    }

    @Test
    fun removingADeviceMakesTheFirstLeftCurrentAndTellsLaterObservers() {
        ModuleConfig.addDevice(printer("AA"))
        ModuleConfig.addDevice(printer("BB"))
        ModuleConfigDevices.setCurrent(ModuleConfigDevices.get()!![0])
        val early = mutableListOf<MiDeviceEntity?>()
        LiveDataBus.with("REFRESH_HOME_DEVICE").observe(owner, Observer<MiDeviceEntity?> { early.add(it) })

        // Deleting the current device makes BB, the first one left, current and posts it on the
        // bus.
        ModuleConfig.deleteDeivceFromLocal("AA")
        val late = mutableListOf<MiDeviceEntity?>()
        // observeStick replays the last posted value to a late observer, while a plain observe
        // added afterwards gets nothing.
        LiveDataBus.with("REFRESH_HOME_DEVICE").observeStick(owner, Observer<MiDeviceEntity?> { late.add(it) })
        val lateNonSticky = mutableListOf<MiDeviceEntity?>()
        LiveDataBus.with("REFRESH_HOME_DEVICE").observe(owner, Observer<MiDeviceEntity?> { lateNonSticky.add(it) })

        assertEquals("BB", ModuleConfigDevices.current()!!.deviceId)
        assertEquals(listOf("BB"), early.map { it!!.deviceId })
        assertEquals(listOf("BB"), late.map { it!!.deviceId })
        assertEquals(emptyList<MiDeviceEntity?>(), lateNonSticky)

        ModuleConfig.deleteDeivceFromLocal("BB")
        assertNull(ModuleConfigDevices.current())
        // Emptying the list clears the current device and posts null to the still-registered
        // sticky observer.
        assertEquals(null, late.last())
    }
}
