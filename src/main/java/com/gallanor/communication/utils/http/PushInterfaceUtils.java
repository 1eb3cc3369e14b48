/*
 * Registers and unregisters this app installation for push messages with the user-center
 * endpoints. Both helpers enqueue an authenticated POST whose body describes the device: package
 * name, app version, device identifier and a fixed android platform. Each body also carries the
 * push token, and registration adds push_type. Auth comes from the current account's id, unionid
 * and token at the moment auth() runs.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.communication.entity.push.PushRegisterEntity;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.foundation.utils.PhoneUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.Map;

public class PushInterfaceUtils extends HttpInterfaceUtils {

    public static String registerPath = "/v1/c/user_center/push/reg/";

    /**
     * 注册推送
     *
     * @param token     token
     * @param push_type push_type
     * @param callback  回调信息
     */
    public static void registerPush(String token, String push_type, HtCallback<PushRegisterEntity> callback) {

        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                // getUserInfo() is dereferenced directly, so these calls expect a signed-in
                // account.
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> body() {
                // Starts from the parent's body map. Package name, version and device identifier
                // are read each time body() runs, so an app update between register and unregister
                // changes the app_ver sent by the second call.
                Map<String, Object> map = super.body();
                map.put("package_name", ApplicationKt.getPackageName());
                map.put("app_ver", PackageInfoUtils.getVersionName());
                map.put("identifier", PhoneUtils.getDeviceId());
                map.put("platform", "android");
                // push_type and token are passed through without any check.
                map.put("push_type", push_type);
                map.put("token", token);
                return map;
            }

            @Override
            public String address() {
                return registerPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    /**
     * Unregister path, used with POST like registration.
     */
    public static String unregisterPath = "/v1/c/user_center/push/unreg/";

    /**
     * 注销推送
     *
     * @param token    token
     * @param callback 回调信息
     */
    public static void unregisterPush(String token, HtCallback<PushRegisterEntity> callback) {

        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity info = AccountManager.getUserInfo();
                return new AuthEntity(info.getId(), info.getUnionid(), info.getToken());
            }

            @Override
            public Map<String, Object> body() {
                // The body matches registerPush's except that no push_type is sent.
                Map<String, Object> map = super.body();
                map.put("package_name", ApplicationKt.getPackageName());
                map.put("app_ver", PackageInfoUtils.getVersionName());
                map.put("identifier", PhoneUtils.getDeviceId());
                map.put("platform", "android");
                map.put("token", token);
                return map;
            }

            @Override
            public String address() {
                return unregisterPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

}
