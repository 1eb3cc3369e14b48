/*
 * Router-registered Orion service that forwards each call, with its arguments unchanged, to the
 * OrionController singleton fetched anew on every call. The two openExamPaperMyFolder overloads
 * reach different controller methods, and only one of them takes a type. init is empty, so no
 * setup call is needed first.
 */
package com.gallanor.orion

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallanor.common_config.service.component.OrionService

@Route(path = "/orion/OrionService")
class OrionImpl : OrionService {
    override fun openOrionHome() {
        OrionController.getInstance().gotoExamPaperHome()
    }

    override fun openExamPaperMyFolder(type: Int) {
        OrionController.getInstance().openExamPaperMyFolderWithId(type)
    }

    /**
     * @param imageList 需要转换扫描件的图片列表
     * @param needCompress 是否需要压缩图片
     */
    override fun openImg2OfcEdt(
        imageList: ArrayList<String>,
        needCompress: Boolean,
        type: Int
    ) {
        // The image list and the compress flag both pass through untouched, because this class
        // never reads them.
        OrionController.getInstance().startImg2OfcEdit(imageList, needCompress, type)
    }

    override fun openPreLessonPreview(path: String) {
        OrionController.getInstance().startPreLessonPreview(path)
    }


    override fun openImg2OfcPreview(
        sourceUrl:String,
        downloadUrl:String,
        type: Int
    ) {
        OrionController.getInstance().startImg2OfcPreview(sourceUrl,downloadUrl,type)
    }

    override fun openExamPaperMyFolder() {
        OrionController.getInstance().openExamPaperMyFolder()
    }

    override fun closeAfterPrint(): Boolean {
        // The Boolean is the controller's backToEditOrPreview result, returned as is.
        return OrionController.getInstance().backToEditOrPreview()
    }

    override fun openImg2OfcCamera(type: Int) {
        OrionController.getInstance().requestCameraForImg2Ofc(type)
    }

    override fun openPreLessonCamera() {
        OrionController.getInstance().requestCameraForPreLesson()
    }

    override fun init(context: Context?) {
    }
}
