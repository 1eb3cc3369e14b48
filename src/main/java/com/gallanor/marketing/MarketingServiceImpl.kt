/*
 * Implements MarketingService and is registered under a router path. It forwards the request,
 * enable, open, reset and clear calls to the singleton returned by MktController.getInstance().
 * The class keeps only the skip callback itself.
 */
package com.gallanor.marketing

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.MarketingService

@Route(path = "/marketing/MarketingService")
class MarketingServiceImpl : MarketingService {
    private var mSkipResponse: (() -> Unit)? = null

    /**
     * init ignores the context, so no setup is needed here before the other calls.
     */
    override fun init(context: Context) {
    }

    override fun requestMkt() {
        MktController.getInstance().requestMktData()
    }

    override fun enable(): Boolean {
        return MktController.getInstance().hasEnableMkt()
    }

    override fun openMkt(activity: Activity?) {
        MktController.getInstance().startMarketing(activity)
    }

    override fun resetAllLoadTag() {
        MktController.getInstance().resetDownloadStatus()
    }

    override fun clear() {
        MktController.getInstance().cleanInvalidFiles()
    }

    /**
     * The callback is only stored here, and nothing in this class calls it.
     */
    override var skipResponse: (() -> Unit)?
        get() = mSkipResponse
        set(skipResponse) {
            mSkipResponse = skipResponse
        }
}
