/*
 * Draws a cover image as a 3D book: a thin strip cut from the cover is rotated in perspective into
 * a left side face, and the whole cover is drawn to its right with a border and a shaded spine
 * band. onDraw rebuilds every piece from the current drawable on each pass. When isSupportNm is
 * true, naMiSupportBitmap is first stamped onto the cover's top-left corner. setSupportFreeBitmap
 * swaps that icon for one loaded from a URL and sets the flag.
 */
package diyi.book.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalrorix.util.Utils

import diyi.book.R
import diyi.book.helper.scaleBitmap

class BookCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val camera = Camera()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowColor = "#4d000000".toColorInt()

    private val drawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private lateinit var bitmap: Bitmap
    /**
     * Fractions of the drawn width: at 300 px the side strip is 18 px, and the spine band starts
     * 6.6 px in and is 4.5 px wide.
     */
    private var sideWidth = 0f
    private val sideWidthRatio = 0.06f
    private var leftWidth = 0f
    private val leftWidthRatio = 0.022f
    private var foldWidth = 0f
    private val foldWidthRatio = 0.015f
    /**
     * onDraw sets this to 0.2 when the icon is overlaid and nothing resets it, so later draws keep
     * 0.2 even if isSupportNm is cleared.
     */
    private var sideStartPosition = 0.6f
    var isSupportNm:Boolean=false;

    private var naMiSupportBitmap: Bitmap? = null

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        solidPaint.style = Paint.Style.FILL
        solidPaint.color = shadowColor

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = Utils.dpToPx(getContext(), 0.5f) * 1f
        linePaint.color = "#ffe5e5e5".toColorInt()
        naMiSupportBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_nmb_support_3
        ).scaleBitmap(
            Utils.dpToPx(getContext(), 73f),
            Utils.dpToPx(
                getContext(),
                24f
            )
        )
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        canvas?.drawFilter = drawFilter
        drawable?.toBitmap()?.let { resBt ->
            val width = width.coerceAtMost(resBt.width).toFloat()
            leftWidth = width * leftWidthRatio
            foldWidth = width * foldWidthRatio
            bitmap = resBt
            //是否叠加支持免费借图标
            if (isSupportNm){
                val sideBitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
                sideStartPosition=0.2f
                val supportBitmap = naMiSupportBitmap!!
                val paint = Paint()
                paint.color = Color.parseColor("#eeeeee")
                paint.strokeWidth = 1f
                paint.isAntiAlias = true
                //封面与图标叠加到同一张图上
                val combined = Bitmap.createBitmap(
                    sideBitmap2.width,
                    sideBitmap2.height,
                    Bitmap.Config.ARGB_8888
                )
                val combineCanvas = Canvas(combined)
                combineCanvas.drawBitmap(
                    sideBitmap2,
                    null,
                    Rect(0, 0, sideBitmap2.width, sideBitmap2.height),
                    paint
                )
                // The icon keeps its own pixel size inside the cover's pixels, so on screen it
                // scales along with the cover.
                combineCanvas.drawBitmap(
                    supportBitmap,
                    null,
                    Rect(0, 0, supportBitmap.width, supportBitmap.height),
                    paint
                )
                combineCanvas.save()
                combineCanvas.restore()
                bitmap = combined
            }

            //左边平时看不见的区域
            val sideBitmap =
                Bitmap.createBitmap(
                    bitmap, (width * sideStartPosition).toInt(),
                    0, (width * sideWidthRatio).toInt(), bitmap.height
                )
            // The main cover starts at x = sideWidth and is drawn width - sideWidth wide.
            sideWidth = sideBitmap.width.toFloat()
            canvas?.save()
            // Moving the origin to the strip's right edge makes the Y rotation swing the strip
            // about that edge, folding it back to the left of the cover; the vertical translate
            // pair centers the perspective at mid-height.
            canvas?.translate(sideWidth, 0f)
            camera.save()
            camera.rotateY(130f)
            canvas?.translate(0f, sideBitmap.height / 2f)
            camera.applyToCanvas(canvas)
            canvas?.translate(0f, -sideBitmap.height / 2f)
            camera.restore()

            // The strip is stretched to the view height and then darkened by the solidPaint fill
            // so it reads as a side face.
            canvas?.drawBitmap(
                sideBitmap,
                Rect(
                    0,
                    0,
                    sideBitmap.width,
                    sideBitmap.height
                ), Rect(0, 0, sideBitmap.width, height), bitmapPaint
            )
            canvas?.drawRect(0f, 0f, sideBitmap.width.toFloat(), height.toFloat(), solidPaint)
            canvas?.restore()

            //右边
            canvas?.save()
            // This shift holds until the final restore, so the lines and spine band below are
            // offset by sideWidth too; the vertical line therefore lands on the view's right edge.
            canvas?.translate(sideWidth, 0f)
            canvas?.drawBitmap(
                bitmap,
                Rect(
                    0,
                    0,
                    bitmap.width,
                    bitmap.height
                ), Rect(0, 0, (this@BookCoverView.width - sideWidth).toInt(), height), bitmapPaint
            )


            canvas?.save()
            canvas?.restore()

            //外边框
            canvas?.drawLine(0f, 0f, this@BookCoverView.width.toFloat(), 0f, linePaint)
            canvas?.drawLine(
                this@BookCoverView.width - sideWidth,
                0f,
                this@BookCoverView.width - sideWidth,
                height.toFloat(),
                linePaint
            )
            //书脊
            canvas?.drawRect(leftWidth, 0f, leftWidth + foldWidth, height.toFloat(), solidPaint)

            canvas?.restore()

        }
    }


    /**
     * 设置支持免费借图标
     */
    fun setSupportFreeBitmap(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        // A null or empty url returns above, leaving the icon and isSupportNm as they were;
        // otherwise they change only once the load succeeds.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Scaled to the same 73 by 24 dp as the bundled icon; setting the flag and
                    // invalidating makes onDraw stamp it onto the cover.
                    naMiSupportBitmap = resource.scaleBitmap(
                        Utils.dpToPx(context, 73f),
                        Utils.dpToPx(
                            context,
                            24f))
                    isSupportNm=true
                    invalidate()
                }
            })


    }
    /**
     * Puts back the bundled icon as the constructor does, leaving isSupportNm unchanged.
     */
    fun initNamiSuportImg(){
        naMiSupportBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_nmb_support_3
        ).scaleBitmap(
            Utils.dpToPx(getContext(), 73f),
            Utils.dpToPx(
                getContext(),
                24f
            )
        )
    }

}
