/*
 * Result screen for a photo the user has just taken. It reads the CorrectionEntity from the intent
 * extra, reports an analytics event, and shows the one-more button and the tab bar. Back, the
 * title back button and retake all open the photo capture through the router and then finish this
 * screen. is_sample stays false unless something outside sets it, and several card callbacks do
 * nothing here.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.activity

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.SensorsHelper
import com.garrora.monkey.lib_sdk.arouter.CorrectionRouter
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity

/**
 * @function 拍题结果相关逻辑处理
 */
internal class RecognitionResultActivity : BaseTakePhotoResultActivity() {

    private val TAG: String = RecognitionResultActivity::class.java.name
    var correctionEntity: CorrectionEntity? = null
    var is_sample = false

    override fun getLayout(): Int {
        return R.layout.correction_act_recognition_result
    }

    override fun isSample(): Boolean {
        return is_sample
    }

    override fun getData(): CorrectionEntity? {
        // Called once from initUIAndData; the event is sent even when the extra is missing, with
        // null values.
        correctionEntity = intent?.getParcelableExtra("key_class_take_photo_entity")
        val map: ArrayMap<String, Any?> = ArrayMap()
        map["picurl"] = correctionEntity?.imgUrl
        map["traceid"] = correctionEntity?.trace_id
        SensorsHelper.onCommonEvent("copr_MarqueeShow", map)
        return correctionEntity
    }

    override fun initUIAndData(bundle: Bundle?) {
        // Must run first, because super binds ivOneMore and mImageView and may return early when
        // the data is null.
        super.initUIAndData(bundle)
        val rlTabLayout = findViewById<View>(R.id.rlTabLayout)
        ivOneMore?.visibility = View.VISIBLE
        rlTabLayout?.visibility = View.VISIBLE
        mImageView?.setBackgroundColor(resources.getColor(R.color.monkey_sdk_black))
    }

    override fun onBackPressed() {
        // The result view is offered the back press first; when it returns true nothing else
        // happens.
        if (mCorrectionResultView != null && mCorrectionResultView!!.onBackPressed()) return
        actionTakePhoto()
        super.onBackPressed()
    }

    override fun onNoDoubleClick(v: View?) {
        // The base class handles iv_one_more before the cases below.
        super.onNoDoubleClick(v)
        when (v?.id) {
            R.id.ivTitleBack -> {
                goBack()
            }
            R.id.btnShare -> {
                // Sharing here only hides the result view's error view.
                mCorrectionResultView?.hideErrorView()
            }
        }
    }

    override fun initChildBottomButton() {
        // The presenter builds the bottom buttons, using the sample flag to decide which ones.
        mPresenter.initBottomButton(this, is_sample)
    }

    private fun goBack() {
        actionTakePhoto()
        finish()
    }

    override fun actionRetakePhoto() {
        actionTakePhoto()
        finish()
    }

    override fun actionTakePhoto() {
        CorrectionRouter.actionTakePhoto(this)
        // Passing 0 for both animations turns off the transition into the capture screen.
        overridePendingTransition(0, 0)
    }

    override fun shareSuccessAddCoin(addCoin: Int) {
    }

    override fun actionWrongBook() {
    }

    override fun submitClassWorkResult(result: Boolean, msg: String?) {
    }

}
