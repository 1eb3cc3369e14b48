/*
 * Handles schemeToHandler: takes a url from the JSON body and starts an ACTION_VIEW intent for it
 * from the host activity, but only when the url's scheme equals SCHEME. A missing url or an
 * unparseable body is answered with a CommonResponse error. A launched intent, or a url with
 * another scheme, gets no reply.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;
import com.garrora.monkey.lib_sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 通过Scheme跳页面
 */
@Action(actionName = "schemeToHandler")
public class HandleJumpToPageStrategy implements IHandleWebActionStrategy {

    public static final String SCHEME = "xiaosouti";

    /**
     * Callback from the most recent handleAction call.
     */
    private CallBackFunction function;




    /**
     * The comparison is case-sensitive, so a url whose scheme differs from SCHEME only in letter
     * case is ignored with no reply.
     */
    private static void parseUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!SCHEME.equals(scheme)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (SCHEME.equals(scheme)) {
            intent.setData(uri);
        }
        // CLEAR_TOP means that if the target activity is already in the task, the activities above
        // it are removed before it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // If no activity handles the uri, startActivity throws ActivityNotFoundException.
        // handleAction catches it and answers "body parse error".
        context.startActivity(intent);
    }


    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol,
                             BridgeWebView bridgeWebView,
                             String data,
                             CallBackFunction function) {
        FragmentActivity activity = protocol.getActivity();
        if (activity == null) {
            return;
        }

        // Stored before parsing, so it holds this call's callback even when the body turns out
        // invalid.
        this.function = function;

        try {
            JSONObject jsonObject = new JSONObject(data);
            String url = jsonObject.optString("url");
            if (TextUtils.isEmpty(url)) {
                function.onCallBack(CommonResponse.error("body url is null"));
                return;
            }
            jsonObject.optBoolean("isFinish");
            Logger.d(url);
            parseUrl(activity, url);

        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(CommonResponse.error("body parse error"));
        }
    }



}
