/*
 * Fills and shows a bottom panel that promotes the paper edition of a book, using a BookMagicInfo
 * response. Views are looked up once in initView. onRequestBookMagicSuccess then stores the info,
 * sets visibility through hintRootView, applies the background theme and writes the cover, name,
 * prices and buy action. Later hintRootView calls read that stored info. showbottomComponent
 * slides the panel vertically and does nothing while the panel is gone.
 */
package diyi.book.componnet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.StringUtil
import com.jalrorix.tools.ImageLoader
import com.jalrorix.util.Utils

import diyi.book.R

import jalrorix.booksdk.bean.BookMagicInfo
import jalrorix.booksdk.helper.TabletUtil
import com.jalriro.widget.AspectRatioImageView

class DyPaperBookComponent(val context: Context) : DyBaseComponent(context) {

    /**
     * View references stay null until initView runs with a non-null view, so every use goes
     * through safe calls.
     */
    private var bookIv: AspectRatioImageView? = null
    private var bookName: TextView? = null
    private var vipIcon: View? = null
    private var priceTv: TextView? = null
    private var priceold: TextView? = null
    private var buyTv: TextView? = null
    private var bgView: ImageView? = null
    private var bugIv: ImageView? = null

    /**
     * Sets a bundled background chosen by device class first. When the controller's book style
     * data is present, remote images are loaded over it; an empty URL leaves the bundled drawable
     * in place.
     */
    private fun setBottomThemeBg() {
        val isTablet = TabletUtil.isTablet(mContext)
        // Utils.isPad is checked before TabletUtil.isTablet, so a device that matches both gets
        // the pad assets.
        if (Utils.isPad(mContext)) {
            bgView?.background = ContextCompat.getDrawable(mContext, R.mipmap.dy_paper_bg_pad)
        } else if (isTablet) {
            bgView?.background = ContextCompat.getDrawable(mContext, R.mipmap.dy_paper_bg)
        } else {
            bgView?.background = ContextCompat.getDrawable(mContext, R.mipmap.dy_paper_bg_small)
        }
        // Each link from mController down to bookBgStyle is checked, so a missing style skips the
        // remote background and button images without failing.
        if (bgView != null && mController != null && mController.newBook != null && mController.newBook.data != null && mController.newBook.data.bookBgStyle != null) {
            val img: String?
            img = if (Utils.isPad(mContext)) {
                mController.newBook.data.bookBgStyle.book_bottom_image_buy_bg_ipad
            } else if (isTablet) {
                mController.newBook.data.bookBgStyle.book_bottom_image_buy_bg_high
            } else {
                mController.newBook.data.bookBgStyle.book_bottom_image_buy_bg
            }
            if (!StringUtil.isEmpty(img)) {
                bgView?.let { ImageLoader.loadBackground(mContext, img, it) }
            }
            if (!StringUtil.isEmpty(mController.newBook.data.bookBgStyle.book_bottom_image_buy_btn)) {
                bugIv?.let { ImageLoader.loadBackground(mContext, mController.newBook.data.bookBgStyle.book_bottom_image_buy_btn, it) }
            }
        }
    }

    /**
     * The panel is visible only when a paper book with a non-empty name is stored and isshow is
     * false. isshow true, a null paper book or an empty name all give GONE.
     */
    fun hintRootView(isshow: Boolean) {
        view.visibility = if (bookMagicInfo?.paperBook == null) View.GONE else if (!TextUtils.isEmpty(bookMagicInfo?.paperBook?.name)) if (isshow) View.GONE else View.VISIBLE else View.GONE
    }

    override fun initView(view: View?) {
        if (view != null) {
            bgView = view.findViewById(R.id.bgiv)
            bookIv = view.findViewById(R.id.book_iv)
            bookName = view.findViewById(R.id.bookname)
            vipIcon = view.findViewById(R.id.vipIcon)
            priceTv = view.findViewById(R.id.pricetv)
            priceold = view.findViewById(R.id.priceold)
            buyTv = view.findViewById(R.id.buyTv)
            bugIv = view.findViewById(R.id.bugIv)
        }
    }

    override fun getLayoutId() = R.layout.dy_paper_book_component_layout

    /**
     * Holds the last response passed to onRequestBookMagicSuccess; hintRootView reads it.
     */
    private var bookMagicInfo: BookMagicInfo? = null

    override fun onRequestBookMagicSuccess(bookMagicInfo: BookMagicInfo?) {
        super.onRequestBookMagicSuccess(bookMagicInfo)
        this.bookMagicInfo = bookMagicInfo
        // Hides the panel and stops before any view is filled, so an empty response leaves earlier
        // text and listeners as they were.
        if (bookMagicInfo?.paperBook == null || TextUtils.isEmpty(bookMagicInfo.paperBook!!.name)) {
            hintRootView(true)
            return
        }
        hintRootView(false)
        setBottomThemeBg()
        bookMagicInfo?.let {
            it.paperBook?.let { paperBook ->
                val cover = bookIv
                if (!StringUtil.isEmpty(paperBook.cover)) {
                    cover?.let {
                        if (it is ImageView) ImageLoader.loadFitted(context, paperBook.cover, it)
                    }
                }
                bookName?.text = paperBook.name?:""
                if (!TextUtils.isEmpty(paperBook.vip_price)) {
                    // Equal member and list prices clear the old-price line. Otherwise the fake
                    // price is shown after the label, or nothing after it when the fake price is
                    // null.
                    if (paperBook.vip_price == paperBook.fake_price) {
                        priceold?.text = ""
                    } else {
                        priceold?.text = "价值: ${paperBook.fake_price?:""}"
                    }
                    vipIcon?.letVisible()
                    // The label prefix is five characters long, so the first span covers it at
                    // 14dip and the second covers the price at 16dip. For a price of 29.9 the
                    // string has 10 characters, giving spans 0–5 and 5–10.
                    val creditString = SpannableString("会员价: ${paperBook.vip_price}")
                    creditString.setSpan(AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE) //设置字体大小 true表示前面的字体大小单位为dip
                    creditString.setSpan(AbsoluteSizeSpan(16, true), 5, creditString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) //设置字体大小 true表示前面的字体大小单位为dip
                    priceTv?.text = creditString
                    // Left padding is set only in the member branch and reset to zero in the
                    // other, so a reused panel does not keep it.
                    priceTv?.setPadding(mContext.resources.getDimensionPixelOffset(R.dimen.dp_3), 0, 0, 0)
                } else {
                    if (paperBook.price == paperBook.fake_price) {
                        priceold?.text = ""
                        priceTv?.text = paperBook.price?:""
                    } else {
                        priceold?.text = "价值: ${paperBook.fake_price?:""}"
                        priceTv?.text = paperBook.price?:""
                    }
                    vipIcon?.letGone()
                    priceTv?.setPadding(0, 0, 0, 0)
                }
                // Each response replaces the listener, so a click fires the buy action of the
                // latest paper book.
                buyTv?.setOnClickListener {
                    mController.handleAction(paperBook.buy_action)
                }
            }
        }
    }

    var animator: ObjectAnimator? = null

    fun showbottomComponent(show: Boolean) {
        if (view.visibility == View.GONE) return
        if (show) {
            // Showing moves the view's Y from its own height to 0, and hiding below runs the same
            // range in reverse. Each call creates a new animator and overwrites the field, and
            // both directions run for 500 ms.
            animator = ObjectAnimator.ofFloat(view, View.Y, view.height.toFloat(), 0f)
            animator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }
            })
        } else {
            animator = ObjectAnimator.ofFloat(view, View.Y, 0f, view.height.toFloat())
            animator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
        }
        animator!!.duration = 500
        animator!!.start()
    }

}
