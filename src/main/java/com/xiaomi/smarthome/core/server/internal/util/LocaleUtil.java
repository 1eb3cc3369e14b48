/*
 * Resolves the app's locale and turns it into lookup strings. getCurrentLocale prefers the in-app
 * setting from LocaleApi and falls back to the first system locale. getString formats a locale as
 * language_country, and getI18nString picks a translation from a JSON object by trying
 * progressively looser keys.
 */
package com.xiaomi.smarthome.core.server.internal.util;

import android.text.TextUtils;

import com.xiaomi.smarthome.application.CommonApplication;
import com.xiaomi.smarthome.core.locale.LocaleApi;

import java.util.Locale;

import org.json.JSONObject;

public class LocaleUtil {

    public static Locale getCurrentLocale() {
        Locale locale = LocaleApi.get().getGlobalSettingLocale();
        if (locale == null) {
            locale = getSystemDefaultLocale();
        }
        return locale;
    }

    public static String getNewCodeLocaleString(Locale l) {
        return getString(l);
    }

    public static String getString(Locale l) {
        if (l == null) {
            return "";
        }
        // Java's Locale reports Hebrew, Yiddish and Indonesian under the older codes iw, ji and
        // in, so these are rewritten to he, yi and id. For example, Locale("in","ID") yields
        // "id_ID".
        String lang = l.getLanguage();
        if (TextUtils.equals("iw", lang)) {
            lang = "he";
        } else if (TextUtils.equals("ji", lang)) {
            lang = "yi";
        } else if (TextUtils.equals("in", lang)) {
            lang = "id";
        }
        String country = l.getCountry();
        if (!TextUtils.isEmpty(country)) {
            return lang + "_" + country;
        }
        return lang;
    }

    // 根据 JSON 与当前语言，匹配最合适的翻译
    // 依次查找：语言_国家(大写)、语言_国家(小写)、语言、ISO3 语言编码、国家，最后回退到 "en"
    public static String getI18nString(JSONObject nameObj) {
        // For zh_CN the keys tried are zh_CN, zh_cn, zh, zho, CN and then en. optString returns an
        // empty string for a missing key, which moves the search on, and an empty string is the
        // result if nothing matches. The language is not remapped here as it is in getString.
        Locale defaultLocale = getCurrentLocale();
        String lang = defaultLocale.getLanguage();
        String country = defaultLocale.getCountry();
        String displayName = nameObj.optString(lang + "_" + country.toUpperCase(Locale.ENGLISH));
        if (TextUtils.isEmpty(displayName)) {
            displayName = nameObj.optString(lang + "_" + country.toLowerCase(Locale.ENGLISH));
            if (TextUtils.isEmpty(displayName)) {
                displayName = nameObj.optString(lang);
                if (TextUtils.isEmpty(displayName)) {
                    displayName = nameObj.optString(defaultLocale.getISO3Language());
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = nameObj.optString(country);
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = nameObj.optString("en");
                        }
                    }
                }
            }
        }
        return displayName;
    }

    //系统配置中的首选语言
    public static Locale getSystemDefaultLocale() {
        return CommonApplication.getAppContext().getResources().getConfiguration().getLocales().get(0);
    }

    //中文环境
    public static boolean isCurrentLocaleSimplifiedChinese() {
        // A null locale counts as Chinese. Only a bare zh or zh_CN matches, so zh_TW returns
        // false.
        Locale currentLocale = getCurrentLocale();
        if (currentLocale == null) {
            //中文环境
            return true;
        }
        if (localeEqual(currentLocale, Locale.SIMPLIFIED_CHINESE)) {
            //中文环境
            return true;
        }
        if (localeEqual(currentLocale, Locale.CHINESE)) {
            //中文环境
            return true;
        }
        //其他国家/地区
        return false;
    }

    //locale相等匹配
    public static boolean localeEqual(Locale a, Locale b) {
        // Two nulls or the same instance are equal. Otherwise both must be non-null and agree on
        // language and country ignoring case; variant and script are not compared.
        if (a == b) {
            return true;
        }
        if (a != null && b != null) {
            if (!a.getLanguage().equalsIgnoreCase(b.getLanguage())) return false;
            if (!a.getCountry().equalsIgnoreCase(b.getCountry())) return false;
            return true;
        }
        return false;
    }
}
