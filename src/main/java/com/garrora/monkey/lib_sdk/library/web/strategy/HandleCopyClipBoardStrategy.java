/*
 * Bridge handler tagged copyHandler. It reads the "txt" field from the page's JSON, copies it to
 * the clipboard through SystemUtil and shows a short "copy succeeded" toast. Only a JSON parse
 * failure produces a reply to the page.
 */
package com.garrora.monkey.lib_sdk.library.web.strategy;

import android.app.Activity;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;
import com.garrora.monkey.lib_sdk.common.retrofit.request.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

/***<p>
 * 大致描述功能：
 * 拷贝内容到粘贴板
 * </p>
 *-------------------------------------------------
 * returnType:无
 * 
 *-------------------------------------------------
 */
@Action(actionName = "copyHandler")
public class HandleCopyClipBoardStrategy implements IHandleWebActionStrategy {


    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String paramJson, CallBackFunction callBackFunction) {
        Activity activity = protocol.getActivity();
        // Return before parsing, since both the clipboard call and the toast need the activity.
        if (activity == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(paramJson);
            // A missing txt field gives an empty string, which is still copied and still toasted.
            String txt = object.optString("txt");
            SystemUtil.copyToClipboard(activity,txt);
            // On success the page receives no callback, only the native toast. The application
            // context keeps the toast from holding the activity.
            Toast.makeText(activity.getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Reply is CommonResponse.error, so code 10500 with msg "body parse error".
            callBackFunction.onCallBack(CommonResponse.error("body parse error"));
            e.printStackTrace();
        }


    }

    @Override
    public void onRelease() {

    }
}
