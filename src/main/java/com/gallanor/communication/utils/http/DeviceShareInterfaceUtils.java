/*
 * Sends device-sharing requests as signed, authenticated POSTs. shareDevice offers a device by the
 * given unionid, and performShareAction sends an action on a share; both name the device by model
 * and did. Each request builds its own auth from the account's user info instead of using
 * UserAuthUtil, and the replies come back as raw JSONObject.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.common_config.account.AccountManager;
import com.gallanor.comres.iot.miot.MiUserInfoEntity;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.network.HttpClient;

import java.util.Map;

import org.json.JSONObject;

public class DeviceShareInterfaceUtils extends HttpInterfaceUtils {

    /**
     * Sharing a device and acting on a share use separate paths.
     */
    private static final String devicesSharePath = "/v1/c/device_share/";
    private static final String deviceShareActionPath = "/v1/c/device_share/action/";

    public static void performShareAction(String action, String model, String did, String shareUnionid, HtCallback<JSONObject> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            // Builds the auth from the current account's id, unionid and token each time it is
            // called. Returns null when no account info is present.
            @Override
            public AuthEntity auth() {
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                if (userInfo != null) {
                    String id= userInfo.getId();
                    String unionid = userInfo.getUnionid();
                    String token = userInfo.getToken();

                    return new AuthEntity(id, unionid, token);
                }
                return null;
            }

            @Override
            public Map<String, Object> body() {
                AccountManager.getUserInfo();
                // Seeds the body from the base query-parameter map. The unionid key here is
                // share_unionid, while shareDevice sends shared_unionid.
                Map<String, Object> params = super.queryParameter();
                params.put("share_unionid", shareUnionid);
                params.put("action", action);
                params.put("model", model);
                params.put("did", did);
                return params;
            }

            @Override
            public String address() {
                return deviceShareActionPath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }

    public static void shareDevice(String sharedUnionid, String model, String did, HtCallback<JSONObject> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public AuthEntity auth() {
                // Same auth logic as performShareAction, so a change to how credentials are read
                // must be made in both places.
                MiUserInfoEntity userInfo = AccountManager.getUserInfo();
                if (userInfo != null) {
                    String id= userInfo.getId();
                    String unionid = userInfo.getUnionid();
                    String token = userInfo.getToken();

                    return new AuthEntity(id, unionid, token);
                }
                return null;
            }

            @Override
            public Map<String, Object> body() {
                // The body carries the caller's shared_unionid together with the device's model
                // and did.
                Map<String, Object> params = super.queryParameter();
                params.put("shared_unionid", sharedUnionid);
                params.put("model", model);
                params.put("did", did);

                return params;
            }

            @Override
            public String address() {
                return devicesSharePath;
            }

            @Override
            public String method() {
                return "POST";
            }
        }, callback, true);
    }
}
