package com.gallanor.module_doc.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * @description 常用App的文档引导：名称、包名、步骤、底部按钮文字、未安装提示
 */
@Keep
@Parcelize
data class AppDoc(
    val appName: String,
    val packageName: String,
    val docSteps: MutableList<DocStep>,
    val bottomButtonText: String,
    val docUnInstallHint: String
) : Parcelable
