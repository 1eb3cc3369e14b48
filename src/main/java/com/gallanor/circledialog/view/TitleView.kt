/*
 * Builds the dialog's title header as a centered vertical layout. It has a rounded colored
 * background, a bold title and an optional subtitle. The background's corner shape depends on
 * whether any body section follows. The title's padding is chosen by whether a subtitle is shown.
 */
package com.gallanor.circledialog.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.LinearLayout
import com.gallanor.circledialog.R
import com.gallanor.circledialog.params.CircleParams
import com.gallanor.circledialog.params.DialogParams
import com.gallanor.circledialog.params.TitleParams
import com.gallanor.circledialog.res.drawable.CircleDrawable
import com.gallanor.circledialog.util.Dimensions

class TitleView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, params: CircleParams) : this(context) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        init(context, params)
    }

    private fun init(context: Context, params: CircleParams) {
        // title
        val bgParams: DialogParams = params.dialogParams
        val titleParams: TitleParams = params.titleParams
        // This value is the background fill, despite its name. A titleParams.backgroundColor of 0
        // falls back to white.
        val textColor: Int = if (titleParams.backgroundColor == 0) Color.WHITE else titleParams.backgroundColor
        //通过params的属性，创建Drawable，这里用于背景
        val drawable: Drawable
        val cornerRadius: Int = bgParams.radius
        // only round the bottom corners too when nothing follows the title
        if (params.textParams != null || params.itemsParams != null || params.inputParams != null
            || params.menuParams != null || params.bodyLayoutId != 0
            || params.choiceParams != null || params.doubleChoiceParams != null
        ) {
            // When a text, items, input, menu, custom layout, choice or double-choice section is
            // present, the last two radii are 0. With radius 30 this gives CircleDrawable(color,
            // 30, 30, 0, 0).
            drawable = CircleDrawable(textColor, cornerRadius, cornerRadius, 0, 0)
        } else {
            drawable = CircleDrawable(textColor, cornerRadius)
        }
        background = drawable

        //标题view 用于创建 内容 标题
        val title: ScaleTextView = ScaleTextView(context)
        //子标题
        val subtitle: ScaleTextView = ScaleTextView(context)

        title.setTextColor(titleParams.textColor)
        title.setTextSize(titleParams.textSize)
        title.setText(titleParams.text)
        title.setId(R.id.id_title)
        //粗体
        title.paint.isFakeBoldText = true
        title.setGravity(Gravity.CENTER)
        // Both branches below call setScalePadding again, so this padding is always replaced
        // before layout.
        title.setScalePadding(
            Dimensions.getDp(10).toInt(),
            Dimensions.getDp(20).toInt(),
            Dimensions.getDp(10).toInt(),
            Dimensions.getDp(10).toInt()
        )
        title.setLayoutParams(
            LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
        )

        addView(title)
        // The subtitle view is always created, but it is configured and added only when subText is
        // non-empty.
        if (!titleParams.subText.isNullOrEmpty()) {
            subtitle.setTextColor(titleParams.subtitleTextColor)
            subtitle.setTextSize(titleParams.subtitleTextSize)
            subtitle.setText(titleParams.subText)
            subtitle.setId(R.id.id_subtitle)
            subtitle.setGravity(Gravity.CENTER)
            subtitle.setLayoutParams(
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            // With a subtitle, the title gets 18dp top padding and none at the bottom, leaving the
            // subtitle's 10dp top padding as the gap between them.
            title.setScalePadding(
                Dimensions.getDp(10).toInt(), Dimensions.getDp(18).toInt(),
                Dimensions.getDp(10).toInt(), 0
            )
            subtitle.setScalePadding(
                Dimensions.getDp(10).toInt(),
                Dimensions.getDp(10).toInt(),
                Dimensions.getDp(10).toInt(),
                Dimensions.getDp(15).toInt()
            )
            addView(subtitle)
        } else {
            // Without a subtitle, the title alone carries 25dp top and 15dp bottom padding.
            title.setScalePadding(
                Dimensions.getDp(10).toInt(),
                Dimensions.getDp(25).toInt(),
                Dimensions.getDp(10).toInt(),
                Dimensions.getDp(15).toInt()
            )
        }

        // The header wraps its content but never shrinks below titleParams.height.
        minimumHeight = titleParams.height
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }


}
