/*
 * Stores app settings in Android SharedPreferences. A lazily created singleton keeps an
 * application Context. Static getters and setters read and write the default preferences file
 * through that Context, while per-feature groups such as reading progress, downloads and web
 * config live in named files from getSharedPrefs. Maps are stored as Gson JSON strings.
 * getDeviceId2 derives a device id once and caches it, and in debug builds it refuses to return it
 * until the privacy agreement flag is set. Every write uses apply, so changes are visible in
 * memory at once and reach disk in the background.
 */
package com.jalrorix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

import jalrorix.sdk.SdkConfig;

public class PreferenceUtil {

    public boolean enabled = false;

    /**
     * volatile makes a fully built instance visible to other threads under the double-checked
     * locking in getInstance.
     */
    private static volatile PreferenceUtil instance;
    /**
     * Set from the first caller's Context via Utils.getAppContext. The Contexts passed on later
     * calls are used only to reach this singleton, never stored.
     */
    private Context context;

    private PreferenceUtil(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the outer null check skips the lock on the common path, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    instance = new PreferenceUtil(Utils.getAppContext(context));
                }
            }
        }
        return instance;
    }

    /**
     * Goes through the singleton, so every static accessor hits the same default file no matter
     * which Context it is given.
     */
    private static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(PreferenceUtil.getInstance(context).context);
    }

    /**
     * Each name is a separate private file, so equal keys in different groups never collide.
     */
    public final SharedPreferences getSharedPrefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent. The set belongs to the preferences, so copy it before
     * changing it.
     */
    public static Set<String> getStringSetPref(Context context, String key) {
        return getDefaultPrefs(context).getStringSet(key, null);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getDefaultPrefs(context).getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultBoolean) {
        return getDefaultPrefs(context).getBoolean(key, defaultBoolean);
    }

    /**
     * The key is read exactly as spelled here; a writer must use the same string. The value is 0
     * if it was never stored.
     */
    public static long getBdLocation(Context context) {
        return getDefaultPrefs(context).getLong("bd_locatoion", 0);
    }

    public static int getIntPref(Context context, String key) {
        return getDefaultPrefs(context).getInt(key, 0);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return getDefaultPrefs(context).getLong(key, defaultValue);
    }

    /**
     * An absent key reads as 1.0f, not 0.
     */
    public static float getFloatPref(Context context, String key) {
        return getDefaultPrefs(context).getFloat(key, 1.0f);
    }

    /**
     * The flag key is the given key plus "_is_vip"; for example, "abc" reads "abc_is_vip". It
     * defaults to false.
     */
    public static boolean isVip(Context context, String key) {
        return getDefaultPrefs(context).getBoolean(key + "_is_vip", false);
    }

    public static int getNotchHeight(Context context) {
        return getDefaultPrefs(context).getInt("notch_height", 0);
    }

    /**
     * Reads from the "study_time" file that setStudyTime writes. Gson fills a raw LinkedHashMap,
     * so the declared String types are not checked. Strings written by setStudyTime come back as
     * strings, a stored "null" gives null, and malformed JSON throws.
     */
    public static LinkedHashMap<String, String> getStudyTime(Context context, String key) {
        String hisSearchText = PreferenceUtil.getInstance(context).getSharedPrefs("study_time").getString(key, null);
        if (hisSearchText != null) {
            Gson gson = new Gson();
            return gson.fromJson(hisSearchText, LinkedHashMap.class);
        } else {
            return null;
        }
    }

    /**
     * Note the order in the key: key comes before msg. For example, key "42" and msg "chat" read
     * "unread_im_msg42_chat".
     */
    public static int getUnreadImMsgCount(Context context,String msg, String key) {
        return getDefaultPrefs(context).getInt("unread_im_msg" + key + "_" + msg, 0);
    }

    public static String getShowLogin(Context context) {
        return getDefaultPrefs(context).getString("show_login", "");
    }

    public static String getListenBookIdValue(Context context) {
        return getDefaultPrefs(context).getString("listen_book_id", "");
    }

    /**
     * The cached "deviceId" wins when it is non-empty, so every lookup below runs only until one
     * value has been saved. After that, later permission changes have no effect.
     */
    public static String getDeviceId2(Context context) {
        String deviceId = PreferenceUtil.getStringPref(context, "deviceId", null);
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // The telephony id is tried only below API 29, and only when READ_PHONE_STATE is
                // granted. A failure is swallowed and the code falls through to
                // the Android ID.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    int phoneStt = context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName());
                    if (phoneStt == PackageManager.PERMISSION_GRANTED) {
                        deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    }
                }
            } catch (Exception e) {
            }
            // This point is reached when telephony was skipped, denied, threw, or gave an empty
            // id. The Android ID, itself cached under "androidId", is used instead.
            if (TextUtils.isEmpty(deviceId)) {
                String androidId = getStringPref(context, "androidId", null);
                // In debug builds this check runs whenever the Android ID path is taken, even when
                // the cached value would make a system read unnecessary.
                if (SdkConfig.DEBUG && !PreferenceUtil.getBooleanPref(context, "privacy_agree", false)) {
                    throw new IllegalStateException("隐私不合规：未同意之前不能获取设备AndroidID，请自查");
                }
                if (TextUtils.isEmpty(androidId)) {
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // This one specific Android ID value is replaced by a random UUID. The UUID is
                    // then saved, so the device keeps that same UUID afterwards.
                    if ("9774d56d682e549c".equals(androidId)) {
                        androidId = UUID.randomUUID().toString();
                    }
                    // If Settings returns null, putting null removes the key, so the lookup
                    // repeats on the next call and null is returned.
                    PreferenceUtil.setStringPref(context, "androidId", androidId);
                }
                deviceId = androidId;
            }
            // Whichever source won, the result is saved so later calls return it directly.
            PreferenceUtil.setStringPref(context, "deviceId", deviceId);
        }
        // This second debug check also covers the cached path, so no debug call returns an id
        // before privacy_agree is true.
        if (SdkConfig.DEBUG && !PreferenceUtil.getBooleanPref(context, "privacy_agree", false)) {
            throw new IllegalStateException("隐私不合规：未同意之前不能获取设备IMEI，请自查");
        }
        return deviceId;
    }

    /**
     * "is_new_device" starts as true when absent. It is cleared for good once set_new_device_time
     * is missing (0) or at least 604800000 ms, which is 7 × 24 × 3600 × 1000, has passed. Once
     * false, this method never sets it back to true.
     */
    public static boolean isNewDevice(Context context) {
        boolean isNewDevice = PreferenceUtil.getDefaultPrefs(context).getBoolean("is_new_device", true);
        if (isNewDevice) {
            long setNewTime = PreferenceUtil.getDefaultPrefs(context).getLong("set_new_device_time", 0L);
            long currentTime = System.currentTimeMillis();
            if (currentTime - setNewTime >= 604800000 || setNewTime == 0) {
                //超过7天或未记录时间则不再视为新设备
                PreferenceUtil.getDefaultPrefs(context).edit().putBoolean("is_new_device", false).apply();
                isNewDevice = false;
            }
        }
        return isNewDevice;
    }

    /**
     * -1 is the sentinel for "no user", so both an absent key and a stored -1 return
     * Utils.getFallbackLongValue().
     */
    public static long getUserId(Context context) {
        long user_id = getLongPref(context, "user_id", -1);
        if (user_id == -1) {
            return Utils.getFallbackLongValue();
        } else {
            user_id = getLongPref(context, "user_id", -1);
            return user_id;
        }
    }


    /**
     * An empty or missing phone returns Utils.getFallbackStringValue() rather than "".
     */
    public static String getUserPhone(Context context) {
        String user_phone = PreferenceUtil.getDefaultPrefs(context).getString("user_phone", "");
        if (TextUtils.isEmpty(user_phone)) {
            return Utils.getFallbackStringValue();
        } else {
            user_phone = PreferenceUtil.getDefaultPrefs(context).getString("user_phone", "");
            return user_phone;
        }
    }

    /**
     * The folder name defaults to "diyilog" and sits under the app's external files directory. If
     * that directory is unavailable, getExternalFilesDir returns null and the File is just the
     * relative name.
     */
    public static File getLogDir(Context context) {
        String logDir = getStringPref(context, "pref_log_dir", "diyilog");
        return new File(context.getExternalFilesDir(null), logDir);
    }

    /**
     * An empty or missing session id returns Utils.getFallbackStringValue().
     */
    public static String getSessionId(Context context) {
        String session_id = PreferenceUtil.getStringPref(context, "sessionid", "");
        if (TextUtils.isEmpty(session_id)) {
            return Utils.getFallbackStringValue();
        } else {
            session_id = PreferenceUtil.getStringPref(context, "sessionid", "");
            return session_id;
        }
    }

    /**
     * A stored 0 means "unset" and is replaced by Utils.getFallbackLongValue(). Only a nonzero
     * result is formatted, as epoch milliseconds in GMT with Date.toGMTString; otherwise the
     * result is null.
     */
    public static String getSessionIdChangeTime(Context context) {
        long sessionid_change_time = PreferenceUtil.getLongPref(context, "sessionid_change_time", 0);
        if (sessionid_change_time == 0) {
            sessionid_change_time = Utils.getFallbackLongValue();
        } else {
            sessionid_change_time = PreferenceUtil.getLongPref(context, "sessionid_change_time", 0);
        }
        if (sessionid_change_time != 0) {
            Date date = new Date(sessionid_change_time);
            return date.toGMTString();
        } else {
            return null;
        }
    }

    /**
     * A one-shot read: the value is cleared to "" right after it is read, so a second call returns
     * "" until the value is set again.
     */
    public static String popClickReadUrlParam(Context context) {
        String clickread_url_param = PreferenceUtil.getStringPref(context, "clickread_url_param", "");
        PreferenceUtil.setStringPref(context, "clickread_url_param", "");
        return clickread_url_param;
    }

    /**
     * Defaults to "jalrorix.com" when no environment has been chosen.
     */
    public static String getEnvType(Context context) {
        return getStringPref(context, "pref_env_type", "jalrorix.com");
    }

    public static String getAppChannel(Context context) {
        return getStringPref(context, "app_channel", "defaultChannel");
    }

    /**
     * The stored key is Utils.getPasterKeyPrefix() followed by "paster_key", so readers must build
     * the same prefix.
     */
    public static void setPasterKey(Context context, String paster_key) {
        getDefaultPrefs(context).edit().putString(Utils.getPasterKeyPrefix() + "paster_key", paster_key).apply();
    }

    public static void setPopupLogin(Context context, long popup_login) {
        getDefaultPrefs(context).edit().putLong("popup_login", popup_login).apply();
    }

    public static void setNotchHeight(Context context, int notch_height) {
        getDefaultPrefs(context).edit().putInt("notch_height", notch_height).apply();
    }

    public static void setFloatPref(Context context, String key, float value) {
        getDefaultPrefs(context).edit().putFloat(key, value).apply();
    }

    public static void setIntPref(Context context, String key, int value) {
        getDefaultPrefs(context).edit().putInt(key, value).apply();
    }

    public static void setListenBookId(Context context, String listen_book_id) {
        getDefaultPrefs(context).edit().putString("listen_book_id", listen_book_id).apply();
    }

    public static void setLongPref(Context context, String key, long value) {
        getDefaultPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Stores under the literal key "7days_0" in the default file.
     */
    public static void set7Days0(Context context, String value) {
        getDefaultPrefs(context).edit().putString("7days_0", value).apply();
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Written to the "study_time" file that getStudyTime reads. A null map serializes to "null",
     * which getStudyTime turns back into null.
     */
    public static void setStudyTime(Context context, String key, LinkedHashMap<String, String> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        PreferenceUtil.getInstance(context).getSharedPrefs("study_time").edit().putString(key, json).apply();
    }

    /**
     * Many setters route through here. apply does not block, so a read right after sees the new
     * value in memory even before it is on disk.
     */
    public static void setStringPref(Context context, String key, String value) {
        getDefaultPrefs(context).edit().putString(key, value).apply();
    }

    public static void setStringSetPref(Context context, String key, Set<String> values) {
        getDefaultPrefs(context).edit().putStringSet(key, values).apply();
    }

    public static void setUserFishDialog(Context context, String user_fish_dialog) {
        getDefaultPrefs(context).edit().putString("user_fish_dialog", user_fish_dialog).apply();
    }

    /**
     * Logs the ids, then stores them in the "audio_play_page" file under "unit_module" plus the
     * module id; for example, module "5" uses "unit_module5".
     */
    public static void setAudioPlayPage(Context context, String ids,
                                        String module_id) {
        LogUtil.log("zbs--->", 2, ids);
        PreferenceUtil.getInstance(context).getSharedPrefs("audio_play_page").edit()
                .putString("unit_module" + module_id, ids).apply();
    }

    /**
     * Keyed by book id in the "book_last_read2" file. getBookLastRead2 reads it back and returns 0
     * when the id is absent.
     */
    public static void setBookLastRead2(Context context, String book_id, int section_id) {
        PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read2").edit().putInt(book_id, section_id).apply();
    }

    public static int getBookLastRead2(Context context, String book_id) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read2").getInt(book_id, 0);
    }

    /**
     * 保存当前的存储选择
     */
    public static void setStorageSelect(Context context, String value) {
        setStringPref(context, "storage_select", value);
    }


    /**
     * This file is separate from "book_last_read2", so this section id and the value from
     * setBookLastRead2 never overwrite each other. getBookLastReadSectionId reads it back.
     */
    public static void setBookLastReadSectionId(Context context, String book_id, int section_id) {
        PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read2_section_id").edit().putInt(book_id, section_id).apply();
    }

    public static void setBookLastRead2Type(Context context, String book_id, String type) {
        PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read2_type").edit().putString(book_id, type).apply();
    }

    /** The page (as JSON) that the book was last read at. */
    public static void saveLastReadUnit(Context context, String pageInfo, String book_id) {
        // Keyed by book id in its own file, and the page info string is stored as given.
        PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read_unit").edit().putString(book_id, pageInfo).apply();
    }

    /**
     * The whole map is stored as one JSON string, under a key that has the same name as its file.
     */
    public static void setClickWkProgress(Context context, HashMap<String, Double> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        PreferenceUtil.getInstance(context).getSharedPrefs("click_wk_progress").edit().putString("click_wk_progress", json).apply();
    }

    public static HashMap<String, Double> getClickWkProgress(Context context) {
        String click_wk_progress = PreferenceUtil.getInstance(context).getSharedPrefs("click_wk_progress").getString("click_wk_progress", null);
        if (click_wk_progress != null) {
            Gson gson = new Gson();
            // Gson turns JSON numbers in a raw map into Double, which matches the declared value
            // type. The return is null if nothing was saved.
            return gson.fromJson(click_wk_progress, HashMap.class);
        } else {
            return null;
        }
    }

    public static void setClickWkActualWatchProgress(Context context, HashMap<String, String> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        PreferenceUtil.getInstance(context).getSharedPrefs("click_wk_actual_watch_progress").edit().putString("click_wk_actual_watch_progress", json).apply();
    }

    public static HashMap<String, String> getClickWkActualWatchProgress(Context context) {
        String click_wk_actual_watch_progress = PreferenceUtil.getInstance(context).getSharedPrefs("click_wk_actual_watch_progress").getString("click_wk_actual_watch_progress", null);
        if (click_wk_actual_watch_progress != null) {
            Gson gson = new Gson();
            // The values are read back as the strings setClickWkActualWatchProgress wrote. The
            // return is null if nothing was saved.
            return gson.fromJson(click_wk_actual_watch_progress, HashMap.class);
        } else {
            return null;
        }
    }

    public static void setBookAuth(Context context, String bookid, String value) {
        PreferenceUtil.getInstance(context).getSharedPrefs("book_auth").edit().putString(bookid, value).apply();
    }

    public static void setCalendarStatusOff(Context context) {
        setBooleanPref(context, "calendar_status", false);
    }

    public static void setPackageDownloadState(Context context, String book_id, int state) {
        // The "package_download" file keys each book's data by a prefix plus the book id:
        // "package_download_state_", "package_download_progress_" and "package_download_file_".
        PreferenceUtil.getInstance(context).getSharedPrefs("package_download").edit().putInt("package_download_state_" + book_id, state).apply();
    }

    public static void setNewBookLastRecite(Context context, String uid, String unit_id, String section_id, String action) {
        // A separate file is used per unit and user; for example, unit "7" and uid "3" use the
        // file "new_book_last_recite73", with the section id as the key.
        PreferenceUtil.getInstance(context).getSharedPrefs("new_book_last_recite" + unit_id + uid).edit().putString(section_id, action).apply();
    }

    /** The recite tracks checked on a page of a book, per user (comma-separated track ids). */
    public static void saveReciteTrackIds(Context context, String bookId, String uid, String pageId, String trackIds) {
        // A separate file is used per book and user, with the page id as the key.
        // getReciteTrackIds returns "" for an unknown page.
        PreferenceUtil.getInstance(context).getSharedPrefs("recite_track_ids" + bookId + uid).edit().putString(pageId, trackIds).apply();
    }

    public static String getReciteTrackIds(Context context, String bookId, String uid, String pageId) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("recite_track_ids" + bookId + uid).getString(pageId, "");
    }

    public static void setQuickEnter(Context context, String uid, String bookId, int quick_enter) {
        // Kept in the default file under bookId + uid + "quickenter"; getQuickEnter reads 0 when
        // it is absent.
        setIntPref(context, bookId + uid + "quickenter", quick_enter);
    }

    public static void setFlagTrue(Context context, String key) {
        setBooleanPref(context, key, true);
    }

    public static void setV2BookVipAutoShowOff(Context context) {
        // This flag defaults to true in isV2BookVipAutoShowDy, so it reads as on until this call
        // switches it off.
        setBooleanPref(context, "v2_book_vip_auto_show_dy", false);
    }

    public static void setPrivacyAgreed(Context context) {
        // This is the flag that getDeviceId2 checks in debug builds before it will return an id.
        setBooleanPref(context, "privacy_agree", true);
    }

    public static void setGuidReciteShown(Context context) {
        setBooleanPref(context, "guid_recite_90300", true);
    }

    public static void setV2BookGuideDyShown(Context context) {
        setBooleanPref(context, "v2_book_guide_dy", true);
    }

    public static void setRecommendGuideShown(Context context) {
        // Both keys are set together, so either one read later shows that the guide was shown.
        setBooleanPref(context, "v2_recommend_guide_new_rule", true);
        setBooleanPref(context, "recommend_Guide", true);
    }

    public static void setDyGuidFollowRead(Context context) {
        setBooleanPref(context, "dy_guid_follow_read", true);
    }

    public static void setWebConfig(Context context, String key, String value) {
        // Stored in its own "web_config" file; getWebConfig returns "" for an unknown key.
        PreferenceUtil.getInstance(context).getSharedPrefs("web_config").edit().putString(key, value).apply();
    }


    public static String getNewBookLastRecite(Context context, String uid, String unit_id, String section_id) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("new_book_last_recite" + unit_id + uid).getString(section_id, null);
    }

    public static String getBookAuth(Context context, String bookid) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("book_auth").getString(bookid, null);
    }

    public static int getPackageDownloadState(Context context, String book_id) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("package_download").getInt("package_download_state_" + book_id, 0);
    }

    public static int getBookLastReadSectionId(Context context, String book_id) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("book_last_read2_section_id").getInt(book_id, 0);
    }

    public static boolean isV2BookVipAutoShowDy(Context context) {
        // The default is true, unlike the other guide flags, which default to false.
        return getBooleanPref(context, "v2_book_vip_auto_show_dy", true);
    }

    public static int getPackageDownloadProgress(Context context, String book_id) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("package_download").getInt("package_download_progress_" + book_id, 0);
    }

    public static String getPackageDownloadFile(Context context, String book_id) {
        // The return is null when no file path has been stored for the book.
        return PreferenceUtil.getInstance(context).getSharedPrefs("package_download").getString("package_download_file_" + book_id, null);
    }

    public static boolean isGuidRecite90300(Context context) {
        return getBooleanPref(context, "guid_recite_90300", false);
    }

    public static int getQuickEnter(Context context, String uid, String bookId) {
        return getIntPref(context, bookId + uid + "quickenter");
    }

    public static boolean isPrivacyAgreed(Context context) {
        return getBooleanPref(context, "privacy_agree", false);
    }

    public static String getStorageSelectValue(Context context) {
        return getStringPref(context, "storage_select", "");
    }

    public static String getWebConfig(Context context, String key) {
        return PreferenceUtil.getInstance(context).getSharedPrefs("web_config").getString(key, "");
    }

    public static boolean isPrefTrue(Context context, String key) {
        return getBooleanPref(context, key, false);
    }

    public static boolean isV2BookGuideDy(Context context) {
        return getBooleanPref(context, "v2_book_guide_dy", false);
    }

    public static boolean isDyGuidFollowRead(Context context) {
        return getBooleanPref(context, "dy_guid_follow_read", false);
    }
}
