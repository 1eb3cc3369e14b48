package com.gallanor.foundation.utils;

import com.gallanor.foundation.app.ApplicationKt;

import java.util.Locale;

/**
 * The language the app's texts are shown in.
 */
public class LanguageUtils {

    public static boolean isChinese() {
        Locale locale = ApplicationKt.getApplication().getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }
}
