/*
 * Turns theme attributes into concrete colours in two steps: it resolves each attribute against
 * the context's theme to a resource id, then loads that colour. It also reads a stored dark-mode
 * flag from private preferences.
 */
package com.gallanor.rn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gallanor.rn.R;

public class DarkModeUtil {

    /**
     * The context's theme must define the attribute; otherwise the resolved id stays 0 and no
     * colour resource can be loaded for it.
     */
    public static int getDialogCancelTextColor(Context context) {
        return ContextCompat.getColor(context, resolveThemeAttribute(context, R.attr.ht_dialog_btn_cancel_textcolor));
    }

    public static int getDialogBackgroundColor(Context context) {
        return ContextCompat.getColor(context, resolveThemeAttribute(context, R.attr.ht_dialog_background));
    }

    public static int getBlackColor(Context context) {
        return ContextCompat.getColor(context, resolveThemeAttribute(context, R.attr.ht_black));
    }

    @AnyRes
    public static int resolveThemeAttribute(@NonNull Context context, @AttrRes int attrResId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows attribute references through to the final resource, so resourceId
        // names the colour itself and not another attribute.
        theme.resolveAttribute(attrResId, typedValue, true);
        return typedValue.resourceId;
    }

    public static boolean isDarkMode(Context context) {
        SharedPreferences shared = context.getSharedPreferences(Constants.gallanorDarkMode, Context.MODE_PRIVATE);
        // Returns false when the flag was never written, so light mode is the default.
        return shared.getBoolean(Constants.darkModeKey, false);
    }

}
