/*
 * Lets React Native JavaScript read the signed-in account from AccountManager and write log lines.
 * loadAccountInfo copies selected user fields into a map for a callback, and getConstants exposes
 * only the user ID.
 */
package com.gallanor.rn.rnapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class HTIOTService extends HTReactContextBaseJavaModule {

    private ReactApplicationContext mContext;

    public HTIOTService(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    /**
     * 加载用户信息
     */
    @ReactMethod
    public void loadAccountInfo(Boolean isLogin, Callback callback) {
        // Only when isLogin is true is the callback invoked. The map carries ID, nickName,
        // avatarURL, email and phone from the user entity, while birth and sex hold the literal
        // strings "birth" and "sex".
        if (isLogin) {
            MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
            WritableNativeMap map = new WritableNativeMap();
            map.putString("ID", miUserInfoEntity.getId());
            map.putString("nickName", miUserInfoEntity.getNick_name());
            map.putString("avatarURL", miUserInfoEntity.getAvatar());
            map.putString("birth", "birth");
            map.putString("email", miUserInfoEntity.getEmail());
            map.putString("phone", miUserInfoEntity.getMobile());
            map.putString("sex", "sex");
            callback.invoke(map);
        }
    }

    @ReactMethod
    public void reportLog(String tag, String msg) {
        // Tag and message are joined with ">>>", e.g. tag "net" and msg "ok" log "net>>>ok" at
        // info level.
        LogUtils.info(tag + ">>>" + msg);
    }

    @NonNull
    @Override
    public String getName() {
        return "HTIOTService";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Needs AccountManager.getUserInfo() to return a user when constants are built; only "ID"
        // is exported.
        MiUserInfoEntity miUserInfoEntity = AccountManager.getUserInfo();
        Map<String, Object> constants = new HashMap<>();
        constants.put("ID", miUserInfoEntity.getId());
        return constants;
    }
}
