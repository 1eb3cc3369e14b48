/*
 * Persists the current user as JSON in the setting preferences and reads it back. Saving writes
 * the user's id and the serialized entity; the synchronized read parses the stored JSON and
 * returns null when nothing is stored.
 */
package com.garrora.monkey.lib_sdk.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrora.monkey.lib_sdk.common.entity.UserInfoEntity;
import com.garrora.monkey.lib_sdk.utils.Logger;
import com.garrora.monkey.lib_sdk.utils.SettingPrefHelper;

/**
 * Description:User提供者
 */
public class UserProvider {

    /**
     * 获取用户信息
     */
    public synchronized static UserInfoEntity getUserInfo() {
        UserInfoEntity userInfoEntity;
        try {
            String prefUserJson = SettingPrefHelper.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(prefUserJson)) {
                Gson gson = new Gson();
                userInfoEntity = gson.fromJson(prefUserJson, UserInfoEntity.class);
            } else {
                userInfoEntity = null;
            }
        } catch (Exception e) {
            // Any failure while reading or parsing, such as malformed JSON, is logged and turns
            // into a null result instead of propagating.
            userInfoEntity = null;
            Logger.e("Exception:" + e.getMessage());
        }
        return userInfoEntity;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfoEntity userInfoEntity) {
        // The id is written before the full JSON, so getId() runs on the argument and a null
        // entity throws here.
        SettingPrefHelper.getInstance().putUserId(userInfoEntity.getId());
        SettingPrefHelper.getInstance().putUserInfo(new Gson().toJson(userInfoEntity));
    }


}
