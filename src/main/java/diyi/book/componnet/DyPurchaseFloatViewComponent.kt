/*
 * Builds a floating paper-book promotion with two states: a folded tab and an expanded cover
 * image. initView loads the cover and shifts both views' bottom margins depending on whether a buy
 * button is present. It also wires the clicks: the fold expands with a slide-in, close slides the
 * expanded view out and then shows the fold, and the expanded view fires the buy action. Clicks on
 * the fold and the expanded view are reported through clickEventTrack.
 */
package diyi.book.componnet

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brirafen.lib_tga.TgaHelper
import com.brirafen.tools.extension.dp2px
import com.brirafen.tools.extension.letGone
import com.brirafen.tools.extension.letInvisible
import com.brirafen.tools.extension.letVisible
import com.jalrorix.tools.ImageLoader
import com.jalrorix.util.Utils

import diyi.book.R
import diyi.book.views.BookCoverView

import jalrorix.booksdk.bean.BookMagicInfo
import jalrorix.booksdk.helper.TabletUtil

class DyPurchaseFloatViewComponent(val context: Context, val hasBuyButton: Boolean, val paperBook: BookMagicInfo.PaperBook): DyBaseComponent(context) {
    override fun getLayoutId(): Int = R.layout.dy_purchase_float_view

    override fun initView(view: View?) {
// 设置纸质图
var bookImageView: ImageView? = view?.findViewById<BookCoverView>(R.id.bookCover)
bookImageView?.scaleType = ImageView.ScaleType.FIT_XY
// The non-null assertion requires initView to receive a view that contains bookCover. The same
// default drawable is passed in both drawable positions.
ImageLoader.loadWithPlaceholders(context, paperBook.icon, R.drawable.book_default_bg, R.drawable.book_default_bg, false, 1, bookImageView!!)

// 按钮监听
val foldView: View = view!!.findViewById(R.id.foldView)
val expandView: View = view.findViewById(R.id.expandView)
val closeView: View = view.findViewById(R.id.closeView)

// UI 适配
if (!hasBuyButton) {
val bottomH = if (TabletUtil.isTablet(mContext)) {
context.resources.getDimensionPixelSize(R.dimen.book_menu_margin_full_bottom)
} else {
context.resources.getDimensionPixelSize(R.dimen.book_menu_margin_bottom)
}
val paramsFold = foldView.layoutParams as ConstraintLayout.LayoutParams
// Fold and expand sit 21dp and 10dp above the same base, which is the menu bottom margin plus the
// menu width, so the fold ends 11dp higher.
paramsFold.bottomMargin = bottomH + context.resources.getDimensionPixelSize(R.dimen.book_menu_width) + context.dp2px(21f).toInt()
foldView.layoutParams = paramsFold

val paramsExpand = expandView.layoutParams as ConstraintLayout.LayoutParams
paramsExpand.bottomMargin = bottomH + context.resources.getDimensionPixelSize(R.dimen.book_menu_width) + context.dp2px(10f).toInt()
expandView.layoutParams = paramsExpand
} else  {
// Here the base adds a raw pixel count, 222 on pads and 148 otherwise, to the resource margin. The
// same 21dp and 10dp offsets as in the other branch are added on top.
val bottomH = (if (Utils.isPad(mContext)) 74 * 3 else 148) + context.resources.getDimensionPixelSize(R.dimen.tv_member_open_margin_bottom)
val paramsFold = foldView.layoutParams as ConstraintLayout.LayoutParams
paramsFold.bottomMargin = bottomH + context.dp2px(21f).toInt()
foldView.layoutParams = paramsFold

val paramsExpand = expandView.layoutParams as ConstraintLayout.LayoutParams
paramsExpand.bottomMargin = bottomH + context.dp2px(10f).toInt()
expandView.layoutParams = paramsExpand
}

// 点 close 回去
closeView.setOnClickListener {
// expandView 向右移出屏幕，结束后显示 foldView
val anim = TranslateAnimation(0f, context.resources.getDimensionPixelOffset(R.dimen.dp_96).toFloat(), 0f, 0f)
anim.duration = 300
// fillAfter keeps the view shifted right until the end callback hides it and shows the fold.
anim.fillAfter = true
anim.setAnimationListener(object : Animation.AnimationListener {
override fun onAnimationRepeat(animation: Animation?) {}

override fun onAnimationEnd(animation: Animation?) {
foldView.letVisible()
expandView.letGone()
expandView.isClickable = false
}

override fun onAnimationStart(animation: Animation?) {}
})
expandView.startAnimation(anim)
}

// 点 expand 执行购买动作
expandView.setOnClickListener {
mController.handleAction(paperBook.buy_action)
clickEventTrack(mController.enginTypeName, "纸质配套大图")
}

// 点 fold 展开
foldView.setOnClickListener {
// The swap happens before the slide-in, so the expanded view starts offset by dp_96 and moves into
// place over 300 ms.
foldView.letGone()
expandView.letVisible()
expandView.isClickable = true

// expandView 从右边滑入
val anim = TranslateAnimation(context.resources.getDimensionPixelOffset(R.dimen.dp_96).toFloat(), 0f, 0f, 0f)
anim.duration = 300
anim.fillAfter = true
expandView.startAnimation(anim)
clickEventTrack(mController.enginTypeName, "纸质配套文字")
}
}

/**
 * Sends one nb_app_click event whose page is the controller's engine type name and whose button is
 * the given label.
 */
private fun clickEventTrack(page: String, button: String) {
val paramsName = mutableMapOf<String, String>()
paramsName["page"] = page
paramsName["button"] = button
TgaHelper.trackEvent("nb_app_click", paramsName)
}

fun invisible() {
view.letInvisible()
}

fun visible() {
view.letVisible()
}

/**
 * Always calls showResult and returns true, whatever the fold state.
 */
override fun onBackPressed(): Boolean {
mController.showResult()
return true
}
}
