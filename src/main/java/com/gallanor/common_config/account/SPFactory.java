/*
 * Creates SharedPreferencesHelper instances for local settings, server settings and per-user data,
 * with the per-user file named after the stored user's id.
 */
package com.gallanor.common_config.account;

import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;

public class SPFactory {

    /**
     * 用于保存本地配置的数据
     */
    public static SharedPreferencesHelper localConfig() {
        // Same file that AccountManager stores the user info in.
        return new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * 用于存储云端配置项到SP
     */
    public static SharedPreferencesHelper serverConfig() {
        return new SharedPreferencesHelper("share_preferences_config_file");
    }


    public static SharedPreferencesHelper currentUserShared() {
        MiUserInfoEntity userInfo = AccountManager.getUserInfo();
        if (userInfo == null) {
            // With no stored user there is no per-user file, so callers get null.
            return null;
        }
        String userId = userInfo.getId();
        return diffUserShared(userId);
    }

    public static SharedPreferencesHelper diffUserShared(String userId) {
        // User id 42 gives user_share_file_42, and a null id gives user_share_file_null.
        String sharedName = String.format("%s_%s", "user_share_file", userId);
        return new SharedPreferencesHelper(sharedName);
    }
}
