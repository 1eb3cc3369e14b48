/*
 * Hosts the scan screen: it creates two view models scoped to this activity's lifecycle, attaches
 * the scan navigation host when data is initialised, then gives the status bar a dark style and a
 * grey color.
 */
package com.gallanor.scan_printer

import android.os.Bundle
import androidx.activity.viewModels
import com.drake.statusbar.statusBarColor
import com.drake.statusbar.darkMode
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.foundation.getResColor
import com.gallanor.scan_printer.databinding.ScanActivityMainBinding
import com.gallanor.scan_printer.vm.ScanDialogViewModel
import com.gallanor.scan_printer.vm.ScanViewModel
import com.hi.dhl.binding.viewbind.ActivityViewBinding

/**
 * desp: 扫描主页面
 */
class ScanActivity : BaseComponentActivity(R.layout.scan_activity_main) {

    /**
     * The binding is resolved lazily against the layout that the base class inflates.
     */
    private val binding by ActivityViewBinding(ScanActivityMainBinding::class.java, this)

    // 与生命周期一致的 ViewModel 实例
    private val scanViewModel: ScanViewModel by viewModels()
    private val scanDialogViewModel: ScanDialogViewModel by viewModels()

    override suspend fun initData(savedInstanceState: Bundle?) {
        initNavHostFragment(R.id.nav_host_fragment_scan)

        //状态栏适配
        darkMode(
            true
        )
        statusBarColor(getResColor(R.color.common_back_grey))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
