/*
 * Explanation page for link printing, opened from the link-to-PDF screen's explanation entry. It
 * sets a white status bar, shows the "what is link print" title, and finishes when the back button
 * in the title bar is tapped. It holds no other state or logic.
 */
package com.gallanor.module_doc.jiyin.activity

import android.os.Bundle
import com.drake.statusbar.statusBarColor
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.foundation.getResColor
import com.gallanor.foundation.view.clickWithTrigger
import com.gallanor.module_doc.R
import com.gallanor.module_doc.databinding.ActivityLinkPrintWebBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ActivityLinkPrintWeb : BaseComponentActivity(R.layout.activity_link_print_web) {

    private val viewBinding = ActivityViewBinding(ActivityLinkPrintWebBinding::class.java, this)

    private val binding: ActivityLinkPrintWebBinding by viewBinding

    override suspend fun initData(savedInstanceState: Bundle?) {
        statusBarColor(getResColor(R.color.white))

        val toolbar = binding.toolbar
        toolbar.titleBarReturn.clickWithTrigger { finish() }
        toolbar.titleBarTitle.text = getString(R.string.what_is_link_print)
    }
}
