/*
 * Shows the phone's documents in four tabs (PDF, Word, Excel and PPT), each backed by a
 * FragmentPhoneDoc page in a ViewPager2. initData shows a loading state, sets up the title bar and
 * the tab strip, then starts DocumentLoader with docListener. The pager is built only after the
 * loader reports completion; on error the loading state is cleared, a toast is shown and no pages
 * are built. Tab taps and page swipes each push their position to the other, so a tab index and a
 * page index must mean the same document type.
 */
package com.gallanor.module_doc.jiyin.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gallanor.common_config.base.BaseComponentActivity
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.foundation.design.bindFragments
import com.gallanor.foundation.view.singleClick
import com.gallanor.module_doc.R
import com.gallanor.module_doc.common.DocumentLoader
import com.gallanor.module_doc.databinding.ActivityPhoneDocumentBinding
import com.gallanor.module_doc.jiyin.fragment.FragmentPhoneDoc
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 手机文档页，按文档类型分Tab展示
 */
class ActivityPhoneDoc: BaseComponentActivity(R.layout.activity_phone_document) {

    companion object {
        fun launch() {
            ActivityStack.startActivity(ActivityPhoneDoc::class.java)
        }
    }

    private val binding: ActivityPhoneDocumentBinding by ActivityViewBinding(ActivityPhoneDocumentBinding::class.java, this)

    /**
     * Created on first use in initData. onCompleted hands off to startInitViewPager, while onError
     * ignores the code and message and only clears the loading state and shows a fixed failure
     * toast.
     */
    private val docListener by lazy {
        object : DocumentLoader.DocLoadListener {
            override fun onCompleted() {
                startInitViewPager()
            }

            override fun onError(code: Int, message: String?) {
                dismissLoading()
                GallanorToast.toast(R.string.doc_toast_load_document_fail)
            }
        }
    }

    /**
     * 初始化tab
     */
    private fun setupTabs() {
        (arrayOf(getString(R.string.button_pdf), getString(R.string.doc_type_word_title),
                getString(R.string.doc_type_excel_title), getString(R.string.doc_type_ppt_title))).forEach {
            // Tabs are added in the order PDF, Word, Excel, PPT. This order must match the
            // fragment list in startInitViewPager, because the two share positions.
            binding.tabPhoneDoc.addTab(binding.tabPhoneDoc.newTab().apply {
                text = it
            })
        }
        // Tapping a tab moves the pager to the same index; reselection and unselection need no
        // action.
        binding.tabPhoneDoc.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.phoneDocVp.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    //初始化文档管理视图
    private fun startInitViewPager(): Job = lifecycleScope.launch(Dispatchers.Main) {
        // Launched on the main dispatcher, so clearing the loading view and setting up the pager
        // run on the main thread whichever thread calls onCompleted.
        dismissLoading()
        binding.phoneDocVp.apply {
            bindFragments(this@ActivityPhoneDoc, listOf(
                FragmentPhoneDoc(DocType.DOCUMENT_PDF, true),
                FragmentPhoneDoc(DocType.DOCUMENT_DOC, true),
                FragmentPhoneDoc(DocType.DOCUMENT_XLS, true),
                FragmentPhoneDoc(DocType.DOCUMENT_PPT, true)
            ))
            // A swipe selects the matching tab, keeping the strip in step with the visible page.
            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectTab(position)
                }
            })
            // Opens on the PDF page at index 0.
            currentItem = 0
        }
    }

    //选中Tab
    private fun selectTab(pos: Int) {
        binding.tabPhoneDoc.getTabAt(pos)?.select()
        binding.phoneDocVp.currentItem = pos
    }

    override suspend fun initData(savedInstanceState: Bundle?) {
        //初始化状态栏
        initStatusBar(
            R.color.white,
            true,
            R.color.white,
            navigationBarDark = true
        )
        showLoading()
        DocumentLoader.getInstance(this).setListener(docListener).load()
        binding.titleBar.titleBarTitle.text = getString(R.string.doc_phone_title)
        //返回按钮
        binding.titleBar.titleBarReturn.singleClick {
            finish()
        }
        //初始化tab
        setupTabs()

    }


}
