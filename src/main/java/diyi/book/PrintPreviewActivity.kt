/*
 * Renders workbook pages for print preview and turns them into a PDF that can be shared or handed
 * to print listeners. initData(Bundle) reads the intent extras and decodes the page list. It fills
 * mapBitmap with placeholders and calls addView for the first pages. addView either renders a page
 * whose image file is on disk into an offscreen bitmap, or downloads the page and calls itself
 * again. Positions in dataList, mapBitmap and binding.container refer to the same page, and the
 * count buttons grow or shrink them together. The send buttons write the rendered bitmaps as
 * JPEGs, assemble pdfFile from them, and report energy through setEnergy.
 */
package diyi.book

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.brirafen.common.base.BaseBindingActivity
import com.brirafen.common.bean.SystemPrinterInfo
import com.brirafen.common.dialog.SystemPrinterDialog
import com.brirafen.lib_net.model.CommonBaseModel
import com.quavatec.os.app.baselib.base.DataState
import com.quavatec.os.app.baselib.base.DataStatus
import com.brirafen.tools.extension.DensityUtils
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.utils.CommonLogger
import com.brirafen.tools.utils.FileUtil
import com.brirafen.tools.utils.GsonUtil
import com.brirafen.tools.utils.LOG
import com.jalrorix.util.HashUtils
import com.google.android.material.snackbar.Snackbar
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.pdf.PdfWriter
import com.itextpdf.text.pdf.events.PdfPageEventForwarder
import com.jalrorix.commonlib.model.EnergyInfo
import com.jalrorix.tools.BookGradeUtils
import com.jalrorix.tools.ImageLoader
import com.jalrorix.tools.ImageFitter
import com.jalrorix.tools.StringCheckUtils
import com.jalrorix.util.StorageUtils
import com.jalrorix.util.NetworkUtil
import com.brirafen.tools.utils.getAppScreenWidth
import core.book.helper.DyBoxHelper
import core.book.helper.DyDragHelper
import diyi.book.bean.BookPreViewBean
import diyi.book.bean.DyBookBgStyle
import diyi.book.bean.PagesDTO
import diyi.book.bean.PrintBitmapBean
import diyi.book.controller.DyMagicClickReadController
import diyi.book.databinding.ActivityPrintPreviewBinding
import jalrorix.booksdk.sdk.BookFileManager
import diyi.book.helper.DyComponentEnergyHelper
import diyi.book.helper.ClickReadResourceLoader
import diyi.book.helper.BookPageImageLoader
import diyi.book.preferences.WisdomBookPreferences
import diyi.book.uri.FileUriCompat
import diyi.book.views.DyPrintPreviewComponentClickReadView
import diyi.book.vm.PrintPreviewVm
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import jalrorix.booksdk.ClickSoundPlayer
import jalrorix.booksdk.helper.TabletUtil
import jalrorix.booksdk.view.ClickReadTabView
import jalrorix.sdk.DySdkManager

/**
 * State is filled once by initData(Bundle) and then read by addView, the button listeners and
 * setEnergy, all on the UI thread except the send-file worker thread.
 */
class PrintPreviewActivity : BaseBindingActivity<ActivityPrintPreviewBinding, PrintPreviewVm>() {

  /**
   * Holds one entry for each non-null page in currentDataList. Each entry starts as the launcher
   * icon with loadSuccess false, and addView replaces it by position with the rendered page and
   * loadSuccess true. The send actions read only the first dataList.size entries.
   */
  private var mapBitmap = ArrayList<PrintBitmapBean>(9)

  private var hashMap = HashMap<Int?, Bitmap?>()

  // 确认的默认打印数量
  private var defaultPrintNum = 1

  // 最大打印数量
  private var maxPrintNum = 1

  /**
   * Energy already earned, taken from the "energy" extra; setEnergy subtracts it from energyTotal
   * to get how much can still be granted.
   */
  private var energy = 0

  /**
   * Daily energy maximum, taken from the "energy_total" extra.
   */
  private var energyTotal = 0

  /**
   * When this equals "资料下载", setEnergy posts no energy.
   */
  private var engine_name: String? = null

  /**
   * setEnergy parses this with toInt(), so it must be a numeric string when energy is posted.
   */
  private var pageid: String? = null

  private var sectionId: String? = null

  /**
   * Parsed from the "bookBgStyle" extra. It stays null when that extra is empty or not JSON, and
   * then both theme methods fall back to local drawables.
   */
  private var bookBgStyle: DyBookBgStyle? = null

  /**
   * Holds the pages currently shown, always a prefix of currentDataList. Its size is the shown
   * count and also the index addData reads next.
   */
  private var dataList: MutableList<PagesDTO?>? = arrayListOf()

  /**
   * Placeholder bitmap shared by every mapBitmap entry until its page is rendered.
   */
  private var bitmap: Bitmap? = null

  /**
   * Set true by either send button and returned to the caller as "isStaetPrint" in onBackPressed.
   */
  private var isstartPrint = false

  /**
   * Reused for every answer area while rendering, in source-image pixels.
   */
  private val mAnswerRect = RectF()

  /**
   * Width and height, in source-image pixels, of the QR code rectangle that createCornerMaskInfo
   * places at the bottom right of a page.
   */
  private val codeBar_w = 500

  private val codeBar_h = 50

  /**
   * Scratch path handed to DyBoxHelper.drawBox for style-2 answer boxes.
   */
  private val practicePath = Path()

  /**
   * Canvas of the page being rendered. Each post callback reassigns it, which works because the
   * callbacks run one at a time on the UI thread.
   */
  private var canvass: Canvas? = null

  // 添加标志文件所需参数
  private var printJudge = false
  /**
   * Both sizes are screen pixels. createCornerMaskInfo divides the corner size by the
   * display-to-source width ratio to get source pixels.
   */
  private var cornerMarkWH = 0F//角标宽高
  private var cornerQrCodeWH = 0F//二维码宽高
  /**
   * Drawn into every CORNER_TYPE rectangle when not null.
   */
  private var cornerTargetBitmap: Bitmap? = null
  /**
   * Holds the last statistics badge decoded during rendering.
   */
  private var tongjiBmp: Bitmap? = null

  /**
   * Key for local page files, downloads and energy posts. It comes from the "bookId" extra through
   * toString(), so a missing extra becomes the text "null".
   */
  private lateinit var bookId: String

  // a4的样式
  private var printMode: Int = 1

  private var pdfImgCount = 0

  /**
   * 打印页面的布局参数
   */
  private val param = LinearLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
  )

  /**
   * initData sets this to opaque white fill. It covers answer areas whose style is not 2 and also
   * paints the statistics badges.
   */
  private val answerPaint = Paint()

  /**
   * Fill for style-2 answer boxes, and also the paint passed to DyBoxHelper.drawBox.
   */
  private val answerPaint2 = Paint()

  /**
   * Paths of the JPEGs written for the latest PDF. Its size is returned as printCount and caps the
   * energy in setEnergy.
   */
  private var byteArrayList = ArrayList<String>()
  /**
   * createPdfFilePath creates this as an empty file under the storage pdf folder, named by
   * pdfPath. onDestroy deletes it.
   */
  private var pdfFile: File? = null
  /**
   * The pdf/images folder; onDestroy deletes it recursively with every JPEG written by
   * bitMap2File.
   */
  private var imagesFile: File? = null
  /**
   * Only a file name built in initData, never a full path.
   */
  private var pdfPath: String = ""

  /**
   * Every page from the decoded BookPreViewBean. dataList takes its first entries as the count
   * grows.
   */
  private var currentDataList: MutableList<PagesDTO?>? = arrayListOf()

  /**
   * Reads the extras, builds the PDF name and clamps the starting count. It decodes the pages and
   * finishes when they cannot be parsed, then builds the placeholders and renders the first
   * defaultPrintNum pages. Last, it calls initData() to create the PDF file and wire the buttons.
   */
  override fun initData(savedInstanceState: Bundle?) {
    printMode = intent.getIntExtra("print_mode", 1)
    printJudge = intent.getBooleanExtra("print_judge", false)
    // This bitmap fills every mapBitmap slot until its page finishes rendering.
    bitmap = BitmapFactory.decodeResource(
      resources, R.drawable.ic_launcher
    )
    // Both sizes are converted from dp to screen pixels.
    cornerMarkWH = DensityUtils.dp2px(this, 10F)
    cornerQrCodeWH = DensityUtils.dp2px(this, 25F)

    defaultPrintNum = intent.getIntExtra("num", 1)
    maxPrintNum = intent.getIntExtra("maxNum", 1)
    val unitSecond: String? = intent.getStringExtra("unitSecond")
    pageid = intent.getStringExtra("pageid")
    sectionId = intent.getStringExtra("sectionid")
    engine_name = intent.getStringExtra("engine_name")
    energy = intent.getIntExtra("energy", 0)
    energyTotal = intent.getIntExtra("energy_total", 0)
    val bookName: String? = intent.getStringExtra("bookName")
    val gradeLetter = intent.getStringExtra("gradeLetter")
    // The name is built as book, term and unit, with slashes removed so it stays one path segment.
    // For example, bookName "Math/A" and unitSecond "U/1" give "MathA-<term>-U1.pdf". A
    // gradeLetter that contains a comma adds no term, and an empty unitSecond ends the name in
    // "智能练习.pdf".
    val sb = StringBuilder()
    if (!TextUtils.isEmpty(bookName)) {
      sb.append(bookName?.replace("/", "")).append("-")
    }
    if (gradeLetter != null && !gradeLetter.contains(",")) {
      sb.append(BookGradeUtils.getGradeTerm(gradeLetter)).append("-")
    }
    pdfPath = if (TextUtils.isEmpty(unitSecond)) {
      sb.append("智能练习").append(".pdf").toString()
    } else {
      sb.append(if (unitSecond != null && unitSecond.contains("/")) unitSecond.replace("/", "") else unitSecond).append(".pdf").toString()
    }

    // The starting count never exceeds maxNum. With neither extra present, both are 1.
    if (defaultPrintNum > maxPrintNum) {
      defaultPrintNum = maxPrintNum
    }
    binding?.tvPrintNum?.text = defaultPrintNum.toString()
    // The minus and plus buttons show their disabled images when the count sits at 1 or at the
    // maximum.
    if (defaultPrintNum == 1) {
      binding?.ibReduceNum?.setImageResource(R.drawable.print_btn_minus_disable)
    }
    if (defaultPrintNum == maxPrintNum) {
      binding?.ibAddNum?.setImageResource(R.drawable.print_btn_plus_disable)
    }
    // 打印预览的数据源
    val bookPageStr = intent.getStringExtra("bookpage")
    var bookPage: BookPreViewBean? = null
    // The "bookpage" extra is used only when it is JSON. Otherwise the JSON saved in
    // WisdomBookPreferences is parsed.
    bookPage = if (StringCheckUtils.isJson(bookPageStr)) {
      GsonUtil.changeGsonToBean(bookPageStr, BookPreViewBean::class.java)
    } else {
      GsonUtil.changeGsonToBean(WisdomBookPreferences.bookpage, BookPreViewBean::class.java)
    }
    // With no pages to preview, the activity finishes before any view or file is created.
    if (bookPage == null) {
      finish()
      return
    }
    val strBookBgStyle = intent.getStringExtra("bookBgStyle")
    bookBgStyle = if (StringCheckUtils.isNotEmpty(strBookBgStyle) && StringCheckUtils.isJson(strBookBgStyle)) {
      GsonUtil.changeGsonToBean(strBookBgStyle, DyBookBgStyle::class.java)
    } else {
      null
    }
    // Both theme methods read bookBgStyle, so it must be assigned before these calls.
    setBottomThemeBg()
    setTopThemeBg()
    bookId = intent.getStringExtra("bookId").toString()
    currentDataList = bookPage.dybookPages
    answerPaint.style = Paint.Style.FILL
    answerPaint.flags = Paint.ANTI_ALIAS_FLAG
    answerPaint.color = Color.rgb(255, 255, 255)
    answerPaint2.flags = Paint.ANTI_ALIAS_FLAG
    // Builds one placeholder per non-null page. Each placeholder uses a timestamp as its url and
    // loadSuccess false.
    val currentCount = currentDataList?.size!!
    if (currentCount > 0) {
      for (i in 0 until currentCount) {
        if (currentDataList?.get(i) != null) {
          mapBitmap.add(PrintBitmapBean(bitmap!!, (System.currentTimeMillis()).toString(), false))
        }

      }
    }

    // Each page is appended to dataList before addView, so position i matches its dataList index
    // and mapBitmap slot.
    if (defaultPrintNum > 0) {
      for (i in 0 until defaultPrintNum) {
        currentDataList?.get(i)?.let {
          dataList?.add(it)
          addView(i, it)
        }
      }
    }
    // The empty click listener consumes taps on the progress overlay, so views under it do not
    // react while pages load.
    binding?.progressBarParent?.setOnClickListener {}
    // This is the no-argument overload, not a recursive call.
    initData()
  }
  /**
   * Only a non-null path starts the recommended-printer request, and its result arrives through
   * initObserver.
   */
  fun getPrinterInfo(path:String?){
    when(path){
      null -> {

      }
      else ->{
        viewModel.systemRecommendPrinterVm()
      }
    }

  }

  /**
   * Every state change of the recommended-printer request goes to initObserverHandle.
   */
  override fun initObserver() {
    viewModel.systemRecommendPrinterStateLiveData.observe(this){ stateData ->
      initObserverHandle(stateData)
    }
  }
  /**
   * On SUCCESS with retcode "SUCC", a non-empty printer list opens the printer chooser dialog, and
   * an empty or null list prints through the system directly. Both need a pdfFile path. Any other
   * retcode is ignored, and ERROR shows the message in a Snackbar anchored on btnSendPrint.
   */
  private fun initObserverHandle(it: DataState<*>) {
    when(it.status){
      DataStatus.SUCCESS ->{
        val data: CommonBaseModel<*>? = it.data as CommonBaseModel<*>?
        // 调起系统打印页面
        when(data?.retcode){
          "SUCC" ->{
            val data = data!!.data as List<SystemPrinterInfo>?
            if (data!=null&&data.size>0){
              pdfFile?.path?.let { path ->  SystemPrinterDialog.showSystemPrinter( this,path,"from_smart_exercise",data) }
            }else{
              pdfFile?.path?.let{path -> SystemPrinterDialog.systemPrint(this,path,"from_smart_exercise")}
            }
          }
        }
      }
      DataStatus.ERROR ->{
        Snackbar.make(binding?.btnSendPrint!!,it.error?.message.toString(),Snackbar.LENGTH_LONG).setAction("Action",null).show()
      }
      else -> {}
    }

  }

  /**
   * 添加打印预览页面
   * @param position 具体的第几个页面
   * @param item     页面数据源
   */
  private fun addView(position: Int, item: PagesDTO) {
    // Also ends the download-and-retry chain when the activity closes before a download callback
    // arrives.
    if (isFinishing) {
      return
    }
    // Each page gets its own print_layout. In A4 mode the whole layout, with its note and summary
    // areas, goes into the container; otherwise only the page view is added.
    val view = LayoutInflater.from(this).inflate(R.layout.print_layout, null)!!
    val contentView: ConstraintLayout = view.findViewById(R.id.contentView)
    val noteView = view.findViewById<View>(R.id.noteView)
    val bottomView = view.findViewById<View>(R.id.bottomView)
    val imageView = DyPrintPreviewComponentClickReadView(applicationContext!!)
    imageView.setBookPage(item)
    imageView.setEnableZoom(false) //屏蔽手势缩放功能
    // A page image already on disk is rendered now. Otherwise the else branch downloads it and
    // calls addView again.
    val file = BookFileManager.getInstance().getDetailsFile(bookId, item.imageUrl)

    if (file.exists()) {
      // The bytes are resolved once and then reused for every decode below and for setDecoder.
      val pageImageCache = BookPageImageLoader.resolveImageBytes(item, bookId)
      val resource: Bitmap? = BookPageImageLoader.decodeBitmap(pageImageCache, item, bookId)
      CommonLogger.commonLogger(TAG, "resource:" + (resource == null))
      // When decoding fails, nothing is added to the container for this position.
      if (null == resource) {
        return
      }
      val width = resource.width
      val height = resource.height
      var cornerQrCodeBitmap: Bitmap? = null
      // The corner rectangles are rebuilt in source pixels before the post callback below reads
      // cornerMark_info.
      if(printJudge) {
        createCornerMaskInfo(item, width, height)
        val pageId: String = item.stringPageId
        cornerQrCodeBitmap = createCornerQrCodeImage(pageId)
        cornerQrCodeBitmap?.let {
          imageView.setCornerQrCodeBitmap(it)
        }
      }
      // The A4 box is the screen width minus both page margins wide, and 29.7/21 of that tall. For
      // example, screenwidth 1000 gives a4Height 1414.28 and realHeight 1414.
      if (printMode == 2) {
        val such = 29.7F
        val screenwidth = getAppScreenWidth()-(2*applicationContext.resources.getDimensionPixelSize(R.dimen.print_preview_page_margin))
        val a4Height = such * screenwidth.toFloat() / 21
        val realHeight = a4Height.toInt()
        param.width = screenwidth
        param.height = realHeight
        param.setMargins(0,0,0,30)
        view.layoutParams = param
        val costWidth = width.toFloat()
        val costHeight = height.toFloat()
        // The ratio is the image width over its height, and the three branches below choose how
        // the image sits in the A4 box.
        val html = costWidth/costHeight

        // A tall image fills the full A4 height and takes its width from the ratio, which leaves
        // the note column beside it, and the summary area is hidden. For example, a 600x1200 image
        // has ratio 0.5 and gets 707x1414.
        if (html<=0.57239056F) {
          val targetWidth = (html*a4Height).toInt()
          val targetHeight = realHeight

          val layoutParams = ConstraintLayout.LayoutParams(targetWidth,targetHeight)
          contentView.addView(imageView,layoutParams)
          bottomView.letGone()
        }
        else if(html>=0.8171206F)
        {
          val targetWidth = screenwidth
          val targetHeight = (costHeight/costWidth) * screenwidth.toFloat()

          val layoutParams = ConstraintLayout.LayoutParams(targetWidth,targetHeight.toInt())
          contentView.addView(imageView,layoutParams)
          if(a4Height-targetHeight<DensityUtils.dp2px(this, 27f))
          {
            val bottomLayoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            bottomLayoutParams.height = realHeight
            contentView.layoutParams = bottomLayoutParams
            bottomView.letGone()
          }
          noteView.letGone()
        }
        else
        {
          // Between the two thresholds, the width is a fixed fraction of the box, which leaves
          // room for the note column, and the same 27dp bottom check applies. For example,
          // screenwidth 1000 gives 809.52, and a 700x1000 image then gets height 1156.46.
          val scaledWidth = screenwidth.toFloat() * 0.8095238F
          val targetHeight = (costHeight/costWidth) * scaledWidth

          val layoutParams = ConstraintLayout.LayoutParams(scaledWidth.toInt(),targetHeight.toInt())
          contentView.addView(imageView,layoutParams)
          if(a4Height-targetHeight<DensityUtils.dp2px(this, 27f))
          {
            val bottomLayoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            bottomLayoutParams.height = realHeight
            contentView.layoutParams = bottomLayoutParams
            bottomView.letGone()
          }

        }

      } else {
        // This local param shadows the field. The height keeps the image ratio at the content
        // width, using integer math: width 1000 with an 800x1200 image gives 1000*1200/800 = 1500.
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.width = ViewGroup.LayoutParams.MATCH_PARENT
        param.height = (getAppScreenWidth() - (2 * applicationContext.resources.getDimensionPixelSize(R.dimen.print_preview_page_margin))) * height / width
        param.setMargins(0,0,0,30)
        imageView.layoutParams = param
      }
      // FIT_XY stretches the bitmap to the box sized above, which already follows the image ratio.
      imageView.scaleType = ImageView.ScaleType.FIT_XY
      imageView.setImageBitmap(BookPageImageLoader.decodeBitmap(pageImageCache, item, bookId))
      imageView.setDecoder(pageImageCache)
      // Posting defers rendering until after layout, because the scale math below needs the
      // measured widths of contentView, noteView, bottomView, imageView and the container.
      imageView.post {
        val canvasScale: Float
        val canvasBitmap: Bitmap
        if (printMode == 2) {
          // 以分辨率的原始值为标准,按cost的缩放比例绘制
          canvasScale = width.toFloat() / contentView.width.toFloat()
          // The scale is source pixels per contentView pixel. The canvas covers the whole
          // print_layout in source units, so the note and summary areas get room at the right and
          // bottom. For example, source width 1400 and contentView width 700 give a scale of 2.
          canvasBitmap = Bitmap.createBitmap((view.width.toFloat()/contentView.width.toFloat() * width).toInt(), (view.height.toFloat()/contentView.height.toFloat() * height).toInt(), Bitmap.Config.ARGB_8888)
        } else {
          // Outside A4 mode the canvas matches the source image one to one.
          canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          canvasScale = 1f
        }
        canvass = Canvas(canvasBitmap)
        // The filter adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvass?.drawFilter = PaintFlagsDrawFilter(
          0,
          Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        // The white fill keeps any area outside the page image white instead of transparent.
        canvass?.drawColor(Color.WHITE)
        // The page is drawn at the origin without scaling, so every coordinate below is in source
        // pixels.
        canvass?.drawBitmap(
          BookPageImageLoader.decodeBitmap(pageImageCache, item, bookId),
          Matrix(),
          Paint()
        )

        /** 绘制角标信息  */
        if (printJudge) {
          // CORNER_TYPE rectangles get cornerTargetBitmap, and every other type gets the QR
          // bitmap. Each draw is skipped while its bitmap is null.
          item.cornerMark_info?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
              val cornerMarkInfo = iterator.next()
              //绘制角标图片信息
              if (cornerMarkInfo.type == PagesDTO.CornerMarkInfoBean.CORNER_TYPE) {
                cornerTargetBitmap?.let {
                  canvass?.drawBitmap(it, null, cornerMarkInfo.originalRect, null)
                }
              } else {
                cornerQrCodeBitmap?.let {
                  canvass?.drawBitmap(it, null, cornerMarkInfo.originalRect, null)
                }
              }
            }
          }
        }

        /**
         * 绘制批注
         */
        if (item.answer_info != null) {
          val answerInfo: List<PagesDTO.AnswerInfoBean>? = item.answer_info
          if (answerInfo!!.size > 0) {
            for (bean in item.answer_info) {
              // Only kind 0 areas are drawn. The fractions are scaled to source pixels; for
              // example, width 1000 with answer_left 0.1 and answer_right 0.3 gives left 100 and
              // right 300.
              if (bean.kind == 0) {
                val right: Float
                val bottom: Float
                val left: Float
                val top: Float

                left = width * bean.answer_left
                top = height * bean.answer_top
                right = width * bean.answer_right
                bottom = height * bean.answer_bottom

                mAnswerRect.left = left
                mAnswerRect.top = top
                mAnswerRect.right = right
                mAnswerRect.bottom = bottom
                // Style 2 draws a rounded white box with an outline. Any other style paints a
                // plain white rectangle over the answer.
                if (bean.style == 2) {
                  // 页面在屏幕上的显示宽度与原图宽度之比
                  val viewScale = (if (printMode == 2) contentView.width else binding.container.width).toFloat() / width
                  var padding = mAnswerRect.height() / 2
                  //带背景边框的主观题
                  val dyEditBackgroundColorStr: String? = "#FFFFFF"
                  // By default the corner radius is half the rect height, which gives a pill
                  // shape. When DyDragHelper reports a small box, the radius is 12dp converted to
                  // source pixels; for example, 36px at viewScale 0.5 becomes 72.
                  val isSmallPractice: Boolean = DyDragHelper.limitMaximumHigh(
                    mAnswerRect,
                    viewScale
                  )
                  if (isSmallPractice) {
                    padding = DensityUtils.dp2px(this@PrintPreviewActivity, 12F) / viewScale
                  }
                  answerPaint2.style = Paint.Style.FILL
                  answerPaint2.color = Color.parseColor(dyEditBackgroundColorStr)
                  val rect: RectF = mAnswerRect
                  if (canvass != null) {
                    canvass?.drawRoundRect(rect, padding, padding, answerPaint2)
                  }

                  // The outline uses the first DyDragHelper color over the filled box, with stroke
                  // sizes adjusted by viewScale inside the helper.
                  DyBoxHelper.drawBox(
                    canvass,
                    mAnswerRect,
                    DyDragHelper.colors[0],
                    answerPaint2,
                    practicePath,
                    viewScale
                  )
                } else {
                  // Alpha is reset to fully opaque so the mask completely hides the answer.
                  answerPaint.setAlpha(255)
                  if (canvass != null) {
                    canvass?.drawRect(mAnswerRect, answerPaint)
                  }
                }
              }
            }
          }
        }

        /** 绘制统计示例信息  */
        if (item.preViewControllInfo != null && item.preViewControllInfo.size > 0) {
          // A badge is drawn only when "控制类型" contains "练习统计" but not "二维码" and "样式" is "1".
          // Content "统计正确率" picks print_tongji_bg, and any other content picks the energy
          // background. The badge is fit and centred in the control's rect.
          for (bean in item.preViewControllInfo) {
            val string: String? = bean.control_detail.get("控制类型")
            if (string != null && !string.contains("二维码") && string.contains("练习统计")) {
              if (!TextUtils.isEmpty(bean.control_detail.get("样式")) && TextUtils.equals((bean.control_detail.get("样式")) + "", "1")) {
                val type: Int = if (bean.control_detail.get("内容类型") == "统计正确率") 1 else 2
                tongjiBmp = BitmapFactory.decodeResource(
                  resources, if (type == 1) R.mipmap.print_tongji_bg else R.mipmap.print_jishi_nengliang_bg
                )
                val controlRect = RectF()
                controlRect.top = height * bean.control_top
                controlRect.bottom = height * bean.control_bottom
                controlRect.left = width * bean.control_left
                controlRect.right = width * bean.control_right
                canvass?.drawBitmap(
                  tongjiBmp!!, null, ImageFitter.fitCenter(tongjiBmp, controlRect),
                  answerPaint
                )
              }
            }
          }
        }
        /** 在画布上绘制A4模式时的“笔记”、“总结” */
        if (printMode == 2) {

          // Line width and dash lengths are in dp and scaled by canvasScale, so on the
          // source-pixel canvas they match their on-screen size.
          val borderPaint: Paint = Paint()
          borderPaint.isAntiAlias = true
          borderPaint.color = Color.parseColor("#AAAAAA")
          borderPaint.strokeWidth =  DensityUtils.dp2px(this, 1f) * canvasScale
          borderPaint.style = Paint.Style.STROKE
          borderPaint.pathEffect =  DashPathEffect(floatArrayOf(DensityUtils.dp2px(this, 3f) * canvasScale, DensityUtils.dp2px(this, 3f) * canvasScale),0f);

          // The label size is scaled the same way, and fontHeight is used as the baseline offset
          // of each label.
          val borderStyle = Paint()
          borderStyle.isAntiAlias = true
          borderStyle.color = Color.parseColor("#000000")
          borderStyle.isFakeBoldText = true
          borderStyle.textSize =
           resources.getDimension(R.dimen.dp_9) * canvasScale
          borderStyle.textAlign = Paint.Align.LEFT
          val fontMetrics = borderStyle.fontMetrics
          val fontHeight: Float = fontMetrics.bottom - fontMetrics.top

          // The note divider is vertical at the page image's right edge. Its length maps
          // noteView's height to source pixels through imageView's height; for example, height
          // 1200, noteView 700 and imageView 600 give 1400.
          if(noteView.isVisible) {
            canvass?.drawLine(
              width.toFloat(),
              0f,
              width.toFloat(),
              height.toFloat() * (noteView.height.toFloat()/imageView.height.toFloat()),
              borderPaint
            )

            canvass?.drawText(
              "笔记：",
              width+DensityUtils.dp2px(this, 8f) * canvasScale ,
              fontHeight + DensityUtils.dp2px(this, 10f) * canvasScale,
                     borderStyle
            )
          }

          // The summary divider runs along the bottom edge of the page image. Its length maps
          // bottomView's width to source pixels through imageView's width.
          if(bottomView.isVisible) {
            canvass?.drawLine(
              0f,
              height.toFloat(),
              (bottomView.width.toFloat()/imageView.width.toFloat()) * width.toFloat(),
              height.toFloat(),
              borderPaint
            )
            canvass?.drawText(
              "总结：",
              DensityUtils.dp2px(this@PrintPreviewActivity, 10f) * canvasScale,
              height.toFloat() + fontHeight  + DensityUtils.dp2px(this@PrintPreviewActivity, 10f) * canvasScale ,
             borderStyle
            )
          }
        }
        canvass?.save()
        canvass?.restore()

        // The rendered bitmap replaces this position's placeholder only while that slot exists.
        if (!this.isFinishing && mapBitmap.size>position) {
          if(mapBitmap.size>position) {
             mapBitmap.set(
              position,
              PrintBitmapBean(canvasBitmap, item.imageUrl, true)
            )
          }
        }

        // 是否还有未加载完成的页面
        var mWaitRefreshCount = 0
          // The scan stops at the first shown page still holding a placeholder, so the loading
          // overlay hides only once every shown page has rendered.
          for (k in 0 until dataList!!.size) {
            if (!mapBitmap[k].loadSuccess) {
              mWaitRefreshCount++
              break
            }
          }
        dataList?.size

        if(mWaitRefreshCount != 0) {
          mWaitRefreshCount =  1
        } else {
          mWaitRefreshCount = 0
        }
        if (mWaitRefreshCount==0) {
          binding?.progressBarParent?.visibility = View.GONE
        }
      }
      // An existing child at this position, such as the blank view from the download branch, is
      // replaced. Otherwise the page is appended.
      val childView = binding?.container?.getChildAt(position)
      if (childView == null) {
        if (printMode == 2){
          binding?.container?.addView(view)
        } else {
          binding?.container?.addView(imageView)
        }
      } else {
        binding?.container?.removeViewAt(position)
        if (printMode == 2) {
          binding?.container?.addView(view, position)
        } else {
          binding?.container?.addView(imageView, position)
        }
      }
    } else {
      // A blank view keeps the container position taken while the download runs. The listener
      // ignores the success flag and reruns addView, which checks the file again and replaces the
      // blank view.
      binding?.container?.addView(View(this))
      val client =  NetworkUtil.getOkHttpClient().newBuilder().build()
      val workerClient = ClickReadResourceLoader(this, client)
      val listener = ClickReadResourceLoader.OnProgressListener { success ->
          runOnUiThread { addView(position, item) }
      }
      workerClient.progress = position
      workerClient.listener = listener
      workerClient.addPage(item, bookId)
    }
  }

  // 不生成二维码图片，始终返回 null
  private fun createCornerQrCodeImage(pageId: String): Bitmap? {
    return null
  }

  /**
   * 创建标志文件的信息
   * @param item
   * @param width
   * @param height
   */
  private fun createCornerMaskInfo(item: PagesDTO, width: Int, height: Int) {
    // Rebuilds five rectangles in source pixels: four corner squares and the QR rect. The corner
    // side is cornerMarkWH divided by the display-to-source width ratio; for example, display
    // width 1000 and source width 2000 give 0.5, so 30px becomes 60. The QR rect is codeBar_w by
    // codeBar_h and sits 40dp, counted in screen pixels, in from the right edge.
    item.cornerMark_info.clear()
    val scaleResourceWidthRatio: Float = 1* (getAppScreenWidth()-(2*applicationContext.resources.getDimensionPixelSize(R.dimen.print_preview_page_margin))).toFloat() / width.toFloat()
    "==createCornerMaskInfo==$scaleResourceWidthRatio"
    val trueWidth = cornerMarkWH / scaleResourceWidthRatio
    val trueHeight =trueWidth
    // 左上
   item.cornerMark_info.add(PagesDTO.CornerMarkInfoBean(0F, 0F, trueWidth, trueHeight,
      PagesDTO.CornerMarkInfoBean.CORNER_TYPE).createOriginRect())
    // 右上
    item.cornerMark_info.add(PagesDTO.CornerMarkInfoBean(width - trueWidth,
      0F, width.toFloat(), trueHeight,
      PagesDTO.CornerMarkInfoBean.CORNER_TYPE).createOriginRect())
    // 左下
    item.cornerMark_info.add(PagesDTO.CornerMarkInfoBean(0F, height - trueHeight,
      trueWidth, height.toFloat(), PagesDTO.CornerMarkInfoBean.CORNER_TYPE)
      .createOriginRect())
    // 右下
    item.cornerMark_info.add(PagesDTO.CornerMarkInfoBean(width - trueWidth,
      height - trueHeight,
      width.toFloat(), height.toFloat(), PagesDTO.CornerMarkInfoBean.CORNER_TYPE)
      .createOriginRect())
    // 二维码
    item.cornerMark_info.add( PagesDTO.CornerMarkInfoBean(
        width - codeBar_w -  DensityUtils.dp2px(this, 40F),
        height.toFloat() - codeBar_h,
        width.toFloat()- DensityUtils.dp2px(this, 40F),
        height.toFloat(),
        PagesDTO.CornerMarkInfoBean.QRCODE_TYPE).createOriginRect())

  }

  /**
   * createPdf
   */
   private fun createPdf(pdfPath : String,imagePathList :List<String>) {
    // Each image gets its own A4 page, scaled to fit within 20pt side margins and 10pt top and
    // bottom margins, then centred. For example, an image of 1190x1684 fits a 555x822 box as
    // 555x785.4 at x 20, y 28.3. Exceptions are only logged, so the caller continues even with an
    // incomplete file.
    try {
      LOG.e(TAG+" createPdf-------->",  "start pdfPath ")
      //Document 对象代表一个 pdf 文档。
      val document = Document()
      //创建 PdfWrite 输出流，将文件输出到指定路径。
      val writer = PdfWriter.getInstance(document, FileOutputStream(pdfPath))
      //自定义模板
      val period = PageBackgroundEvent()
      // PageBackgroundEvent is added next to any event already set on the writer, through a
      // PdfPageEventForwarder when there is one.
      if (writer.pageEvent == null) {
        writer.pageEvent = period
      } else if (writer.pageEvent is PdfPageEventForwarder) {
        val group = writer.pageEvent as PdfPageEventForwarder?
        group!!.addPageEvent(period)
      } else {
        val group = PdfPageEventForwarder()
        group.addPageEvent(writer.pageEvent)
        group.addPageEvent(period)
        writer.pageEvent = group
      }
      //打开文档
      document.open()

        //循环读取每一张图片插入到PDF中
        (0 until imagePathList.size).forEach() { i ->
          document.newPage()
          val img = Image.getInstance(imagePathList[i])
          //定义图片尺寸
          img.scaleToFit((PageSize.A4.width - 40), (PageSize.A4.height - 20))
          //定义图片位置
          img.setAbsolutePosition(((PageSize.A4.width - img.scaledWidth) / 2), ((PageSize.A4.height - img.scaledHeight) / 2))
          //向Document对象中添加图片对象
          document.add(img)
          LOG.e(TAG+" createPdf-------->",  "for pdfPath + $i")
        }
      //关闭 Document 对象
      LOG.e(TAG+" createPdf-------->",  "close pdfPath")
      // Closing the document writes the remaining content and closes the output stream.
      document.close()
    } catch (e: Exception) {
      LOG.e(TAG+" createPdf-------->", e.toString())
    }
    LOG.e(TAG+" createPdf-------->",  "end pdfPath ")
  }


  /**
   * mkdir creates one level only, so the storage root must already exist. The PDF is created empty
   * here and filled later by createPdf. A createNewFile failure throws out to initData().
   */
  private fun createPdfFilePath() {
    val selectValue =  StorageUtils.getStorageSelectValue(this)
    val fileDir =  File(selectValue+File.separator+"pdf")
    if (!fileDir.exists()){
      fileDir.mkdir()
    }
    val fileImageDir =  File(selectValue+File.separator+"pdf"+File.separator+"images")
    if (!fileImageDir.exists()){
      fileImageDir.mkdir()
    }


    val pdfFileTemp = File( "${fileDir}${File.separator}${pdfPath}")
    if (!pdfFileTemp.exists()) pdfFileTemp.createNewFile()
    pdfFile = pdfFileTemp
    imagesFile = fileImageDir
  }

  /**
   * 主要是为了将bitmap 变成图片存储
   */
   fun bitMap2File(bitmap: Bitmap, pos: String?): File? {
   // The file is named by the md5 of pos, or by a timestamp when pos is empty. A file that already
   // exists is returned unchanged, so the same url reuses its earlier JPEG. Write errors are
   // swallowed and the path is still returned.
   val  selectValue =  StorageUtils.getStorageSelectValue(this)
    var bitmap = bitmap
    LOG.e(TAG + " bitMap2File-------->", "start ")
    val fileName =
        if (pos!=null&&!pos.isEmpty()) HashUtils.md5(pos) + ".jpg"
        else (System.currentTimeMillis()).toString() + ".jpg"
    var out: FileOutputStream? = null
    val fileTemp = File(selectValue+File.separator+"pdf"+File.separator+"images", fileName)
    val pathImage =  fileTemp.absolutePath
    LOG.e(TAG + " bitMap2File-------->", "  ${fileTemp.absolutePath}")
    LOG.e(TAG + " bitMap2File-------->", "orig  width ${bitmap.width}  high ${bitmap.height}")
    if (fileTemp.exists()) {
      return fileTemp
    }
    try {
      out = FileOutputStream(fileTemp)
      //缩放图片
      val maxwidth : Float = 1190f
      // Wider bitmaps are scaled down to 1190px wide at the same ratio; for example, 2000x2800
      // becomes 1190x1666.
      if(bitmap.width>maxwidth) {
        val scaleRatio = maxwidth / bitmap.width
        val matrix = Matrix()
        matrix.postScale(scaleRatio,scaleRatio);
        val newBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width,bitmap.height,matrix,true)
        bitmap = newBitmap
      }
      LOG.e(TAG + " bitMap2File-------->", "scaleBitmap  width ${bitmap.width}  high ${bitmap.height}")
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
      out.flush()
      out.close()
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    } catch (e: Throwable) {
    }
    LOG.e(TAG + " bitMap2File-------->", "end ")
    return fileTemp
  }

  /**
   * 初始化数据
   */
  fun initData() {
    // The PDF file must exist before the buttons are wired, because both click handlers check
    // pdfFile.
    createPdfFilePath()
    binding.btnSendFile.setOnTouchListener(object : ClickReadTabView.OnTouchListener {
      override fun onClick(index: Int, enabled: Boolean) {}
      // Writes the JPEGs and the PDF on a background thread. Back on the UI thread it records the
      // paths, posts energy, hides the overlay and opens a share chooser with a content Uri from
      // FileUriCompat.
      override fun onClick() {
        LOG.e(TAG+" btnSendPrint-------->",  "点击发送文件 start")
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
        isstartPrint = true
        if(TextUtils.isEmpty(pdfFile?.path)) {
          Snackbar.make(binding.btnSendFile, "分享文件不存在", Snackbar.LENGTH_LONG).setAction("Action", null).show()
          LOG.e(TAG+" btnSendPrint-------->",  "isEmpty end ${pdfFile?.path}")
          return
        }
        else {
          binding?.progressBarParent?.visibility = View.VISIBLE
            pdfFile?.path?.let { path->
              // onDestroy clears these lists, so the worker uses its own copies.
              val items = (dataList?.indices)!!.map { mapBitmap[it] }
              val paths = ArrayList<String>()
              Thread {
              // 制作PDF
              items.forEachIndexed() { index, item ->
                LOG.e(TAG+" btnSendPrint-------->",  "PrintBitmapBean $index  ${item.url}")
                val bitmap: File? = bitMap2File(item.bitmap,item.url)
                if (bitmap!=null){
                  bitmap.path?.let {
                    paths.add(index, bitmap.path)
                    LOG.e(TAG+" btnSendPrint-------->",  "bitMap2File end $index  ${it.length ==0}")
                  }
                }
              }
              createPdf(path,paths)
              LOG.e(TAG + " btnSendPrint-------->", "createPdf end 生成文件 $path ")
              LOG.e(TAG + " btnSendPrint-------->", "createPdf end 图片列表 $paths")
              runOnUiThread {
              if (isFinishing) return@runOnUiThread
              byteArrayList.clear()
              byteArrayList.addAll(paths)
              setEnergy()
              binding?.progressBarParent?.visibility = View.GONE
              val shareIntent = Intent(Intent.ACTION_SEND)
              shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              shareIntent.putExtra(Intent.EXTRA_STREAM, FileUriCompat.getUriForFile(applicationContext,pdfFile))
              shareIntent.type ="application/pdf"
              startActivity(Intent. createChooser(shareIntent, "发送打印文件到下面应用"))
              LOG.e(TAG + " btnSendPrint-------->", "startActivity end 发送打印文件到下面应用 ${pdfFile?.absolutePath}")
              LOG.e(TAG + " btnSendPrint-------->", "startActivity end 文件是否为空 ${pdfFile?.exists()}")
              }
              }.start()
            }
        }
        LOG.e(TAG + " btnSendPrint-------->", "点击发送文件 end")
      }

      override fun onRevert(statu: Int) {}
      override fun onRevert() {}
      override fun onLongClick() {}
      override fun cancel() {}
    })

    binding.btnSendPrint.setOnTouchListener(object : ClickReadTabView.OnTouchListener {
      override fun onClick(index: Int, enabled: Boolean) {}
      // Does the same JPEG and PDF work synchronously on the UI thread. It then passes the PDF's
      // absolute path and bookId to every registered print listener of DySdkManager.
      override fun onClick() {
        LOG.e(TAG+" btnSendPrint-------->",  "点击发 打印文件 start")
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
        isstartPrint = true
        if(TextUtils.isEmpty(pdfFile?.path)) {
          Snackbar.make(binding.btnSendPrint, "分享文件不存在", Snackbar.LENGTH_LONG).setAction("Action", null).show()
          return
        }
        else {
          byteArrayList.clear()
          (dataList?.indices)!!.forEach() { index ->
            val item = mapBitmap[index]
            val bitmap: File? = bitMap2File(item.bitmap,item.url)
            if (bitmap!=null){
              bitmap.path?.let {
                byteArrayList.add(index, bitmap.path)
              }
            }
          }
          pdfFile?.path?.let { path->
              createPdf(path,byteArrayList)
          }
          setEnergy()
          if (!isFinishing) {
            DySdkManager.getInstance().printListeners?.let { list ->
              for (it in list) {
              if(pdfFile!=null) {
                  it.onSendPrint(pdfFile?.absolutePath, bookId)
                  LOG.e((TAG + " it.onSendPrint-------->"  ), "回调 ${pdfFile?.absolutePath}")
                }
              }
            }
          }
        }
        LOG.e(TAG+" btnSendPrint-------->",  "点击发 打印文件 end")
      }
      override fun onRevert(statu: Int) {}
      override fun onRevert() {}
      override fun onLongClick() {}
      override fun cancel() {}
    })
    // Both count buttons share this time. A tap within 700ms of the previous tap on either button
    // is ignored and restarts the window.
    var lastClick = System.currentTimeMillis()
    binding.ibAddNum.setOnClickListener { view ->
      if (System.currentTimeMillis() - lastClick < 700) {
        lastClick = System.currentTimeMillis()
        return@setOnClickListener
      }
      lastClick = System.currentTimeMillis()
      ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
      // The number shown in tvPrintNum is the current count. Raising it calls addData to render
      // the next page.
      if (binding.tvPrintNum.text.toString().toInt() < maxPrintNum) {
        binding.ibAddNum.setImageResource(R.drawable.print_btn_plus)
        binding.tvPrintNum.text = (binding.tvPrintNum.text.toString().toInt() + 1).toString()
        // 添加文档
        addData()
      }
      if(binding.tvPrintNum.text.toString().toInt()==maxPrintNum){
        binding.ibAddNum.setImageResource(R.drawable.print_btn_plus_disable)
      }
      if (binding.tvPrintNum.text.toString().toInt() > 1) {
        binding.ibReduceNum.setImageResource(R.drawable.print_btn_minus)
      }
    }

    binding.ibReduceNum.setOnClickListener { view ->
        if (System.currentTimeMillis() - lastClick < 700) {
            lastClick = System.currentTimeMillis()
            return@setOnClickListener
        }
        lastClick = System.currentTimeMillis()
        ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
        // Lowering the count calls reMoveData to drop the last page.
        if (binding.tvPrintNum.text.toString().toInt() > 1) {
            binding.ibReduceNum.setImageResource(R.drawable.print_btn_minus)
            binding.tvPrintNum.text = (binding.tvPrintNum.text.toString().toInt() - 1).toString()
            // 删除文档
            reMoveData()
        }
        if (binding.tvPrintNum.text.toString().toInt() == 1) {
            binding.ibReduceNum.setImageResource(R.drawable.print_btn_minus_disable)
        }
        if (binding.tvPrintNum.text.toString().toInt() < maxPrintNum) {
            binding.ibAddNum.setImageResource(R.drawable.print_btn_plus)
        }
    }
    binding.ibBack.setOnClickListener { view ->
      onBackPressed()
    }
  }

  /**
   * 自定义返回的方法
   */
  override fun onBackPressed() {
    // Returns whether sending started and how many JPEG paths the latest send produced, with the
    // RESPONSE_DTYPE_signIn result code.
    ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3")
    val intent = Intent()
    intent.putExtra("isStaetPrint", isstartPrint)
    intent.putExtra("printCount", byteArrayList.size)
    setResult(DyMagicClickReadController.RESPONSE_DTYPE_signIn, intent)
    finish()
  }

  override fun onDestroy() {
    // Removes the generated PDF and every JPEG, then empties the lists.
    super.onDestroy()
    pdfFile?.delete()
    imagesFile?.let { FileUtil.deleteDir(it) }
    mapBitmap.clear()
    byteArrayList.clear()
    dataList?.clear()
  }

  override fun onResume() {
    super.onResume()
  }

  /**
   * 添加页面
   */
  private fun addData() {
    // The next page is currentDataList at index dataList.size. It is appended, then rendered at
    // the last position; for example, with two shown it becomes the third child.
    currentDataList?.get(dataList?.size!!)?.let {
      dataList?.add(it)
      addView(dataList?.size!! - 1, it)
    }
  }

  /**
   * 删除页面
   */
  private fun reMoveData() {
    // After the last entry is removed, dataList.size equals the index of the last container child,
    // which is the one removed. Its mapBitmap entry stays and is overwritten if the page is added
    // again.
    dataList?.removeLast()
    binding?.container?.removeViewAt(dataList?.size!!)
  }

  private fun setBottomThemeBg() {
    // The image is bookBgStyle's tablet or phone field, chosen by DensityUtils.isPad, and is
    // loaded into ivPreviewTop. Without a style or image, a local drawable is used.
    val resBottomPrint: String? =
      if (bookBgStyle != null) if (DensityUtils.isPad(this)) bookBgStyle!!.book_top_image_printer_ipad else bookBgStyle!!.book_top_image_printer else null
    if (bookBgStyle != null && !StringCheckUtils.isEmpty(resBottomPrint)) {
      ImageLoader.loadBackground(this, resBottomPrint, binding?.ivPreviewTop)
    } else {
      binding?.ivPreviewTop?.setBackgroundResource(R.drawable.click_new_top_day_new_all)
    }
  }

  private fun setTopThemeBg() {
    // The same bookBgStyle image goes into bottomLayout. Without it, tablets get the pad drawable
    // and raised buttons, full-screen phones get another drawable, and other phones keep the
    // layout's own background.
    val resBottomPrint: String? =
      if (bookBgStyle != null) if (DensityUtils.isPad(this)) bookBgStyle!!.book_top_image_printer_ipad else bookBgStyle!!.book_top_image_printer else null
    if (bookBgStyle != null && !StringCheckUtils.isEmpty(resBottomPrint)) {
      ImageLoader.loadBackground(this, resBottomPrint, binding?.bottomLayout)
    } else {
      val isFullScreenPhone = TabletUtil.isTablet(this)
      if (DensityUtils.isPad(this)) {
        binding?.bottomLayout?.background = ContextCompat.getDrawable(
          this,
          R.drawable.click_new_tab_bg_v2_pad
        )
        tabletBottomHigh(binding.btnSendFile)
        tabletBottomHigh(binding.btnSendPrint)
      } else if (isFullScreenPhone) {
        binding?.bottomLayout?.background = ContextCompat.getDrawable(
          this,
          R.drawable.click_new_tab_bg_v2_full
        )
      }
    }
  }

  private fun tabletBottomHigh(view: ClickReadTabView) {
    val lp1 = view.layoutParams as ConstraintLayout.LayoutParams
    val dpi = resources.displayMetrics.density
    // Converts 18dp to pixels with rounding; density 2 gives 36.5, which becomes 36.
    lp1.bottomMargin = (18 * dpi + 0.5f).toInt()
    view.layoutParams = lp1
  }

  fun setEnergy() {
    val all = byteArrayList.size
    // Posts at most the energy still available today. For example, total 10 and earned 7 with 5
    // pages gives a count of 3. A difference of zero posts nothing.
    var dir = ( energyTotal - energy)
    if (dir == 0) return
    val energyCount = if (byteArrayList.size > dir) dir else  all
    val page = PagesDTO()
    page.id = pageid!!.toInt()
    page.sectionId = sectionId
    val eneryInfo = EnergyInfo()
    eneryInfo.today_energies_max = energyTotal
    eneryInfo.today_get_energy = energy
    if (!TextUtils.equals(engine_name, "资料下载")) { // 资料下载不加能量
      val helper = DyComponentEnergyHelper()
      helper.postOtherPageEnergy(energyCount, page, bookId, this, "print_qlity", eneryInfo)
    }
  }

  companion object {
    /**
     * Prefix for every log line written from this screen.
     */
    private val TAG = "PrintPreviewActivity--------->"
  }
}
