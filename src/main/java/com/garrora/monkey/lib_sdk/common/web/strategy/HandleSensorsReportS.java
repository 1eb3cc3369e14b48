/*
 * Lets the page report analytics events through SensorsHelper. handleAction reads eventName and an
 * optional data object from the JSON body and copies data into an ArrayMap. onWebEvent then
 * forwards the event with or without properties. A missing eventName or an unparseable body is
 * answered with a CommonResponse error, and a successful report sends no reply.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.SensorsHelper;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sensors 埋点统计 给h5侧提供统一的统计方案
 */
@Action(actionName = "sensorsReportHandler")
public class HandleSensorsReportS implements IHandleWebActionStrategy {

    public static void onWebEvent(String eventName,
                                  BridgeWebView bridgeWebView,
                                  ArrayMap<String, Object> paramsMap, CallBackFunction function) {
        // Null and empty maps both use the overload without properties, so callers may pass
        // either.
        if (paramsMap == null || paramsMap.isEmpty()) {
            SensorsHelper.onCommonEvent(eventName);
        } else {
            SensorsHelper.onCommonEvent(eventName, paramsMap);
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol,
                             BridgeWebView bridgeWebView,
                             String body,
                             CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String eventName = jsonObject.optString("eventName");
            if (TextUtils.isEmpty(eventName)) {
                function.onCallBack(CommonResponse.error("eventName is null"));
                return;
            }
            // optJSONObject returns null when data is absent or is not an object, for example an
            // array, so such events are sent without properties.
            JSONObject params = jsonObject.optJSONObject("data");
            if (params == null || params.length() == 0) {
                onWebEvent(eventName, bridgeWebView, null, function);
                return;
            }
            Iterator<String> iterator = params.keys();
            ArrayMap<String, Object> paramMap = new ArrayMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Empty keys are skipped. Values are copied as the parser produced them, so nested
                // objects stay JSONObject and a JSON null stays JSONObject.NULL.
                if (!TextUtils.isEmpty(key)) {
                    Object value = params.opt(key);
                    paramMap.put(key, value);
                }
            }
            onWebEvent(eventName, bridgeWebView, paramMap, function);
        } catch (JSONException e) {
            e.printStackTrace();
            function.onCallBack(CommonResponse.error("body is error"));
        }
    }


}
