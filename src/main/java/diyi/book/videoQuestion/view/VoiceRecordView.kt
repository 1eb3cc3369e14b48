/*
 * Shows a microphone image that, when pressed while idle, pulses in scale, fades in the progress
 * paint and signals onPreStart; recording itself starts only when setMaxDurationAndStartRecord is
 * called. Recording state lives in isRecording, progressValue and progressMaxValue. An Rx interval
 * ticks every 100 ms on the main thread, and each tick advances progressValue and redraws a
 * shrinking arc. The last tick or a second press calls stopRecord, which resets that state and
 * signals onFinish.
 */
package diyi.book.videoQuestion.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import android.animation.AnimatorListenerAdapter
import com.brirafen.tools.utils.CommonLogger

import diyi.book.R
import diyi.book.videoQuestion.listener.VoiceRecordListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VoiceRecordView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    companion object {
        /**
         * Milliseconds between countdown ticks, and the divisor that turns maxDuration into
         * progressMaxValue.
         */
        const val PROGRESS_INTERVAL = 100
        /**
         * Canvas angles start at three o'clock and grow clockwise, so -90 puts the arc's start at
         * the top of the circle.
         */
        const val START_ANGLE = -90f
    }

    private var maikefeng: Bitmap? = null
    private var isRecording: Boolean = false
    private var mHandler: Handler? = null
    private var progressPaint: Paint? = null
    private var progressWidth: Float = 0F
    private var progressColor: Int = 0
    /**
     * Ticks counted since the countdown began; onDraw compares it with progressMaxValue.
     */
    private var progressValue: Int  = 0
    private var progressMaxValue: Int  = 0
    private var micRect: RectF = RectF()
    private var progressRectF: RectF = RectF()
    private var mListener: VoiceRecordListener? = null
    private var flowInterval: Disposable? = null

    init {
        //getAttrs
        context.obtainStyledAttributes(attributeSet, R.styleable.VoiceRecordView).apply {
            progressWidth = this.getDimensionPixelOffset(
                R.styleable.VoiceRecordView_record_progress_width,
                context.resources.getDimension(R.dimen.dp_7).toInt()
            ).toFloat()
            progressColor = this.getColor(
                R.styleable.VoiceRecordView_record_progress_color,
                Color.parseColor("#64FFFC")
            )
        }.recycle()

        initPaint()
        initBitmap()
        initListener()
    }

    /**
     * Rasterizes the drawable at its intrinsic size into an ARGB_8888 bitmap, returning null when
     * the resource yields no drawable.
     */
    private fun getBitmapFromDrawable(drawableId: Int): Bitmap? {
        val drawable = ResourcesCompat.getDrawable(resources, drawableId, null) ?: return null
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Plays a 300 ms pulse from 90% to full size. Unless guide is true, it then fades the progress
     * paint from alpha 0 to 255 over 400 ms, calling preStartRecord as that fade starts.
     */
    private fun handleScaleAnim(guide: Boolean = false) {
        val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.9f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.9f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (!guide) {
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            preStartRecord()
                        }
                    })
                    // Maps the animated fraction to an alpha value; for example, 0.5 gives 127.
                    animator.addUpdateListener { progressPaint?.alpha = (it.animatedValue as Float).times(255).toInt() }

                    animator.duration = 400
                    animator.start()
                }
            }
        })
        animatorSet.start()
    }

    private fun initCountdown() {
        // The tick count is progressMaxValue plus one. For example, 60000 ms gives
        // progressMaxValue 600 and 601 ticks, 100 ms apart, starting at once. 1550 ms gives 15,
        // and so 16 ticks.
        flowInterval =
            Observable.intervalRange(0, progressMaxValue + 1L, 0, PROGRESS_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // observeOn puts this on the main thread, where onDraw reads the same counter.
                    progressValue++
                    CommonLogger.commonLogger("VoiceRecordView==${progressValue}")
                    postInvalidate()
                }
                .doOnComplete {
                    CommonLogger.commonLogger("VoiceRecordView==doOnComplete")
                    // Completion after the last tick ends the recording and notifies onFinish.
                    stopRecord()
                }
                .doOnError {
                    CommonLogger.commonLogger("VoiceRecordView==doOnError")
                    stopRecord()
                }
                .subscribe()
    }

    private fun initPaint() {
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                color = progressColor
            }
        progressPaint?.style = Paint.Style.STROKE//需要在Canvas里画弧形，所以要让画笔是线条的形式
        progressPaint?.strokeCap = Paint.Cap.ROUND//绘制圆角
        progressPaint?.strokeWidth = progressWidth
    }

    private fun reset() {
        progressValue = 0
        // Disposing stops further ticks, so a countdown cancelled here never reaches doOnComplete;
        // reset itself never notifies the listener.
        flowInterval?.dispose()
        isRecording = false
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown when the view leaves the window, without sending onFinish.
        reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Tries loading again when initBitmap produced null.
        if (null == maikefeng) {
            maikefeng = getBitmapFromDrawable(R.drawable.video_question_maikefeng)
        }
        // A null source rect stretches the whole bitmap over micRect, the full view, without
        // keeping its aspect ratio.
        maikefeng?.let { canvas.drawBitmap(it, null, micRect, null) }

        if (progressPaint != null && isRecording) {
            // Remaining fraction of a full turn. With progressMaxValue 600 and progressValue 150,
            // angle is 270 and the arc sweeps 270 degrees counterclockwise from the top. After the
            // last tick progressValue is 601, so the angle is negative and nothing is drawn. When
            // progressMaxValue is 0, the float division gives NaN or infinity, and the check below
            // skips the arc as well.
            val angle = 360.0f - progressValue * 1.0f / progressMaxValue * 360
            if (angle >= 0)
                canvas.drawArc(progressRectF, START_ANGLE, -angle, false, progressPaint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // micRect spans the whole measured view.
        micRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

        var padding = context.resources.getDimension(R.dimen.dp_8).toInt()
        // Each side is inset by dp_8 plus the stroke width. For a 200 px view with 16 px padding
        // and a 14 px stroke, the arc box runs from 30 to 170; the stroke is centred on this box.
        progressRectF.set(
            micRect.left + padding.toFloat() + progressWidth,
            micRect.top + padding.toFloat() + progressWidth,
            micRect.right - padding.toFloat() - progressWidth,
            micRect.bottom - padding.toFloat() - progressWidth
        )
    }

    /**
     * 设置录音信息并开始录制音频
     **/
    fun setMaxDurationAndStartRecord(maxDuration: Long) {
        // Disposes any earlier countdown and zeroes progress before the new run.
        reset()
        isRecording = true
        mListener?.onStart()
        // Must be set before initCountdown, because the tick count is fixed when the interval is
        // built.
        progressMaxValue = (maxDuration / PROGRESS_INTERVAL).toInt()
        initCountdown()
    }

    /**
     * Used by a press while recording, by countdown completion and by errors; it always sends
     * onFinish after reset, even when no recording is active.
     */
    fun stopRecord() {
        reset()
        mListener?.onFinish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        this.setOnTouchListener { _, event ->
            when (event.action) {
                // A press while idle only starts the pulse and fade; a press while recording stops
                // the recording at once.
                MotionEvent.ACTION_DOWN -> {
                    if (!isRecording) {
                        handleScaleAnim()
                    } else {
                        stopRecord()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return@setOnTouchListener false
        }
    }

    private fun initBitmap() {
        maikefeng = getBitmapFromDrawable(R.drawable.video_question_maikefeng)
    }

    private fun preStartRecord() {
        mListener?.onPreStart()
    }

    fun setOnRecordListener(listener: VoiceRecordListener) {
        mListener = listener
    }
}
