/*
 * Builds a tabbed help screen with one tab and one FragmentAppGuide for each third-party app
 * entry. initData sets up the status and title bars and creates the FragmentHelper. It then builds
 * the AppDoc list from string and image resources and calls setupTabs. setupTabs adds a tab and a
 * fragment per entry, both keyed by the entry's display name, and opens the tab whose package name
 * matches the launch extra. After that, tab selections switch fragments by the same name. helper
 * and apps are lateinit, so both must be assigned before setupTabs runs, which initData's order
 * ensures.
 */
package com.gallanor.module_doc.jiyin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.foundation.helper.FragmentHelper
import com.gallanor.foundation.view.onSingleClick
import com.gallanor.module_doc.R
import com.gallanor.module_doc.databinding.DocActivityCommonlyAppJiyinBinding
import com.gallanor.module_doc.entity.AppDoc
import com.gallanor.module_doc.entity.DocStep
import com.gallanor.module_doc.jiyin.fragment.FragmentAppGuide
import com.gallanor.module_doc.utils.ThirdAppUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ActivityCommonlyApp : BaseComponentActivity(R.layout.doc_activity_commonly_app_jiyin) {

    private val binding: DocActivityCommonlyAppJiyinBinding by ActivityViewBinding(
        DocActivityCommonlyAppJiyinBinding::class.java,
        this
    )

    /**
     * Read from the intent once, on first access. It is null when the activity is started without
     * the extra, in which case no entry matches and tab 0 stays selected.
     */
    private val defaultPackageName by lazy<String?> {
        intent?.getStringExtra(EXTRA_TAB_PACKAGE_NAME)
    }

    private lateinit var helper: FragmentHelper
    private lateinit var apps: List<AppDoc>
    /**
     * Index of the tab shown first. It stays 0 unless setupTabs finds an entry whose packageName
     * equals defaultPackageName; if several match, the last one wins.
     */
    private var selectedIndex = 0

    companion object {
        const val EXTRA_TAB_PACKAGE_NAME = "tab_package_name"

        /**
         * Launch intent carrying the package name whose tab should open first.
         */
        fun createIntent(context: Context, packageName: String): Intent =
            Intent(context, ActivityCommonlyApp::class.java).apply {
                putExtra(EXTRA_TAB_PACKAGE_NAME, packageName)
            }
    }

    private fun setupTabs() {
        // Tabs are added in the same order as apps, so a tab's position is also its index into
        // apps, which the listener below relies on.
        apps.forEachIndexed { index, appDoc ->
            binding.tabCommonApp.newTab().also {
                it.text = appDoc.appName
                binding.tabCommonApp.addTab(it)
            }
            // 手动添加Fragment，默认只显示当前的tab对应的Fragment
            val bundle = Bundle().apply { putParcelable("appInfo", appDoc) }
            // The fragment is registered under appName, the same key that showFragment later uses
            // to pick it.
            helper.addFragment(
                appDoc.appName,
                FragmentAppGuide::class.java,
                bundle
            )
            if (appDoc.packageName == defaultPackageName) {
                selectedIndex = index
            }
        }
        // This runs before the listener is attached, so selecting here does not trigger
        // onTabSelected; selectTab therefore shows the fragment itself.
        selectTab(selectedIndex)
        binding.tabCommonApp.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes apps directly, e.g. position 1 shows the fragment
                // registered under the second entry's name.
                helper.showFragment(apps[tab.position].appName)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * pos is either 0 or an index taken from forEachIndexed over apps, and apps has five entries,
     * so apps[pos] stays in range.
     */
    private fun selectTab(pos: Int) {
        binding.tabCommonApp.getTabAt(pos)?.select()
        helper.showFragment(apps[pos].appName)
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        initStatusBar(
            R.color.white,
            true,
            R.color.white,
            true
        )
        binding.titleBar.titleBarTitle.text = getString(R.string.common_app_doc)
        binding.titleBar.titleBarReturn.onSingleClick {
            finish()
        }
        // Must come before setupTabs, which adds fragments through helper into the fragment_layout
        // container.
        helper = FragmentHelper.setup(this, R.id.fragment_layout)
        // WeChat and QQ share the same step texts
        val tencentSteps = getString(R.string.common_doc_tencent_step).split("\n")
        // Each step pairs a guide image, a title formatted with its step number 1 to 3, and the
        // matching line of text.
        val wechatGuideSteps = listOf(
            DocStep(
                R.mipmap.img_wechat_guide_01_jiyin,
                getString(R.string.common_doc_step_format, 1),
                tencentSteps[0]
            ),
            DocStep(
                R.mipmap.img_wechat_guide_02_jiyin,
                getString(R.string.common_doc_step_format, 2),
                tencentSteps[1]
            ),
            DocStep(
                R.mipmap.img_wechat_guide_03_jiyin,
                getString(R.string.common_doc_step_format, 3),
                tencentSteps[2]
            ),
        )
        // The first argument is the display name, which setupTabs also uses as tab text and
        // fragment key; docUnInstallHint formats the not-installed message with that same name.
        val wechat = AppDoc(
            getString(R.string.scan_file_source_Wechat),
            packageName = ThirdAppUtils.wechatPackageName,
            docSteps = wechatGuideSteps.toMutableList(),
            bottomButtonText = getString(R.string.btn_turn_to_wechat),
            docUnInstallHint = getString(
                R.string.common_doc_app_no_install,
                getString(R.string.scan_file_source_Wechat)
            )
        )

        // Uses the same three text lines as the wechat steps, paired with different images.
        val qqGuideSteps = listOf(
            DocStep(
                R.mipmap.img_qq_guide_01_jiyin,
                getString(R.string.common_doc_step_format, 1),
                tencentSteps[0]
            ),
            DocStep(
                R.mipmap.img_qq_guide_02_jiyin,
                getString(R.string.common_doc_step_format, 2),
                tencentSteps[1]
            ),
            DocStep(
                R.mipmap.img_qq_guide_03_jiyin,
                getString(R.string.common_doc_step_format, 3),
                tencentSteps[2]
            ),
        )
        val qq = AppDoc(
            getString(R.string.doc_qq_title),
            packageName = ThirdAppUtils.qqPackageName,
            docSteps = qqGuideSteps.toMutableList(),
            bottomButtonText = getString(R.string.btn_turn_to_qq),
            docUnInstallHint = getString(
                R.string.common_doc_app_no_install,
                getString(R.string.doc_qq_title)
            )
        )
        // Same pattern with its own resource, which also needs at least three lines.
        val dingTalkSteps = getString(R.string.common_doc_dingtalk_step).split("\n")
        val dingDingGuideSteps = listOf(
            DocStep(
                R.mipmap.img_dingtalk_guide_01_jiyin,
                getString(R.string.common_doc_step_format, 1),
                dingTalkSteps[0]
            ),
            DocStep(
                R.mipmap.img_dingtalk_guide_02_jiyin,
                getString(R.string.common_doc_step_format, 2),
                dingTalkSteps[1]
            ),
            DocStep(
                R.mipmap.img_dingtalk_guide_03_jiyin,
                getString(R.string.common_doc_step_format, 3),
                dingTalkSteps[2]
            ),
        )
        val dingDing = AppDoc(
            getString(R.string.scan_file_source_Dingding),
            packageName = ThirdAppUtils.dingTalkPackageName,
            docSteps = dingDingGuideSteps.toMutableList(),
            bottomButtonText = getString(R.string.btn_turn_to_ding),
            docUnInstallHint = getString(
                R.string.common_doc_app_no_install,
                getString(
                    R.string.scan_file_source_Dingding
                )
            )
        )

        // Needs at least three lines, as wpsSteps[2] is read below.
        val wpsSteps = getString(R.string.common_doc_wps_step).split("\n")
        val wpsGuideSteps = listOf(
            DocStep(
                R.mipmap.img_wps_guide_01_jiyin,
                getString(R.string.common_doc_step_format, 1),
                wpsSteps[0]
            ),
            DocStep(
                R.mipmap.img_wps_guide_02_jiyin, getString(R.string.common_doc_step_format, 2),
                wpsSteps[1]
            ),
            DocStep(
                R.mipmap.img_wps_guide_03_jiyin, getString(R.string.common_doc_step_format, 3),
                wpsSteps[2]
            ),
        )
        val wps = AppDoc(
            getString(R.string.wps),
            packageName = ThirdAppUtils.wpsPackageName,
            docSteps = wpsGuideSteps.toMutableList(),
            bottomButtonText = getString(R.string.btn_turn_to_wps),
            docUnInstallHint = getString(R.string.common_doc_app_no_install, getString(R.string.wps))
        )

        // This guide has only two steps, so the resource needs just two lines.
        val baiduSteps = getString(
            R.string.common_doc_baidu_step
        ).split("\n")
        val baiduGuideSteps = listOf(
            DocStep(
                R.mipmap.img_baidu_guide_01_jiyin,
                getString(R.string.common_doc_step_format, 1),
                baiduSteps[0]
            ),
            DocStep(
                R.mipmap.img_baidu_guide_02_jiyin, getString(
                    R.string.common_doc_step_format, 2
                ),
                baiduSteps[1]
            ),
        )

        val baiduCloud = AppDoc(
            getString(R.string.button_files_baidu),
            packageName = ThirdAppUtils.baiduNetDiskPackageName,
            docSteps = baiduGuideSteps.toMutableList(),
            bottomButtonText = getString(R.string.btn_turn_to_baidu),
            docUnInstallHint = getString(
                R.string.common_doc_app_no_install,
                getString(
                    R.string.button_files_baidu
                )
            )
        )
        // The list order is the tab order, so wechat is tab 0 and is shown when no entry matches
        // the launch extra.
        apps = listOf(wechat, qq, dingDing, wps, baiduCloud)
        // Runs last, after apps is assigned, because setupTabs reads apps and defaultPackageName.
        setupTabs()
    }
}
