/*
 * Drives a print-preview screen. attachView creates the API client and calls initPdf, which reads
 * the Bundle's "type" and sends it down one of three loaders. Each loader finds a PDF URL, plus an
 * optional answer URL, and passes it to showPdfFromUrl, which shows a cached file named by the
 * URL's MD5 or downloads it first. Type "2" first fetches a unit list and selects a unit, and
 * selectExerciseUnit can switch units later. The URL, file and id fields hold the latest load and
 * are read when checkPrintPdf and printPdf send URLs to the view and log analytics events.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import com.garrora.monkey.lib_sdk.SensorsHelper
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager
import com.garrora.monkey.lib_sdk.common.entity.EmptyEntity
import com.garrora.monkey.lib_sdk.common.entity.ResultEntity
import com.garrora.monkey.lib_sdk.common.presenter.BasePresenter
import com.garrora.monkey.lib_sdk.common.retrofit.callback.HttpCallback
import com.garrora.monkey.lib_sdk.module.correction.api.CorrectionServiceNewApi
import com.garrora.monkey.lib_sdk.module.correction.entity.ExerciseInfoEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.PaperInfoEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.PdfUrlEntity
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity
import com.garrora.monkey.lib_sdk.utils.AppUtils
import com.garrora.monkey.lib_sdk.utils.FileDownLoader
import com.garrora.monkey.lib_sdk.utils.FileUtils
import com.garrora.monkey.lib_sdk.utils.Logger
import com.garrora.monkey.lib_sdk.utils.MD5Util
import com.garrora.monkey.lib_sdk.utils.NetworkUtil
import java.io.File

/**
 * When srcData is null, initPdf only shows loading and printPdf does nothing.
 */
class PrintPresenter(private var srcData: Bundle?) : BasePresenter<PrintView>() {

    /**
     * 文件类型 1=口算 2=试卷 3=文件
     */
    private var mType: String? = null

    /**
     * Set only after getExerciseInfo or getPaperInfo returns a pdf_url, so it stays null for type
     * "1"; printPdf sends no count for that type.
     */
    private var mJyyId: String? = null

    /**
     * Id of the unit picked in selectExerciseUnit; null until a unit list has loaded and one is
     * selected.
     */
    private var mSelectExerciseUnitId: Int? = null

    private var mExerciseUnitList: List<ExerciseUnitEntity>? = null

    private var correctionServiceNewApi: CorrectionServiceNewApi? = null

    /**
     * FileID sent with analytics events: lesson_id for type "1", jyy_id for type "3", and the
     * selected unit's jyy_id for type "2".
     */
    private var sa_file_id: String? = null

    /**
     * Download source and first print attachment, set by showPdfFromUrl.
     */
    private var mPDFUrl: String? = null

    /**
     * May be null; printPdf with printAnswer true then passes a list whose second entry is null.
     */
    private var mAnswerPdfUrl: String? = null

    /**
     * Local cache file for mPDFUrl, replaced on each showPdfFromUrl; downloadPdfFile compares
     * against it to drop a finished download that is no longer current.
     */
    private var mPDFFile: File? = null

    /**
     * Fetches the unit list for one grade, material version and term, then selects the first unit,
     * which starts that unit's PDF load.
     */
    private fun initExercisePdf(gradeId: String, materialVersionId: String, termId: String) {
        correctionServiceNewApi?.getExerciseUnitList(
            gradeId, materialVersionId, termId,
            object : HttpCallback<ArrayList<ExerciseUnitEntity>> {
                override fun onSuccess(result: ResultEntity<java.util.ArrayList<ExerciseUnitEntity>>?) {
                    // A null or empty list selects no unit and shows the error state.
                    if (result != null && result.data != null && result.data.isNotEmpty()) {
                        mExerciseUnitList = result.data
                        // get(0) cannot fail here because the list was checked to be non-empty.
                        selectExerciseUnit(
                            mExerciseUnitList?.get(0)!!.id
                        )
                    } else {
                        view?.toError()
                    }
                }

                override fun onError(msg: String?, code: Int, trace_id: String?) {
                    view?.toError()
                }
            })
    }

    private fun loadQuizPdfUrl(lessonId: String, nums: String) {
        correctionServiceNewApi?.getQuizPdfUrl(
            lessonId, nums, object : HttpCallback<PdfUrlEntity> {
                override fun onSuccess(result: ResultEntity<PdfUrlEntity>?) {
                    // When pdf_url is null, the error state is shown.
                    // answer_pdf_url may be null and is passed on as is.
                    if (result != null && result.data != null && result.data.pdf_url != null) {
                        showPdfFromUrl(
                            result.data.pdf_url,
                            result.data.answer_pdf_url
                        )
                    } else {
                        view?.toError()
                    }
                }

                override fun onError(msg: String?, code: Int, trace_id: String?) {
                    view?.toError()
                }
            })
    }

    /**
     * Entry point for the print button. Type "1" always prints without the answer PDF, whatever
     * printAnswer is. Other types print only when isXiaoMiVip is true; otherwise a dialog opens
     * whose OK opens the VIP page and whose cancel does nothing. Example: type "3", not VIP,
     * printAnswer true gives the dialog and no print.
     */
    fun checkPrintPdf(printAnswer: Boolean) {
        val map = ArrayMap<String, Any>()
        map["FileID"] = sa_file_id
        // equals on a null or unknown mType returns false, so the map is sent with no "filetype"
        // key.
        when {
            mType.equals("1") -> {
                map["filetype"] = "arithmetic"
            }
            mType.equals("2") -> {
                map["filetype"] = "paperset"
            }
            mType.equals("3") -> {
                map["filetype"] = "paper"
            }
        }
        SensorsHelper.onCommonEvent("copr_PrintButtonClick", map)
        if (mType.equals("1")) {//口算
            printPdf(false)
        } else {
            if (isXiaoMiVip) {
                printPdf(printAnswer)
            } else {
                //没有小米会员
                SensorsHelper.onCommonEvent("copr_NotVIPAlertShow")
                view?.showDialog("请开通会员", {
                    SensorsHelper.onCommonEvent("copr_TobeVIPClick")
                    view.turnToOpenVipPage()
                }, {})
            }
        }
    }

    val currentExerciseUnitId: Int?
        get() = mSelectExerciseUnitId

    val exerciseUnits: List<ExerciseUnitEntity>?
        get() = mExerciseUnitList

    /**
     * Linear search by id; returns null when there is no list, no selection, or the id is not in
     * the list.
     */
    fun getCurrentExerciseUnit(): ExerciseUnitEntity? {
        if (mExerciseUnitList != null && mSelectExerciseUnitId != null) {
            if (mExerciseUnitList != null)
                for (unit in mExerciseUnitList!!) {
                    if (unit.id == mSelectExerciseUnitId) {
                        return unit
                    }
                }
        }
        return null
    }

    val saFileId: String?
        get() = sa_file_id

    val type: String?
        get() = mType

    /**
     * Without network it shows the error state and never shows loading. A null or unknown type
     * leaves the view in loading. Each type reads its own Bundle keys with !!, so a missing key
     * throws; type "1" needs lesson_id and num.
     */
    fun initPdf() {
        if (!NetworkUtil.isNetAvailable()) {
            view?.toError()
            return
        }
        view?.toLoading()
        if (srcData != null) {
            mType = srcData?.getString("type")
            if (mType != null) {
                when (mType) {
                    "1" -> {//口算
                        view?.setTitle("天天口算")
                        view?.setUiType(1)
                        val lessonId = srcData?.getString("lesson_id")
                        val nums = srcData?.getString("num")
                        val grade = srcData?.getString("grade")
                        val subject = srcData?.getString("subject")
                        // A missing grade or subject appears in the text as "null".
                        view?.setSubject("$grade | $subject")
                        // The load is asynchronous, so sa_file_id and the page-show event are set
                        // before the URL arrives.
                        loadQuizPdfUrl(lessonId!!, nums!!)
                        sa_file_id = lessonId
                        val map = ArrayMap<String, Any>()
                        map["FileID"] = sa_file_id
                        map["filetype"] = "arithmetic"
                        SensorsHelper.onCommonEvent("copr_PrintPageShow", map)
                    }
                    "2" -> {//试卷（书本）
                        view?.setUiType(2)
                        val materialVersionId = srcData?.getString("material_version_id")
                        val gradeId = srcData?.getString("grade_id")
                        val termId = srcData?.getString("term_id")
                        val grade = srcData?.getString("grade")
                        val subject = srcData?.getString("subject")
                        view?.setSubject("$grade | $subject | 含答案")
                        // sa_file_id and the page-show event for this type are set later, in
                        // selectExerciseUnit.
                        initExercisePdf(gradeId!!, materialVersionId!!, termId!!)
                    }
                    "3" -> {//文件
                        view?.setUiType(3)
                        val jyyId = srcData?.getString("jyy_id")
                        val title = srcData?.getString("title")
                        val grade = srcData?.getString("grade")
                        val subject = srcData?.getString("subject")
                        val downloadNum = srcData?.getString("download_num")
                        view?.setTitle("文件预览")
                        view?.setSubject("$grade | $subject | 含答案")
                        view?.setUseCount(downloadNum + "人做过")
                        loadPaperPdf(jyyId!!)
                        sa_file_id = jyyId
                        val map = ArrayMap<String, Any>()
                        map["FileID"] = sa_file_id
                        map["filetype"] = "paper"
                        SensorsHelper.onCommonEvent("copr_PrintPageShow", map)
                    }
                }
            }
        }
    }

    /**
     * Read from the manager singleton on every access, not cached.
     */
    val isXiaoMiVip: Boolean
        get() = TMOPhotoCorrectionManager.getInstance().isXiaoMiVip

    /**
     * Does no VIP check of its own; only checkPrintPdf gates on it.
     */
    fun printPdf(printAnswer: Boolean) {
        if (srcData != null) {
            val map = ArrayMap<String, Any>()
            map["FileID"] = sa_file_id
            when {
                mType.equals("1") -> {
                    map["filetype"] = "arithmetic"
                }
                mType.equals("2") -> {
                    map["filetype"] = "paperset"
                }
                mType.equals("3") -> {
                    map["filetype"] = "paper"
                }
            }
            SensorsHelper.onCommonEvent("copr_PrintPassClick", map)
            if (printAnswer) {
                view?.attachmentPrinting(
                    arrayListOf(
                        mPDFUrl,
                        mAnswerPdfUrl
                    )
                )

            } else {
                view?.attachmentPrinting(arrayListOf(mPDFUrl))

            }
            // 属于哪种类型
            var printType = ""
            // Reads the type again from srcData, not from mType. Type "2" reports as "2", type "3"
            // as "1", and type "1" stays empty, so no count update is sent. The result and any
            // error are ignored.
            when (srcData!!.getString("type")) {
                "2" -> {
                    printType = "2"
                }
                "3" -> {
                    printType = "1"
                }
            }
            if (!TextUtils.isEmpty(printType)) {
                correctionServiceNewApi?.updatePrintNum(
                    printType,
                    mJyyId,
                    object : HttpCallback<EmptyEntity> {
                        override fun onSuccess(result: ResultEntity<EmptyEntity>?) {
                        }

                        override fun onError(msg: String?, code: Int, trace_id: String?) {
                        }
                    })
            }
        }
    }

    // 选择试卷下有习题单元
    fun selectExerciseUnit(id: Int) {
        // Needs mExerciseUnitList to be loaded, or the !! throws. Every unit is set checked or
        // unchecked against id, so ids [5, 7] with id 7 leave only 7 checked.
        for (unit in mExerciseUnitList!!) {
            unit.isChecked = (unit.id == id)
        }
        mSelectExerciseUnitId = id
        val unit = getCurrentExerciseUnit()
        // If id is not in the list, unit is null and this throws after the flags and
        // mSelectExerciseUnitId have already changed.
        view?.setUseCount(unit!!.download_num.toString() + "人做过")
        // Asynchronous, so showUnitInfo and setTitle below run before the PDF arrives.
        loadExercisePdf(unit!!.jyy_id)
        sa_file_id = unit.jyy_id
        val map = ArrayMap<String, Any>()
        map["FileID"] = sa_file_id
        map["filetype"] = "paperset"
        SensorsHelper.onCommonEvent("copr_PrintPageShow", map)
        view?.showUnitInfo(mExerciseUnitList)
        view?.setTitle("文件预览")
    }

    // 文件预览pdf url加载过之后走这里
    fun showPdfFromUrl(pdfUrl: String, answerPdfUrl: String?) {
        mPDFUrl = pdfUrl
        mAnswerPdfUrl = answerPdfUrl
        // The cache name depends only on the URL, so the same URL reuses a file downloaded earlier
        // and a new URL gets a new file.
        val fileName = MD5Util.getMD5Code(pdfUrl)
        mPDFFile = File(FileUtils.getPdfPath(fileName))
        if (mPDFFile!!.exists()) {
            view?.showPdfFromPath(mPDFFile!!.path)
        } else {
            downloadPdfFile(mPDFUrl!!)
        }
    }

    override fun attachView(view: PrintView) {
        // The view is attached before initPdf runs, because initPdf and the callbacks report
        // through it. Each attach creates a new API client and reloads.
        super.attachView(view)
        correctionServiceNewApi = CorrectionServiceNewApi(tag)
        initPdf()
    }

    // 本地文件不存在时执行下载
    private fun downloadPdfFile(url: String) {
        // The source URL and target path come from mPDFUrl and mPDFFile, not from url. completed()
        // shows the file captured here, and only while it is still mPDFFile, so showPdfFromUrl
        // must set both fields first.
        val file = mPDFFile
        FileDownLoader.getInstance().start(
            AppUtils.getContext(), mPDFUrl, mPDFFile?.path,
            object : FileDownLoader.IDownloadListener {
                override fun start() {
                }

                override fun progress(soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(e: Exception) {
                    Logger.e("FileDownLoader:" + e.message)
                    // Any download failure, even for a URL that is no longer current, shows the
                    // error state.
                    view?.toError()
                }

                override fun completed() {
                    if (file != null && file == mPDFFile) {
                        view?.showPdfFromPath(file.path)
                    }
                }
            })
    }

    private fun loadExercisePdf(jyyId: String) {
        correctionServiceNewApi?.getExerciseInfo(
            jyyId, object : HttpCallback<ExerciseInfoEntity> {
                override fun onSuccess(result: ResultEntity<ExerciseInfoEntity>?) {
                    if (result != null && result.data != null && result.data.pdf_url != null) {
                        // mJyyId changes only on success, so a failed load keeps the previous id
                        // for printPdf.
                        mJyyId = jyyId
                        showPdfFromUrl(result.data.pdf_url, result.data.answer_pdf_url)
                    } else {
                        view?.toError()
                    }
                }

                override fun onError(msg: String?, code: Int, trace_id: String?) {
                    view?.toError()
                }
            })
    }

    private fun loadPaperPdf(jyyId: String) {
        correctionServiceNewApi?.getPaperInfo(
            jyyId, object : HttpCallback<PaperInfoEntity> {
                override fun onSuccess(result: ResultEntity<PaperInfoEntity>?) {
                    if (result != null && result.data != null && result.data.pdf_url != null) {
                        // Same flow as loadExercisePdf but through getPaperInfo; used for type
                        // "3".
                        mJyyId = jyyId
                        showPdfFromUrl(result.data.pdf_url, result.data.answer_pdf_url)
                    } else {
                        view?.toError()
                    }
                }

                override fun onError(msg: String?, code: Int, trace_id: String?) {
                    view?.toError()
                }
            })
    }

}
