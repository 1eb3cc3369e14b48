/*
 * Restyles shared title-bar and bottom-button layouts and picks file icons according to
 * ModuleConfig.appType, changing the inflated views in place. The styling functions take an
 * inflated root, cast it to ConstraintLayout and find child views by fixed ids. For a handled app
 * type they then overwrite sizes, paddings, margins, colors and drawables; any other type falls
 * into an empty else and leaves the views as inflated. Every dp value becomes pixels through
 * TypedValue.applyDimension with the system-wide display metrics. The default appType parameter
 * reads ModuleConfig each time it is called, so the result follows the current config.
 * getBucketName and getUploadModel derive upload strings from the same config.
 */
package com.gallanor.common_config.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gallanor.common_config.R
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.comres.type.AppType
import com.gallanor.comres.type.DocType
import com.gallanor.foundation.getColors
import com.gallanor.foundation.file.FileTypeUtils
import com.gallanor.foundation.image.loadImage
import com.gallanor.foundation.image.loadRadius
import com.gallanor.foundation.view.setBold
import com.lihang.ShadowLayout

/**
 * 根据app 类型对顶部tacbar样式进行修改
 */
fun setAppToolbar(view: View, appType: AppType = ModuleConfig.appType) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
    // styling happens; the four children are looked up by id inside that root.
    val clRoot = view as ConstraintLayout
    val ivReturn = view.findViewById<ImageView>(R.id.iv_return)
    val flReturn = view.findViewById<FrameLayout>(R.id.title_bar_return)
    val ivNext = view.findViewById<ImageView>(R.id.iv_next)
    val flNext = view.findViewById<FrameLayout>(R.id.title_bar_next)
    // Only JiYin and XiaoMi are styled here; every other app type keeps the toolbar exactly as the
    // layout XML defined it.
    when (appType) {
        AppType.JiYin -> {
            // Width and height are written into the root's existing layout params object rather
            // than a new one, so the root must already carry params, for example from being
            // inflated into a parent.
            clRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // applyDimension multiplies dp by the density of Resources.getSystem(), not the view's
            // context, and toInt truncates: at density 2.75 this gives 60 × 2.75 = 165 px.
            clRoot.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
            ).toInt()
            // setPadding replaces all four sides, so only the left inset of 20 dp survives (55 px
            // at density 2.75) and any other XML padding on this frame is cleared to zero.
            flReturn.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                0,
                0
            )
            // Mirror of the return frame: only the right padding is set, 20 dp, pulling the next
            // button in from the trailing edge.
            flNext.setPadding(
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                0
            )
            // Nudges the icon down by 3 dp; at density 2.75 that is 8.25 px, truncated to 8.
            ivReturn.setPadding(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                0
            )
            ivNext.setPadding(
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                0
            )
            // Only the return icon is swapped; the next icon keeps the drawable set in the layout.
            ivReturn.setImageResource(R.drawable.jiyin_toolbar_back)
        }
        // XiaoMi uses a shorter 50 dp bar with 10 dp side insets instead of JiYin's 60 dp and 20
        // dp.
        AppType.XiaoMi -> {
            clRoot.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            clRoot.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            flReturn.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                0,
                0
            )
            flNext.setPadding(
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt(),
                0
            )
            // Zeroing the icon paddings explicitly clears any top offset the layout or an earlier
            // call with JiYin put on these icons.
            ivReturn.setPadding(
                0,
                0,
                0,
                0
            )
            ivNext.setPadding(
                0,
                0,
                0,
                0
            )
            ivReturn.setImageResource(R.drawable.mi_icon_toolbar_return_black)
        }
        else -> {

        }
    }

}

/**
 * 根据app 类型对底部按钮样式进行修改
 */
fun setBottomButton(view: View, appType: AppType = ModuleConfig.appType) {
    // Same root cast as the toolbar helper; all three buttons and their labels must exist under
    // the fixed ids for the XiaoMi branch to work.
    val clRoot = view as ConstraintLayout
    val btnLeft = view.findViewById<ShadowLayout>(R.id.btn_left)
    val btnRight = view.findViewById<ShadowLayout>(R.id.btn_right)
    val btnLeftText = view.findViewById<TextView>(R.id.btn_left_text)
    val btnRightText = view.findViewById<TextView>(R.id.btn_right_text)
    val btnAll = view.findViewById<ShadowLayout>(R.id.btn_all)
    val btnAllText = view.findViewById<TextView>(R.id.btn_all_text)
    // Only XiaoMi is handled; JiYin bottom-button styling is done in setBottomButtonByStyle
    // instead, and other types are left unchanged.
    when (appType) {
        AppType.XiaoMi -> {
            // Each ShadowLayout gets a normal background here and a second color, the matching
            // _press resource, through setLayoutBackgroundTrue just below.
            btnLeft.setLayoutBackground(getColors(R.color.mi_btn_gray))
            btnRight.setLayoutBackground(getColors(R.color.mi_btn_blue))
            btnAll.setLayoutBackground(getColors(R.color.mi_btn_blue))
            btnLeft.setLayoutBackgroundTrue(getColors(R.color.mi_btn_gray_press))
            btnRight.setLayoutBackgroundTrue(getColors(R.color.mi_btn_blue_press))
            btnAll.setLayoutBackgroundTrue(getColors(R.color.mi_btn_blue_press))
            btnLeftText.setBold()
            btnRightText.setBold()
            btnAllText.setBold()
            // The left button is gray with a highlight-colored label, while the right and
            // full-width buttons are blue with white labels.
            btnLeftText.setTextColor(getColors(R.color.blue_highlight))
            btnRightText.setTextColor(getColors(R.color.white))
            btnAllText.setTextColor(getColors(R.color.white))
            // TextView.setTextSize(float) takes scaled pixels, so the label follows the user's
            // font scale.
            btnLeftText.setTextSize(16f)
            btnRightText.setTextSize(16f)
            btnAllText.setTextSize(16f)

            // The cast needs each button's direct parent to be a ConstraintLayout; lp is reused
            // for all three buttons, and each write changes that button's own params object.
            var lp = btnLeft.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 160f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            // setMargins replaces all four margins, so the left button keeps only a 30 dp leading
            // margin and loses any top, trailing or bottom margin set in XML.
            lp.setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt(), 0, 0, 0
            )

            lp = btnRight.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 160f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            // The right button gets 30 dp on the trailing side and 30 dp at the bottom, while the
            // left button's bottom margin is zero.
            lp.setMargins(
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            lp = btnAll.layoutParams as ConstraintLayout.LayoutParams
            // The full-width button spans its parent and is inset 27 dp on left, right and bottom,
            // which is slightly narrower than the 30 dp used for the paired buttons.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = TypedValue.applyDimension(

                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 27f, Resources.getSystem().displayMetrics
                ).toInt(),
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 27f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 27f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        }
        else -> {

        }
    }

}

/**
 * 根据app 类型设置底部按钮的style
 */
fun setBottomButtonByStyle(view: View, appType: AppType = ModuleConfig.appType) {
    // Same lookups as setBottomButton, but styles both JiYin and XiaoMi; other app types leave the
    // buttons untouched.
    val clRoot = view as ConstraintLayout
    val btnLeft = view.findViewById<ShadowLayout>(R.id.btn_left)
    val btnRight = view.findViewById<ShadowLayout>(R.id.btn_right)
    val btnLeftText = view.findViewById<TextView>(R.id.btn_left_text)
    val btnRightText = view.findViewById<TextView>(R.id.btn_right_text)
    val btnAll = view.findViewById<ShadowLayout>(R.id.btn_all)
    val btnAllText = view.findViewById<TextView>(R.id.btn_all_text)
    when (appType) {
        // JiYin only changes backgrounds and geometry: no pressed color, bold text, text color or
        // size is applied, so labels keep their XML styling.
        AppType.JiYin -> {
            btnLeft.setLayoutBackground(getColors(R.color.common_grey_btn))
            btnRight.setLayoutBackground(getColors(R.color.main_green))
            btnAll.setLayoutBackground(getColors(R.color.main_green))

            // Two 152 dp buttons with 16 dp outer margins; the right one also sits 40 dp above the
            // bottom edge.
            var lp = btnLeft.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 152f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(), 0, 0, 0
            )

            lp = btnRight.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 152f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            lp = btnAll.layoutParams as ConstraintLayout.LayoutParams
            // The single button gets a fixed 300 dp width with no side margins, so its horizontal
            // position depends on its XML constraints.
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        }
        // Unlike setBottomButton, the left button here is blue with a white label like the others,
        // so both paired buttons look the same.
        AppType.XiaoMi -> {
            btnLeft.setLayoutBackground(getColors(R.color.mi_btn_blue))
            btnRight.setLayoutBackground(getColors(R.color.mi_btn_blue))
            btnAll.setLayoutBackground(getColors(R.color.mi_btn_blue))
            btnLeft.setLayoutBackgroundTrue(getColors(R.color.mi_btn_blue_press))
            btnRight.setLayoutBackgroundTrue(getColors(R.color.mi_btn_blue_press))
            btnAll.setLayoutBackgroundTrue(getColors(R.color.mi_btn_blue_press))
            btnLeftText.setBold()
            btnRightText.setBold()
            btnAllText.setBold()
            btnLeftText.setTextColor(getColors(R.color.white))
            btnRightText.setTextColor(getColors(R.color.white))
            btnAllText.setTextColor(getColors(R.color.white))
            btnLeftText.setTextSize(16f)
            btnRightText.setTextSize(16f)
            btnAllText.setTextSize(16f)

            var lp = btnLeft.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 160f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt(), 0, 0, 0
            )

            lp = btnRight.layoutParams as ConstraintLayout.LayoutParams
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 160f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt()
            )
            lp = btnAll.layoutParams as ConstraintLayout.LayoutParams
            // A fixed 330 dp width with only a 30 dp bottom margin, where setBottomButton uses
            // MATCH_PARENT with 27 dp insets.
            lp.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 330f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics
            ).toInt()
            lp.setMargins(
                0,
                0,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        }
        else -> {

        }
    }

}

/**
 * 根据fileName相隔文档类型设置docIcon
 */
fun ImageView.setFileIcon(fileName: String?,url: String? = null) {
    // App type is read from config on every call and cannot be passed in, unlike the layout
    // helpers.
    val appType = ModuleConfig.appType
    when (appType) {
        AppType.JiYin -> {
            // Checks run in order and the first match wins, so a name that several FileTypeUtils
            // checks would accept takes the icon of the earliest one, image first.
            when {
                FileTypeUtils.isImageFile(fileName) -> {
                    // Only a null url shows the static image icon; an empty string still goes to
                    // loadRadius with a 3 dp corner radius and the image icon as its drawable
                    // argument.
                    if (url == null) loadImage(placeholder = R.drawable.jiyin_icon_jpg) else loadRadius(url,TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                    ).toInt(),R.drawable.jiyin_icon_jpg)
                }
                // Non-image types never use url; they only show a fixed drawable through the
                // placeholder argument.
                FileTypeUtils.isPdfFile(fileName) -> {
                    loadImage(placeholder = R.drawable.jiyin_icon_pdf)
                }
                FileTypeUtils.isWordDocument(fileName) -> {
                    loadImage(placeholder = R.drawable.jiyin_icon_word)
                }
                FileTypeUtils.isExcelFile(fileName) -> {
                    loadImage(placeholder = R.drawable.jiyin_icon_xls)
                }
                FileTypeUtils.isPowerPointFile(fileName) -> {
                    loadImage(placeholder = R.drawable.jiyin_icon_ppt)
                }
                else -> {
                    loadImage(placeholder = R.drawable.jiyin_icon_unknow)
                }
            }
        }
        // Here an empty url is treated like a null one, so only a non-empty url is loaded with
        // rounded corners.
        AppType.XiaoMi -> {
            when {
                FileTypeUtils.isImageFile(fileName) -> {
                    // pic_default is passed to loadRadius for both of its trailing drawable
                    // arguments.
                    if (url.isNullOrEmpty()) loadImage(placeholder = R.mipmap.pic_default) else loadRadius(url,TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                    ).toInt(),R.mipmap.pic_default,R.mipmap.pic_default)
                }
                FileTypeUtils.isPdfFile(fileName) -> {
                    loadImage(placeholder = R.drawable.mi_icon_pdf)
                }
                FileTypeUtils.isWordDocument(fileName) -> {
                    loadImage(placeholder = R.drawable.mi_icon_word)
                }
                FileTypeUtils.isExcelFile(fileName) -> {
                    loadImage(placeholder = R.drawable.mi_icon_excel)
                }
                FileTypeUtils.isPowerPointFile(fileName) -> {
                    loadImage(placeholder = R.drawable.mi_icon_ppt)
                }
                else -> {
                    // XiaoMi has no unknown-type icon of its own and reuses the JiYin one.
                    loadImage(placeholder = R.drawable.jiyin_icon_unknow)
                }
            }
        }
        else -> {

        }
    }
}

/**
 * toolbar icon setter
 * 统一设置toolbar icon 方法
 */
fun ImageView.setToolBarIcon(){
    // App types other than the four listed keep whatever drawable the ImageView already had.
    val appType = ModuleConfig.appType
    when (appType) {
        AppType.JiYin -> {
            setImageResource(R.drawable.jiyin_toolbar_back)
        }
        AppType.XiaoMi -> {
            // XiaoMi gets a selector drawable, while JiYin, LienePhoto and JiYinPhoto all share
            // the same JiYin back arrow.
            setImageResource(R.drawable.selector_title_bar_return_black)
        }
        AppType.LienePhoto -> {
            setImageResource(R.drawable.jiyin_toolbar_back)
        }
        AppType.JiYinPhoto -> {
            setImageResource(R.drawable.jiyin_toolbar_back)
        }
        else -> {

        }
    }
}

/**
 * Any到string
 */
fun Any?.toLog(spilt: String = " , "): String {
    // Lists are joined inside braces with the separator after every element, including the last:
    // listOf(1, 2) gives "{1 , 2 , }" and an empty list gives "{}".
    return when (this) {
        is List<*> -> {
            var data = "{"
            this.forEach {
                // Each element is rendered with its own toString, so nested lists print in
                // Kotlin's default bracket form rather than through toLog.
                data = "${data}${it}$spilt"
            }
            data+"}"
        }
        is ArrayList<*> -> {
            var data = "{"
            this.forEach {
                data = "${data}${it}$spilt"
            }
            data+"}"
        }
        else -> {
            // Works on a null receiver too, since Any?.toString returns "null" for null.
            this.toString()
        }
    }
}

/**
 * 根据DocType设置docIcon
 */
fun ImageView.setFileIcon(type: DocType) {
    // Unlike the name-based overload, every app type other than JiYin uses the XiaoMi icon set, so
    // no type is left unchanged.
    val appType = ModuleConfig.appType
    val image :Int = when (appType) {
        AppType.JiYin -> {
            when(type){
                DocType.DOCUMENT_XLS -> R.drawable.jiyin_icon_xls
                DocType.DOCUMENT_PPT -> R.drawable.jiyin_icon_ppt
                DocType.DOCUMENT_PDF -> R.drawable.jiyin_icon_pdf
                DocType.DOCUMENT_DOC -> R.drawable.jiyin_icon_word
                DocType.IMAGE -> R.drawable.jiyin_icon_jpg
                // UNSUPPORTED and any DocType not listed map to the same unknown icon.
                DocType.UNSUPPORTED -> R.drawable.jiyin_icon_unknow
                else -> R.drawable.jiyin_icon_unknow
            }
        }
        else ->{
            when(type){
                DocType.DOCUMENT_XLS -> R.drawable.mi_icon_excel
                DocType.DOCUMENT_PPT -> R.drawable.mi_icon_ppt
                DocType.DOCUMENT_PDF -> R.drawable.mi_icon_pdf
                DocType.DOCUMENT_DOC -> R.drawable.mi_icon_word
                // Images get the generic picture icon only; this overload has no url, so no real
                // thumbnail is loaded.
                DocType.IMAGE -> R.mipmap.pic_default
                else -> R.drawable.jiyin_icon_unknow
            }
        }

    }
    // The chosen resource is shown through the placeholder argument of loadImage, as in the
    // name-based overload.
    loadImage(placeholder = image)
}

/**
 * 桶名称设定
 */
fun getBucketName() : String{
    // Picks a fixed bucket name per app type, with a shared default for every type other than
    // JiYin and XiaoMi.
    return when (ModuleConfig.appType) {
        AppType.JiYin -> "gallanor-hiot"
        AppType.XiaoMi -> "gallanor-honey"
        else -> "gallanor"
    }
}

/**
 * 获取型号：设备型号按 "." 分割后的最后一段，没有则为 martell
 */
fun getUploadModel() : String{
    // split always returns at least one element, so last() never throws: "vendor.model.x1" gives
    // "x1" and a value with no dot is returned whole. Only a null model falls back; an empty or
    // dot-ended value yields "".
    return ModuleConfig.deviceModel?.split(".")?.last() ?: "martell"
}
