/*
 * Shows the correction result for a photographed question on top of the captured image and keeps
 * the two aligned while the user pans and zooms. initUIAndData gets the entity from the subclass,
 * binds the views, then wires the gesture binder to the result view. For non-sample data it also
 * asks the presenter for the image, the analysis and the tabs, whose callbacks (loadImageFinished,
 * loadAnalyzeSuccess) feed the result view. The binder's scale and scroll offset and
 * mContentView's translationY are shared by the gesture callbacks, closeScroll and smoothScrollTo.
 * Subclasses supply the layout, the data, the sample flag, the bottom buttons and what taking
 * another photo does.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.SensorsHelper
import com.garrora.monkey.lib_sdk.common.ui.activity.BaseActivity
import com.garrora.monkey.lib_sdk.module.correction.customview.CorrectionResultView
import com.garrora.monkey.lib_sdk.module.correction.customview.gesture.GestureViewBinder
import com.garrora.monkey.lib_sdk.module.correction.customview.gesture.OnGestureTouchListener
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyzeEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity
import com.garrora.monkey.lib_sdk.module.correction.entity.SimilarEntity
import com.garrora.monkey.lib_sdk.module.correction.ui.presenter.RecognitionResultPresenter
import com.garrora.monkey.lib_sdk.module.correction.view.CorrectionCardView
import com.garrora.monkey.lib_sdk.module.correction.view.RecognitionResultView
import com.garrora.monkey.lib_sdk.utils.DeviceUtil
import com.garrora.monkey.lib_sdk.utils.FileUtils
import com.garrora.monkey.lib_sdk.utils.ImageUtil
import java.util.HashMap

/**
 * @function 拍题结果相关逻辑处理
 */
internal abstract class BaseTakePhotoResultActivity : BaseActivity<RecognitionResultPresenter>(), RecognitionResultView, CorrectionCardView {

    private var mCenterView: RelativeLayout? = null
    private var mContentView: FrameLayout? = null
    /**
     * The one scroll animation in progress: smoothScrollTo ignores new requests while it is
     * started, and onDestroy cancels it.
     */
    private var animation: ObjectAnimator? = null
    var mImageView: ImageView? = null
    private var gestureViewBinder: GestureViewBinder? = null
    var ivOneMore: View? = null
    private var ivBackView: View? = null
    /**
     * Set once from getData in initUIAndData; if it is null, initialisation stops before any view
     * is bound.
     */
    var mData: CorrectionEntity? = null
    var mCorrectionResultView: CorrectionResultView? = null

    /**
     * Subtracted from centre positions in closeScroll for sample data; initUIAndData resets it to
     * 0.
     */
    var titleBarHeight = 0f


    abstract fun actionTakePhoto()

    abstract fun getLayout(): Int
    override fun setLayoutId(): Int {
        return getLayout()
    }

    abstract fun isSample(): Boolean

    abstract fun getData(): CorrectionEntity?

    abstract fun shareSuccessAddCoin(addCoin: Int)

    /**
     * Must run before addEvent, because the binder and listeners capture these views; clicks go
     * through this activity to onNoDoubleClick.
     */
    open fun findView() {
        mCorrectionResultView = findViewById(R.id.result_view) as CorrectionResultView?
        mImageView = findViewById(R.id.iv_bg_image) as ImageView?
        ivOneMore = findViewById(R.id.iv_one_more)
        mCenterView = findViewById(R.id.center_view) as RelativeLayout?
        mContentView = findViewById(R.id.share_image_content) as FrameLayout?
        ivBackView = findViewById(R.id.ivTitleBack)
        ivOneMore?.setOnClickListener(this)
        ivBackView?.setOnClickListener(this)
    }

    open fun addEvent() {
        gestureViewBinder = GestureViewBinder.bind(this, mCenterView, mContentView, mImageView,
                object : OnGestureTouchListener {
                    // Passes every gesture's scale and translation to the result view so its marks
                    // follow the zoomed and moved image.
                    override fun onTouch(x: Float, y: Float, scale: Float, translationX: Float, translationY: Float, centerX: Float, centerY: Float) {
                        mCorrectionResultView?.onResultViewTouch(scale, translationX, translationY, centerX, centerY, x, y)
                    }

                    override fun isMaxTranslation(result: Boolean) {
                    }
                })?.apply {
            setFullGroup(true)
            setResultView(mCorrectionResultView)
        }
        mCorrectionResultView?.setShowCenterListener(object : CorrectionResultView.OnShowCenterListener {
            override fun onPageSelected() {
                // On a page change the zoom is reset to 1, but only when the user has zoomed in.
                if ((gestureViewBinder?.scale ?: 1f) > 1f)
                    gestureViewBinder?.scale = 1f
            }

            override fun onHide() {
                // Hiding resets both the zoom and the vertical scroll offset the listener tracks.
                gestureViewBinder?.scale = 1f
                gestureViewBinder?.scrollGestureListener?.translateY = 0
            }

            override fun showCenter(centerY: Int) {
                if ((gestureViewBinder?.scale ?: 1f) > 1f)
                    gestureViewBinder?.scale = 1f
                // Animates the content up by centerY and stores -centerY in the scroll listener,
                // so later drags continue from the animated position rather than jumping back.
                smoothScrollTo(mContentView, centerY)
                gestureViewBinder?.scrollGestureListener?.translateY = -centerY
            }

            override fun changeQuestionCountTitle(count: Int) {

            }

            override fun closeScroll(centerY: Int) {
                // Visual bottom of the content after scaling about its centre: the layout bottom
                // plus the current translation plus half the extra height. For example, bottom
                // 1000, translation -200, height 1000, scale 1.5 gives 800 + 250 = 1050. Needs
                // mContentView to be set by findView; without a binder the scale counts as 1.
                var contentBottom = (mContentView!!.bottom + mContentView!!.translationY) + mContentView!!.height * ((gestureViewBinder?.scale ?: 1f) - 1) / 2
                // If the content's bottom already reaches the screen height, nothing is moved.
                if (contentBottom >= DeviceUtil.getScreenH(mContext)) {
                    return
                }
                // For sample data the title bar height is taken off, so the centre is measured in
                // the content's own coordinates.
                val showCenterY = (if (isSample()) centerY - titleBarHeight.toInt() else centerY).toFloat()

                // Shifts the content down by the gap so its bottom reaches the centre; for example
                // bottom 1050 and centre 1200 add 150 to translationY.
                if (showCenterY > contentBottom) {
                    mContentView!!.translationY = mContentView!!.translationY + (showCenterY - contentBottom)
                }
            }

            override fun changeQuestionToServer(question_detail: String?, mark: Int, trace_id: String?) {
            }


        })
        gestureViewBinder?.setOnScaleListener {

        }
    }

    override fun initUIAndData(bundle: Bundle?) {
        // Forces an opaque black navigation bar.
        if (window != null) window.navigationBarColor = 0xff000000.toInt()
        mData = getData()
        if (mData == null) {
            showErrorToast("数据不存在")
            return
        }
        titleBarHeight = 0f
        findView()
        addEvent()
        // Sample data skips loading the image, the analysis and the tabs; only the bottom buttons
        // are built.
        if (!isSample()) {
            mPresenter.loadImage(this, mData?.localPath)
            mPresenter.getAnalyze(mData)
            mPresenter.initTab(mData, findViewById(R.id.rlTabLayout))
        }
        initChildBottomButton()
    }

    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            // Opens a new photo capture, then closes this result screen.
            R.id.iv_one_more -> {
                SensorsHelper.onCommonEvent("copr_AnotherClick")
                actionTakePhoto()
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The result view is released, and the scroll animation stopped, before the base class
        // tears down.
        mCorrectionResultView?.onDestroy()
        animation?.cancel()
        super.onDestroy()
    }

    override fun createPresenter(): RecognitionResultPresenter {
        return RecognitionResultPresenter()
    }

    override fun loadImageFinished(bitmap: Bitmap?) {
        val rotationAngle = mData?.rotation_angle
        // Only a 180° angle is applied to the bitmap; any other value leaves the bitmap as is but
        // is still passed on as the angle.
        val bitmapR = if (rotationAngle != null && rotationAngle == 180) ImageUtil.rotate(bitmap, 180, false) else bitmap
        mImageView?.setImageBitmap(bitmapR)
        // Image size falls back to 1 when the entity is absent and to the bitmap's own size when
        // the entity records 0.
        var width = mData?.imgWidth ?: 1
        var height = mData?.imgHeight ?: 1
        if (bitmap != null && (width == 0 || height == 0)) {
            width = bitmap.width
            height = bitmap.height
        }
        mCorrectionResultView?.setViewPx(width, height)
        // Posted so measurement happens after layout, when the shown size of the image is known.
        mImageView?.post {
            val realImgShowSize: IntArray = FileUtils.getRealImgShowSize(mImageView)
            // An empty or zero displayed size is treated as a broken picture: a toast is shown and
            // the screen closes.
            if (realImgShowSize.isEmpty() || realImgShowSize[0] == 0 || realImgShowSize[1] == 0) {
                showToast(R.string.monkey_sdk_correction_picture_broken)
                finish()
            } else {
                mCorrectionResultView?.setViewOriginalPoint(realImgShowSize)
                mCorrectionResultView?.setDataResult(mData?.questionImgs, mData?.imgUrl, bitmapR, rotationAngle?.toInt() ?: 0, mData)
            }
        }
    }

    override fun loadAnalyzeSuccess(dataAnalyze: HashMap<String, AnalyzeEntity>?) {
        mCorrectionResultView?.setAnalyzeList(dataAnalyze)
    }

    private fun loadSimilarSuccess(dataAnalyze: HashMap<String, SimilarEntity>?) {
        mCorrectionResultView?.setSimilarList(dataAnalyze)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * 初始化底部按钮布局
     */
    abstract fun initChildBottomButton()

    override fun onRestart() {
        super.onRestart()
        // Coming back to the screen rebuilds the bottom buttons, except for sample data.
        if (!isSample()) {
            initChildBottomButton()
        }
    }

    /**
     * 滚动到指定位置[destinyY]
     */
    fun smoothScrollTo(view: View?, destinyY: Int, time: Long = 200L) {
        // While an earlier animation is started the call is dropped; otherwise translationY
        // animates to -destinyY, e.g. 300 gives -300 over 200 ms.
        if (animation != null && animation?.isStarted == true) return
        animation = ObjectAnimator.ofFloat(view, "translationY", -destinyY * 1f)
        animation?.duration = time
        animation?.start()
    }
}
