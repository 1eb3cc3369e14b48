package com.gallanor.common_config.service.component

import com.alibaba.android.arouter.facade.template.IProvider
import java.util.ArrayList

/**
 * @功能：小帆助学入口
 */
interface OrionService : IProvider {
    /**
     * 小帆助学首页
     */
    fun openOrionHome()

    /**
     * 试卷我的收藏夹入口
     */
    fun openExamPaperMyFolder()

    /**
     * 打开试卷的我的收藏夹入口
     * @see com.gallanor.comres.type.PrintType
     */
    fun openExamPaperMyFolder(type: Int)

    /**
     * 图片转Office入口(相机)
     *
     * @param type {[com.gallanor.comres.type.PrintType]}
     */
    fun openImg2OfcCamera(type: Int)

    /**
     * 图片转Office入口
     * @param imageList 图片列表
     * @param needCompress 是否需要压缩图片
     * @see com.gallanor.comres.type.PrintType
     */
    fun openImg2OfcEdt(imageList : ArrayList<String>, needCompress : Boolean, type : Int)

    /**
     * 图片转OFC预览
     * @param sourceUrl 图片资源
     * @param downloadUrl 下载资源
     * @see com.gallanor.comres.type.PrintType
     */
    fun openImg2OfcPreview(sourceUrl: String, downloadUrl:String, type : Int)

    /**
     * 图片转OFC 打印后关闭当前页面
     */
    fun closeAfterPrint(): Boolean

    /**
     * ai备课拍照入口
     */
    fun openPreLessonCamera()

    /**
     * ai备课预览页入口
     */
    fun openPreLessonPreview(path:String)
}
