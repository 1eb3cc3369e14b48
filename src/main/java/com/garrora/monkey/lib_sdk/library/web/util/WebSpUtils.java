package com.garrora.monkey.lib_sdk.library.web.util;

import android.text.TextUtils;

import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

/**
 * 储存信息到 sp 中的工具类
 *
 */
public final class WebSpUtils {
    private static String PREFIX = "web";

    /**
     * Any exception from the preference helper falls back to defValue. The get, put and remove
     * calls serialize on the singleton.
     */
    private synchronized String getString(String key, String defValue) {
        try {
            return SettingPrefHelper.getInstance().getWebKeyValue(key, defValue);
        } catch (Exception ignore) {
        }
        return defValue;
    }

    /**
     * 取值
     *
     * @param key        传入 key 值
     * @param defaultVal 传入当前取值的默认值
     * @param module     当前取值的模块
     * @return 当前 key 生成的 value
     */
    public String get(String key, String defaultVal, String module) {
        // Invalid input returns "", not defaultVal.
        if (!verifyKey(key) || !verifyValue(defaultVal) || !verifyModule(module)) {
            return "";
        }
        return getString(generateKey(key, module), defaultVal);
    }

    /**
     * 存值
     *
     * @param key    当前存值的 key 值
     * @param value  当前存值的 key value
     * @param module 当前存值的所在模块
     * @return 是否存值成功
     */
    public boolean put(String key, String value, String module) {
        if (verifyKey(key) && verifyValue(value) && verifyModule(module)) {
            return put(generateKey(key, module), value);
        }
        return false;
    }

    /**
     * 删除值
     *
     * @param key    需要删除的key
     * @param module 当前操作的模块
     * @return 是否删除成功
     */
    public boolean remove(String key, String module) {
        if (verifyKey(key) && verifyModule(module)) {
            return remove(generateKey(key, module));
        }
        return false;
    }

    /**
     * 校验 value 值的有效性
     *
     * @param value 需要存入 sp 中对应的 value
     * @return 是否有效
     */
    public boolean verifyValue(String value) {
        // Null or empty always passes. Otherwise the limit is 10240 bytes in the default charset,
        // which is about 3413 three-byte CJK characters in UTF-8.
        return TextUtils.isEmpty(value) || value.getBytes().length <= 10 * 1024;
    }

    private synchronized boolean put(String key, String value) {
        try {
            return SettingPrefHelper.getInstance().putWebKeyValue(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private synchronized boolean remove(String key) {
        try {
            return SettingPrefHelper.getInstance().removeWebKeyValue(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 根据传入的 key 和 module 生成对应的 存入 sp 的 key 值
     * key 值的最长长度不能大于 16 char <br>
     * module 值的最长长度不能大于 6 char <br>
     *
     * @param key    传入的 key
     * @param module 传入的 module
     * @return 生成的通一的 key
     */
    private String generateKey(String key, String module) {
        // Stored key is "web_<key>_<module>". Example: key "token" and module "login" give
        // "web_token_login".
        return PREFIX + "_" + key + "_" + module;
    }

    public static final class SingleHolder {
        /**
         * The holder class defers creation until the first getInstance call, and class
         * initialization makes it thread-safe.
         */
        private static final WebSpUtils INSTANCE = new WebSpUtils();
    }

    public static WebSpUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 校验 key 的最大长度
     *
     * @param key Key
     * @return 当前 key 是否可用
     */
    public boolean verifyKey(String key) {
        return !TextUtils.isEmpty(key) && key.length() <= 16;
    }

    /**
     * 校验需要校验的 module
     *
     * @param module Module
     * @return 当前校验的 module 是否可用
     */

    public boolean verifyModule(String module) {
        return !TextUtils.isEmpty(module) && module.length() <= 6;
    }
}
