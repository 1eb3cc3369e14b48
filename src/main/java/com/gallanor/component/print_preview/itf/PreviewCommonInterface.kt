package com.gallanor.component.print_preview.itf

import com.gallanor.comres.entity.DocumentPreviewEntity
import com.gallanor.comres.entity.PrintScale
import com.gallanor.comres.type.PaperSize

/**
 * 封装打印预览的接口类
 */
interface PreviewCommonInterface {
    /**
     * 刷新文件,传图片
     * @param fileList  文件列表
     */
    fun updateImageFile(fileList: List<String>)

    /**
     * 刷新文件,传pdf路径
     * @param filePath
     */
    fun updatePDF(filePath: String)

    /**
     * 设置打印预览事件监听
     */
    fun setPreviewListener(listener: PreviewFragmentListener?)

    /**
     * 设置打印预览数据
     */
    fun setData(documentPreviewEntity: DocumentPreviewEntity)

    /**
     * 刷新预览视图
     */
    fun notifyDataSetChanged()

    /**
     * 预览视图滑动
     */
    fun scrollTo(position: Int)

    /**
     * 取预览页数
     */
    val pageCount: Int

    /**
     * 设置打印方向
     */
    fun setPrintDirection(direction: Int)

    /**
     * 获取打印方向
     */
    val rotate: Int

    /**
     * 设置打印缩放
     */
    fun setPrintScale(printScale: PrintScale)

    /**
     * 设置打印边距
     */
    fun setWithMargin(isMargin: Boolean)

    /**
     * 设置灰度打印
     */
    fun setGray(gray: Boolean)

    /**
     * 设置纸张类型
     */
    fun setPaperType(paperSize: PaperSize)
}
