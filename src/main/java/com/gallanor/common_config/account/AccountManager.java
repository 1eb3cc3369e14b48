/*
 * Keeps the signed-in user's info as one JSON string under share_preferences_user_info in
 * share_preferences_file, and each method reads or rewrites that string whole. saveUserInfo stamps
 * the login time and token refresh time, which checkToken later compares with the clock.
 * refreshToken goes through saveUserInfo and so restamps both, while updateUserInfo copies the
 * stored login time and token onto the new entity unchanged.
 */
package com.gallanor.common_config.account;

import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.comres.iot.miot.XmTokenEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.JsonUtil;

public class AccountManager {

    public static MiUserInfoEntity getUserInfo() {
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper("share_preferences_file");
        String jsonAccount = (String) spHelper.get(
                "share_preferences_user_info",
                "");

        return JsonUtil.parseJson(jsonAccount, MiUserInfoEntity.class);
    }

    public static void deleteUserInfo() {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        // Clears the entry by writing an empty string rather than removing the key.
        sharedPreferencesHelper.put("share_preferences_user_info", "");
    }

    /**
     * token是否有效
     **/
    public static boolean checkToken() {
        MiUserInfoEntity miUserInfoEntity = getUserInfo();
        if (miUserInfoEntity == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // user_info最长保存60天
        if (currentTime - miUserInfoEntity.getLoginTime() > 5184000000L) {
            return false;
        }
        // expires_in is scaled by 1000 to compare with milliseconds: with expires_in 7200, the
        // token stays valid for 7,200,000 ms after its refresh time.
        return currentTime - miUserInfoEntity.getXm_token().getRefreshTime()
                <= miUserInfoEntity.getXm_token().getExpires_in() * 1000L;
    }

    public static void saveUserInfo(MiUserInfoEntity entity) {
        entity.setLoginTime(System.currentTimeMillis());
        entity.getXm_token().setRefreshTime(System.currentTimeMillis());
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        sharedPreferencesHelper.put("share_preferences_user_info", JsonUtil.toJson(entity));
    }

    public static void refreshToken(XmTokenEntity xmTokenEntity) {
        MiUserInfoEntity userInfo = getUserInfo();
        // Because this goes through saveUserInfo, the login time is also reset, which restarts the
        // 60-day window.
        userInfo.setXm_token(xmTokenEntity);
        saveUserInfo(userInfo);
    }

    public static void updateUserInfo(MiUserInfoEntity miUserInfoEntity) {
        MiUserInfoEntity userInfo = getUserInfo();
        miUserInfoEntity.setLoginTime(userInfo.getLoginTime());
        miUserInfoEntity.setXm_token(userInfo.getXm_token());

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper("share_preferences_file");
        sharedPreferencesHelper.put("share_preferences_user_info", JsonUtil.toJson(miUserInfoEntity));
    }
}
