/*
 * Shows an answer analysis. The init block inflates a layout holding a description text view and
 * an example image view. setData then fills each view from an AnalyseDetailEntity, and hides any
 * view whose field is null or empty.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview.gesture

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garrora.monkey.lib_sdk.R
import com.garrora.monkey.lib_sdk.library.imageloader.utils.ImageLoaderUtil
import com.garrora.monkey.lib_sdk.module.correction.entity.AnalyseDetailEntity

/**
 * @功能说明 答案解析
 */
class CorrectErrorDetailView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)  : LinearLayout(context, attrs, defStyleAttr) {

    private var descView : TextView
    private var bgView : ImageView

    init {
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below can find them; inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.correction_error_detail,this)
        descView = findViewById<TextView>(R.id.tvWrongDesc)
        bgView = findViewById<ImageView>(R.id.ivWrongImg)
    }

    /**
     * A null model leaves both views as they were. Otherwise each view is shown or hidden on its
     * own: for example, an empty wrong_desc with a non-empty wrong_example shows only the image.
     */
    fun setData(model: AnalyseDetailEntity?){
        model?.let {
            if(TextUtils.isEmpty(model.wrong_desc)){
                descView.visibility = GONE
            }else{
                descView.visibility = VISIBLE
                descView.text = model.wrong_desc
            }
            if(TextUtils.isEmpty(model.wrong_example)){
                bgView.visibility = GONE
            }else{
                bgView.visibility = VISIBLE
                // wrong_example is used as the image source for the loader.
                ImageLoaderUtil.loadImage(context,bgView, model.wrong_example)
            }
        }
    }
}
