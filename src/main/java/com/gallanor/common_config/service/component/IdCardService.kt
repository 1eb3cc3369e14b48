/*
 * Declares the ID card print module's entry point, obtained through ARouter; nullable callback
 * properties carry the return-home request and the document to print.
 */
package com.gallanor.common_config.service.component

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.result.DocModuleResultEntity

/**
 * @功能：证件打印入口
 */
interface IdCardService : IProvider {
    fun openIdCard(context: Context)


    /**
     * 返回首页的回调
     */
    var backHomeResponse: ((context: Context) -> Unit)?

    var printResponse: ((DocModuleResultEntity) -> Unit)?
}
