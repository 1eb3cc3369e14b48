/*
 * Gives a holder of a Context shortcuts for loading drawables, strings, colors, inflaters and
 * system services. The helpers sit inside the ResourcesOperations object, so callers must bring
 * that scope in first. Most of them read through context, using ContextCompat where API levels
 * differ. getFormattedString alone uses the separate resources property.
 */
package com.brirafen.common.base.dialog.action

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

interface ResourcesAction {
    val context: Context

    /**
     * Kept apart from context; getFormattedString reads from this, while getContextResources
     * always goes through context.resources.
     */
    val resources: Resources

    object ResourcesOperations {

        /**
         * 获取[Drawable]
         */
        fun ResourcesAction.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(context, resId)

        /**
         * 获取[Resources]
         */
        fun ResourcesAction.getContextResources(): Resources = context.resources

        /**
         * 获取[LayoutInflater]
         */
        fun ResourcesAction.getInflater(): LayoutInflater = LayoutInflater.from(context)

        fun ResourcesAction.getStringRes(@StringRes resId: Int): String? = context.getString(resId)

        /**
         * 获取[String]
         */
        fun ResourcesAction.getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String? =
            resources.getString(resId, *formatArgs)

        /**
         * 获取[Context.getSystemService]
         */
        fun <S> ResourcesAction.getSystemService(serviceClass: Class<S>): S {
            // The !! throws NullPointerException when ContextCompat finds no service for the
            // class.
            return ContextCompat.getSystemService(context, serviceClass)!!
        }

        /**
         * 获取[ColorInt]
         */
        @ColorInt
        fun ResourcesAction.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)
    }
}
