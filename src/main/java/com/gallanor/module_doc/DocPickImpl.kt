/*
 * Implements DocPickService and is registered under the router path "/module_doc/". It passes
 * scan, pick, document-type and launcher-registration calls to the DocController singleton. The
 * one exception is the Orion scan screen, which it starts directly through ActivityStack. The
 * picked-result callback is only stored here, and nothing in this class calls it.
 */
package com.gallanor.module_doc

import android.content.Context

import androidx.activity.result.ActivityResultCaller

import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.DocPickService
import com.gallanor.comres.entity.arguments.DocArgumentsEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity
import com.gallanor.foundation.app.ActivityStack
import com.gallanor.module_doc.common.DocController
import com.gallanor.module_doc.xiaomi.activity.OrionScanDocActivity

@Route(path = "/module_doc/")
class DocPickImpl : DocPickService {
    private var mPickedResponse: ((DocModuleResultEntity) -> Unit)? = null
    /**
     * The context is ignored, so no setup is needed before the other calls.
     */
    override fun init(context: Context?) {
    }

    override fun openScannedDoc(params: DocArgumentsEntity) {
        DocController.getInstance().startScan(params)
    }

    override fun openPhoneDoc(params: DocArgumentsEntity) {
        DocController.getInstance().startPick(params)
    }

    override fun openMyDocumentType() {
        DocController.getInstance().openDocumentType()
    }

    override fun openOrionScan() {
        ActivityStack.startActivity(OrionScanDocActivity::class.java)
    }

    /**
     * The type value is forwarded unchanged to DocController.
     */
    override fun openMyDocumentScanned(type: Int) {
        DocController.getInstance().openMyDocumentScanned(type)

    }

    /**
     * The caller is handed to DocController, which registers its pick launcher on it.
     */
    override fun registerForActivityResult(activityResultCaller: ActivityResultCaller) {
        DocController.getInstance()
            .registerPickLauncher(activityResultCaller)
    }

    override var pickedResponse: ((DocModuleResultEntity) -> Unit)?
        get() = mPickedResponse
        set(pickedResponse) {
            mPickedResponse = pickedResponse
        }

    /**
     * Passes through the Boolean from DocController.returnToDocumentPage() unchanged.
     */
    override fun closeAfterPrint(): Boolean {
       return DocController.getInstance().returnToDocumentPage()
    }

}
