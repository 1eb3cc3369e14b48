/*
 * Answers the page's getHeadInfoHandler call with a JSON string of session and device values built
 * by buildUserInfoToH5. The object carries the user token, device id, app key, an encoded secret,
 * the user id and an isvip flag fixed to true. handleAction replies synchronously with that string
 * and never reads the request body.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.util.Base64;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.sensorsdata.analytics.android.sdk.data.DbUtil;
import com.garrora.monkey.lib_sdk.TMOPhotoCorrectionManager;
import com.garrora.monkey.lib_sdk.common.retrofit.request.DeviceIdUtils;
import com.garrora.monkey.lib_sdk.context.ApplicationContextProvider;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5向sdk获取用户信息
 */
@Action(actionName = "getHeadInfoHandler")
public class HandleGetUserInfoStrategy implements IHandleWebActionStrategy {





    public String buildUserInfoToH5() {
        JSONObject object = new JSONObject();
        // If any put or the decoding step throws, the fields added so far remain and only a
        // "deviceId" key (capital I) is added. That key differs from "deviceid", which is used
        // when everything succeeds.
        try {
            object.put("token", TMOPhotoCorrectionManager.getInstance().getUToken());
            object.put("deviceid", DeviceIdUtils.getId(ApplicationContextProvider.getApplicationContext()));
            object.put("appkey", AppUtils.AppKey);
            // The stored AppSecret is passed through DbUtil.nat_d and trimmed. It is then
            // Base64-encoded from the platform-default charset bytes, and Base64.DEFAULT adds a
            // trailing line break.
            String decryptSecret = DbUtil.nat_d(AppUtils.AppSecret).trim();
            object.put("secret", new String(Base64.encode(decryptSecret.getBytes(), Base64.DEFAULT)));
            object.put("xmid", TMOPhotoCorrectionManager.getInstance().getUId());
            object.put("isvip", true);
        }catch (Exception e){
            try {
                object.put("deviceId", DeviceIdUtils.getId(ApplicationContextProvider.getApplicationContext()));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return object.toString();
    }

    @Override
    public void handleAction(IWebProtocol protocol,
                             BridgeWebView bridgeWebView,
                             String body,
                             CallBackFunction function) {
        String userInfo = buildUserInfoToH5();
        // With a null callback the string is still built and then dropped.
        if (function != null) {
            function.onCallBack(userInfo);
        }
    }

    @Override
    public void onRelease() {

    }



}
