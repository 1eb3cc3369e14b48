/*
 * Finds and stores per-locale server-list JSON. get tries three sources in turn: a bundled asset
 * named after the full locale code, then an asset named after the language alone, then a cache
 * file written by set. existsLocaledServer checks only the two asset names and ignores the cache
 * file. set and get both build the cache path with getFilePath, so a value written for a locale
 * string is read back when LocaleUtil.getString yields that same string.
 */
package com.xiaomi.smarthome.frame.server_compact;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.smarthome.core.server.internal.util.LocaleUtil;
import com.xiaomi.smarthome.globalsetting.GlobalSetting;
import com.xiaomi.smarthome.library.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class ServersConfig {
    private static final String TAG = "ServersConfig";
    /**
     * Directory name used both under the assets root and under the app cache directory.
     */
    private static final String SERVER_CONFIG = "server_config";

    /**
     * Returns true as soon as either asset is non-empty; a copy cached by set does not count here.
     */
    public static boolean existsLocaledServer(Context context, Locale locale) {
        String str = SERVER_CONFIG + File.separator;
        String localeCode = LocaleUtil.getString(locale).toLowerCase();
        String json = FileUtil.loadJSONFromAsset(context, str + localeCode+".json");

        if (!TextUtils.isEmpty(json))
            return true;

        // The second attempt uses the language alone, so a locale without its own asset can fall
        // back to server_config/<lang>.json.
        String lang = locale.getLanguage().toLowerCase();
        lang = getRealLanguage(lang);
        json = FileUtil.loadJSONFromAsset(context, str + lang+".json");
        if (!TextUtils.isEmpty(json))
            return true;
        return false;
    }

    public static String get(Context context, Locale locale) {
        String str = SERVER_CONFIG + File.separator;
        String localeCode = LocaleUtil.getString(locale).toLowerCase();
        String json = FileUtil.loadJSONFromAsset(context, str + localeCode+".json");

        if(!TextUtils.isEmpty(json))
            return json;

        String lang = locale.getLanguage().toLowerCase();
        lang = getRealLanguage(lang);
        json = FileUtil.loadJSONFromAsset(context, str + lang+".json");
        if(!TextUtils.isEmpty(json))
            return json;

        // Last resort is the cache file, named with the full locale code, as written by set.
        String filePath = getFilePath(context, LocaleUtil.getString(locale).toLowerCase());
        return FileUtil.readTxtFromFile(filePath);
    }

    /**
     * Maps the obsolete codes iw, ji and in, which Locale.getLanguage can report, to he, yi and id
     * so the asset name uses the current ISO 639 code.
     */
    private static String getRealLanguage(String lang) {
        if (TextUtils.equals("iw", lang))
            lang = "he";
        else if (TextUtils.equals("ji", lang))
            lang = "yi";
        else if (TextUtils.equals("in", lang))
            lang = "id";
        return lang;
    }

    /**
     * Replaces the cache file while keeping the old one as .bak until the write finishes. Returns
     * true on success, or false after trying to restore the backup.
     */
    public static boolean set(Context context, String locale, String value) {
        String path = null;
        File file = null;
        File bakFile = null;
        try {
            path = getFilePath(context, locale);
            file = new File(path);
            if (file.exists()) {
                // Renaming moves the old content aside, so the FileOutputStream below starts from
                // an empty file at the original path.
                bakFile = new File(path + ".bak");
                file.renameTo(bakFile);
            } else {
                FileUtil.createFileIfNotExists(path);
            }

            OutputStreamWriter outputStreamWriter = null;
            try {
                // An OutputStreamWriter built without a charset encodes the text with the platform
                // default.
                outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
                outputStreamWriter.write(value, 0, value.length());

                if (null != bakFile)
                    bakFile.deleteOnExit();
            } finally {
                if (outputStreamWriter != null)
                    outputStreamWriter.close();
            }
            return true;
        } catch (Exception e) {
            if (GlobalSetting.IS_DEBUG_BUILD_TYPE)
                e.printStackTrace();
        }

        // Writing failed: discard the new file and restore the backup
        try {
            // Deleting the partly written file first frees its name so the backup can be renamed
            // back into place.
            if (null != file)
                file.delete();

            if (null != bakFile && null != file) {
                bakFile.renameTo(file);
            }
        } catch (Exception e1) {
            if (GlobalSetting.IS_DEBUG_BUILD_TYPE)
                e1.printStackTrace();
        }

        return false;
    }

    private static String getFilePath(Context context, String filename) {
        // Lowercasing here means "EN_US" and "en_us" both map to cacheDir/server_config/en_us.
        return context.getCacheDir().getPath() + File.separator + SERVER_CONFIG + File.separator + filename.toLowerCase();
    }

}
