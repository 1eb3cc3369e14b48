/*
 * Web page fragment built on BaseWebMsdkFragment. It supplies its layout, the parent ViewGroup
 * msdkWebParentLayout, a BaseWebPageLogic, and itself as the WebContainerProtocol. It runs with no
 * presenter, and its page start, finish, error and retry callbacks do nothing.
 */
package com.garrora.monkey.lib_sdk.study.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter
import com.garrora.monkey.lib_sdk.common.ui.view.BaseView
import com.garrora.monkey.lib_sdk.common.web.BaseWebMsdkFragment
import com.garrora.monkey.lib_sdk.common.web.logic.BaseWebPageLogic
import com.garrora.monkey.lib_sdk.common.web.protocol.WebContainerProtocol

private const val URL_PARAM = "url"
class WebFragment : BaseWebMsdkFragment<BasePresenter<BaseView>>(), WebContainerProtocol {

    private var webPageLogic: BaseWebPageLogic? = null
    override fun getWebPageLogic(): BaseWebPageLogic {
        // Each call makes a new BaseWebPageLogic and keeps it in webPageLogic, replacing any
        // earlier one.
        webPageLogic = BaseWebPageLogic()
        return webPageLogic!!
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        v?.id
    }
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getWebContainerProtocol(): WebContainerProtocol {
        return this
    }

    override fun getWebParentLayout(): ViewGroup {
        // The cast fails at runtime if the view found under msdkWebParentLayout is not a
        // ViewGroup.
        return findView(R.id.msdkWebParentLayout) as ViewGroup
    }

    override fun initUiAndData() {
        super.initUiAndData()
    }

    override fun layoutId(): Int {
        return R.layout.monkey_sdk_fragment_web
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPageStarted() {
    }

    override fun onRetry() {
    }

    override fun onPageFinished(title: String?) {
    }

    override fun onPageLoadError(errorCode: Int, msg: String?) {
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String): WebFragment =
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(URL_PARAM, url)
                }
            }
    }
}
