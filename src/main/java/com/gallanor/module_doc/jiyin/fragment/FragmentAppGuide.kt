/*
 * Shows a paged, step-by-step guide for a third-party app and a button that opens that app. The
 * AppDoc comes from the fragment arguments in initData, and initView then reads it without a null
 * check. initPager feeds one image per step to the ViewPager and forwards page changes to
 * selectStep. initIndicators adds one dot per step and selects step 0. selectStep highlights the
 * matching dot and shows that step's title and text.
 */
package com.gallanor.module_doc.jiyin.fragment

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.gallanor.common_config.base.BaseComponentFragment
import com.gallanor.common_config.toast.GallanorToast
import com.gallanor.foundation.view.clickWithInterval
import com.gallanor.log.LogUtils
import com.gallanor.module_doc.R
import com.gallanor.module_doc.adapter.GuideAdapter
import com.gallanor.module_doc.databinding.DocFragmentGuideJiyinBinding
import com.gallanor.module_doc.entity.AppDoc
import com.gallanor.module_doc.utils.ThirdAppUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * Step-by-step guide for a third-party app, with a button that launches the app.
 */
public class FragmentAppGuide : BaseComponentFragment(
    R.layout.doc_fragment_guide_jiyin, false
) {
	private var appDoc: AppDoc? = null

	private val binding by FragmentViewBinding(DocFragmentGuideJiyinBinding::class.java, this)

	override suspend fun initData() {
		arguments?.let {
			// Callers must put a Parcelable AppDoc under APP_INFO_KEY for the guide to have
			// content.
			appDoc = it.getParcelable(APP_INFO_KEY)
		}
	}

	override suspend fun initView() {
		initPager()
		initIndicators()
		binding.tvBtnOpenThirdParty.text = appDoc!!.bottomButtonText
		binding.tvBtnOpenThirdParty.clickWithInterval {
			// Installation is checked at click time, so an app installed while this screen is open
			// is still found.
			if (ThirdAppUtils.isAppInstalled(requireActivity(), appDoc!!.packageName)) {
				// getLaunchIntentForPackage returns null when the package has no launcher
				// activity; that case is only logged.
				val intent = requireActivity().packageManager.getLaunchIntentForPackage(appDoc!!.packageName)
				if (intent != null) {
					startActivity(intent)
				} else {
					LogUtils.error("没有获取到百度网盘的launcher activity")
				}

			} else {
				GallanorToast.toast(appDoc!!.docUnInstallHint)
			}
		}
	}

	/**
	 * 初始化导航引导viewPager
	 */
	private fun initPager() {
		// Page i shows docSteps[i].drawableId, so a page index equals the step index that
		// selectStep uses.
		val guideAdapter = GuideAdapter(requireActivity(),
			appDoc!!.docSteps.map {
				it.drawableId
			}.toTypedArray()
		)
		binding.vpGuide.adapter = guideAdapter
		binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				position: Int, positionOffset: Float, positionOffsetPixels: Int,
			) {
			}

			override fun onPageSelected(position: Int) {
				selectStep(position)
			}

			override fun onPageScrollStateChanged(state: Int) {}
		})
	}

	/**
	 * 初始化page的指示器
	 */
	private fun initIndicators() {
		// Clearing first keeps a repeated call from stacking duplicate dots.
		binding.llIndicators.removeAllViews()
		appDoc?.let {
			val layoutParams = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			// One dot per step, so there are as many dots as pages; for example, 3 steps give dots
			// 0 to 2.
			for (i in it.docSteps) {
				val iv = ImageView(requireActivity())
				iv.setImageResource(R.drawable.jiyin_common_indicator_selector_1)
				binding.llIndicators.addView(iv, layoutParams)
			}
		}
		// ViewPager does not call onPageSelected for the initial page, so step 0 is shown
		// explicitly.
		selectStep(0)
	}

	private fun selectStep(step: Int) {
		for (i in 0 until binding.llIndicators.childCount) {
			val iv = binding.llIndicators.getChildAt(i)
			// The selector drawable switches its look on isSelected, so only the dot at index step
			// is highlighted.
			iv.isSelected = step == i
		}

		appDoc?.run {
			// step indexes docSteps directly, so it must be between 0 and docSteps.size - 1.
			binding.tvStepTitle.text = docSteps[step].title
			binding.tvStepDesc.text = docSteps[step].content
		}

	}

	companion object {
		const val APP_INFO_KEY = "appInfo"
	}
}
