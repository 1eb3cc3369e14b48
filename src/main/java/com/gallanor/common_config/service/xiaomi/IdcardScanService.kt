/*
 * Provider contract that opens an identity card scan for a printer host, taking an integer id type
 * and launch mode. Printing and returning home are reported through nullable callbacks that
 * receive a Context, not an Activity.
 */
package com.gallanor.common_config.service.xiaomi

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface IdcardScanService : IProvider {

    /**
     * host 打印机IP地址
     * idType  证件类型，当为2/3/4的时候，是证件类型，其他情况，无证件类型
     *         1.中国居民二代身份证
     *         2.中华人民共和国港澳居住证
     *         3.中华人民共和国台湾省居住证
     *         4.中华人民共和国香港身份证
     *         5.中华人民共和国全外居住证
     *         6.中国居民临时身份证
     * iotType --启动方式
     */
    fun openIdScanScan(context: Context, host: String, idType: Int, iotType: Int)

    /**
     * 点击打印的回调
     */
    var printResponse: ((model: DocModuleResultEntity) -> Unit)?

    /**
     * 返回首页
     */
    var backHomeResponse: ((oldAWC: Context) -> Unit)?

}
