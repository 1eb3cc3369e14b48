package com.gallanor.module_doc.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * @description 文档流程步骤类
 * @param drawableId 步骤相关图片
 * @param title 步骤标题
 * @param content 步骤描述
 */
@Keep
@Parcelize
data class DocStep(val drawableId: Int, val title: String, val content: String) : Parcelable
