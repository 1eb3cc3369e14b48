/*
 * ARouter provider contract for camera scanning and cropping. Three methods open screens, taking a
 * Context, a function-type code, or crop parameters. Results return through three nullable
 * function properties the caller assigns: the print result, the crop result (path, points,
 * rotation) and a back-home request. Any of them may be left unset.
 */
package com.gallanor.common_config.service.component

import android.content.Context
import android.graphics.Point
import com.alibaba.android.arouter.facade.template.IProvider
import com.gallanor.comres.entity.CropTransformEntity
import com.gallanor.comres.entity.result.DocModuleResultEntity

interface CameraScanService: IProvider {
    /**
     * 打开拍照扫描.
     */
    fun openCameraScan(context: Context)

    /**
     * 打开拍照扫描.
     * @param funcType 功能模块类型
     */
    fun openFunctionCamera(context: Context, funcType: Int)
    /**
     * 打开裁剪页面.
     * @param entity 裁剪参数
     */
    fun openTrim(context: Context, entity: CropTransformEntity)

    /**
     * 打印返回.
     */
    var printResponse: ((DocModuleResultEntity) -> Unit)?

    /**
     * 裁剪返回.
     */
    var trimResponse: ((path: String, defaultPoints: Array<Point>, rotate: Int) -> Unit)?

    /**
     * 返回首页.
     */
    var backHomeResponse: ((context: Context) -> Unit)?
}
