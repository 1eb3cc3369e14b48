/*
 * Shows a dialog that covers the whole screen beneath a transparent status bar. onCreate makes the
 * window's status bar transparent, and onStart stretches the window to fill its parent in both
 * dimensions.
 */
package com.quavatec.os.app.baselib.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import diyi.book.R

/**
 * 功   能：全屏的Dialog
 */
class NewBaseLoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.NewBaseLoadingDialog) :
    Dialog(context, themeResId) {



    companion object{

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏透明
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
        }

        // Also clears the semi-transparent status bar tint held in a private DecorView field,
        // reached by reflection; if the class or field is missing, the exception is only printed
        // and the dialog still opens.
        try {
            val aClass = Class.forName("com.android.internal.policy.DecorView")
            val field = aClass.getDeclaredField("mSemiTransparentStatusBarColor")
            field.isAccessible = true
            field.setInt(window?.decorView, Color.TRANSPARENT) //改为透明
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()
        // Assigning the attributes back makes the window apply the MATCH_PARENT size; onStart runs
        // on every show.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }
}
