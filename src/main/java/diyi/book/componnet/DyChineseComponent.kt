/*
 * Shows a pop-in card for a Chinese character on the reading page. The card slides in from the
 * left edge, then stays hidden until a web page showing the first character's strokes has finished
 * loading. After that it is removed automatically, some seconds after the bean's duration, through
 * a handler that holds the component only weakly. Tapping the card sends a popup command with
 * every character to the controller, then removes the card. updateChineseBean reschedules the
 * close, and release cancels any close still pending.
 */
package diyi.book.componnet

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.google.gson.JsonObject
import com.jalrorix.tools.ActivityTracker
import com.jalrorix.tools.ThinkingAnalyticsHelper
import com.jalrorix.util.Utils
import diyi.book.R
import diyi.book.controller.DyMagicClickReadController
import java.lang.ref.WeakReference
import kotlin.math.ceil
import jalrorix.booksdk.ClickTrackUtil
import jalrorix.booksdk.bean.ChineseBean
import jalrorix.sdk.SdkConfig

/**
 *@Description:汉字组件
 */
class DyChineseComponent(context: Context?, private val bean: ChineseBean) :
    DyBaseComponent(context) {

    /**
     * The handler acts on this message code only; release removes pending messages with this code.
     */
    companion object {
        const val MSG_CLOSE = 1
    }

    private val handler: InnerHandler = InnerHandler(this)
    private var endTime: Long = 0
    private var tv: TextView?=null
    private lateinit var gifImg: WebView

    /**
     * The component is held through a WeakReference so that a delayed close message does not keep
     * it alive. If the component is already gone, or its controller is null, the message is
     * ignored. The no-argument Handler constructor binds to the Looper of the thread that creates
     * the component.
     */
    class InnerHandler(component: DyChineseComponent) : Handler() {
        private val reference: WeakReference<DyChineseComponent>

        init {
            reference = WeakReference(component)
        }

        override fun handleMessage(msg: Message) {
            val component: DyChineseComponent? = reference.get()
            if (component?.mController == null || msg.what != MSG_CLOSE) return
            component.mController.removeComponent(component)
        }
    }

    /**
     * The duration is rounded up to whole seconds, converted to milliseconds, and given a 3000 ms
     * grace. For example, 2.3 becomes 3, then 3000 ms, so the close fires 6000 ms later. A
     * duration of zero or less schedules nothing, so the card stays until removed by other means.
     */
    private fun dismiss() {
        if (bean.duration > 0) {
            val duration: Long = (ceil(bean.duration.toDouble()).toInt() * 1000).toLong()
            endTime = System.currentTimeMillis() + duration + 3000
            handler.sendEmptyMessageDelayed(MSG_CLOSE, duration + 3000)
        }
    }

    /**
     * The vertical anchor is the top of the controller's pager rect. It falls back to the
     * ViewPager2 top when that rect is missing or its top is not positive. Tablets use larger
     * offsets than phones.
     */
    private fun initLocation(view: View) {
        val activity = mController.activity
        var pageTop = mController.pagerRectF?.top?.toInt() ?: 0
        if (pageTop <= 0) {
            pageTop = activity.viewPager2.top
        }
        val params= view.layoutParams as ViewGroup.MarginLayoutParams
        val top:Int
        val left:Int
        if (Utils.isTablet(mContext)) {
            top=pageTop+Utils.dp2px(mContext, 18f)
            left=Utils.dp2px(mContext, 18f)
        } else {
            top=pageTop+Utils.dp2px(mContext, 13f)
            left=Utils.dp2px(mContext, 11f)
        }
        // Only the top margin is written to the layout params; the left offset is applied as the
        // end value of the slide animation instead.
        params.topMargin=top
        view.layoutParams = params

        // The slide starts one card-width off to the left and ends at the left offset. On a phone
        // that is 11dp, over 300 ms.
        val anim = ObjectAnimator.ofFloat(
            view, "translationX",
            -mContext.resources.getDimensionPixelSize(R.dimen.chinese_comp_single_width)
                .toFloat(), left.toFloat()
        )
        anim.duration = 300
        anim.start()
    }

    /**
     * The card is kept invisible until the page load completes, so a half-drawn page is never
     * shown.
     */
    private fun loadGif(word: String) {
        view.letInvisible()
        var host = "https://front.reader-app.example"
        // The pre and test hosts can replace the default host only in debug builds.
        if (SdkConfig.DEBUG) {
            if (Utils.isPreEnvironment(ActivityTracker.getApplication())) {
                host = "https://front-pre.reader-app.example"
            } else if (Utils.isTestEnvironment(ActivityTracker.getApplication())) {
                host = "https://front-test.reader-app.example"
            }
        }
        val regUrl = "$host/cn_character?char=$word&stroke_color=FF704C&stroke_animation_speed=3"

        gifImg.loadUrl(regUrl)
        gifImg.settings.apply {
            //设置js脚本
            javaScriptEnabled = true
            // 是否允许有自动加载图片
            setLoadsImagesAutomatically(true)
            //设置DOM storage
            domStorageEnabled = true
            //设置应用缓存
            setAppCacheEnabled(true)
            //是否允许访问本地文件
            setAllowFileAccess(false)
            //设置是否支持js脚本访问
            javaScriptEnabled = true
            //允许地理定位
            setGeolocationEnabled(true)
            //禁止文件URL中的js跨域访问
            setAllowUniversalAccessFromFileURLs(false)
            //是否保存密码
            setSavePassword(false)
            //设置字体大小
            setTextZoom(100)
        }
        // Both revealing the card and starting the close timer wait for this callback, so a page
        // that never finishes leaves the card hidden and never closed.
        gifImg.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@DyChineseComponent.view.letVisible()
                // Schedules the close, counted from when the page finished loading.
                dismiss()
            }
        }
    }


    /**
     * The single-character and multi-character cases use different layouts; initView expects both
     * layouts to contain the same view ids.
     */
    override fun getLayoutId(): Int {
        return if (bean.isSingle)R.layout.dy_chinese_comp_layout else R.layout.dy_chinese_more_comp_layout
    }

    override fun initView(view: View) {
        initLocation(view)
        // The cast assumes the controller is a DyMagicClickReadController. A controller of any
        // other type throws a ClassCastException when the card is tapped.
        view.findViewById<View>(R.id.v_bg).setOnClickListener {
            (mController as DyMagicClickReadController).onActionClick()
            uploadData()
            // All characters are joined with no separator to form the keyword. For example,
            // ["日","月"] becomes "日月".
            val sb = StringBuilder()
            for (li in bean.chineseList){
                sb.append(li)
            }
            val userId = sb.toString()
            val jsonObject = JsonObject()
            jsonObject.addProperty("command", "flutter_open_popup")
            jsonObject.addProperty("needloginalert", true)
            if(bean.isSingle){
                jsonObject.addProperty("path", "chineseDictionaryResultPopup")
            }else{
                jsonObject.addProperty("path", "chineseWordListPopup")
            }
            val paramsObject = JsonObject()
            paramsObject.addProperty("keyword", userId)
            paramsObject.addProperty("bookid", mController.bookId)
            jsonObject.add("params", paramsObject)
            // The popup command is handed off before the card removes itself, so it is sent even
            // though the card then disappears.
            mController.handleAction(jsonObject)
            mController.removeComponent(this)
        }

        tv = view.findViewById(R.id.tv)
        // Only the first entry is shown and loaded, so an empty chineseList throws here.
        tv?.text=bean.chineseList[0]
        gifImg = view.findViewById(R.id.gif_web)

        loadGif(tv?.text.toString())
    }


    /**
     * Any exception from analytics is caught and printed, so tracking failures never stop the tap
     * from opening the popup.
     */
    private fun uploadData() {
        try {
            ClickTrackUtil.getInstance().trackButtonSimple(
                mContext, mController.bookId,
                "语文生字按钮"
            )
            val click = ChineseBean.ChineseAnalytics()
            click.page = "魔法课本"
            click.book_id = mController.bookId
            click.track_id = bean.trackId.toString()
            // Only an orderState of exactly "0" takes the first label; any other value, including
            // null, takes the second.
            if ("0" == bean.orderState) {
                click.order_state = "未订购"
            } else {
                click.order_state = "已订购"
            }
            click.book_version = bean.bookVersion
            click.ismore = if (bean.isSingle) "否" else "是"
            click.button = "课本汉字左上方入口"
            ThinkingAnalyticsHelper.toFieldMap(click)
            ThinkingAnalyticsHelper.setup()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The method overwrites the duration and schedules another close. The default of 0 schedules
     * nothing, and earlier queued close messages are not removed here.
     */
    fun updateChineseBean(duration: Float = 0f) {
        bean.duration = duration
        dismiss()
    }

    fun hideComponent() {
        mController.removeComponent(this)
    }

    /**
     * Removing the queued close prevents the handler from removing the component after it has been
     * released.
     */
    override fun release() {
        handler.removeMessages(MSG_CLOSE)
    }

}
