package com.gallanor.hiotservice.utils;

import android.text.TextUtils;

import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.entity.AuthEntity;

/**
 * Settings of the device cloud calls: the signed-in user's auth, read from the user that the
 * account module stores after login.
 */
public class HIotConfig {

    /** The stored user's id, unionid and token, or null when nobody is signed in. */
    public static AuthEntity getAuthInfo() {
        String json = (String) new SharedPreferencesHelper("share_preferences_file").get("share_preferences_user_info", "");
        MiUserInfoEntity user = TextUtils.isEmpty(json) ? null : JsonUtil.parseJson(json, MiUserInfoEntity.class);
        return user == null ? null : new AuthEntity(user.getId(), user.getUnionid(), user.getToken());
    }
}
