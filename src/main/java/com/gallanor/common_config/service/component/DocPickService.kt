/*
 * ARouter provider contract for document picking. It opens phone documents, scanned documents, the
 * my-document type and scanned pages, and the document scan page. A picked result is returned
 * through a nullable callback. closeAfterPrint reports whether the flow closes after printing, and
 * registerForActivityResult takes the caller used for activity results.
 */
package com.gallanor.common_config.service.component

import androidx.activity.result.ActivityResultCaller
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.arguments.DocArgumentsEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface DocPickService : IProvider {

    //打印后是否关闭
    fun closeAfterPrint():Boolean
    /**
     * 打开手机文档过程.
     * @param params
     */
    fun openPhoneDoc(params: DocArgumentsEntity)

    /**
     * 打开扫描文件过程.
     * @param params
     */
    fun openScannedDoc(params: DocArgumentsEntity)

    /**
     * 打开我的文档过程，生成type页面.
     */
    fun openMyDocumentType()

    /**
     * 打开我的文档过程，生成scanned页面.
     */
    fun openMyDocumentScanned(type: Int)

    /**
     * 打开奥利奥文档扫描页面.
     */
    fun openOrionScan()

    /**
     * Assigned by the caller to receive the picked document; may be left null.
     */
    var pickedResponse: ((result: DocModuleResultEntity) -> Unit)?

    fun registerForActivityResult(activityResultCaller: ActivityResultCaller)
}
