/*
 * Handles printHandler: fetches the host activity, then parses pdfUrl (empty string when absent)
 * and formPrintPreview (false when absent) from the body. The page gets no reply. Malformed JSON
 * is caught and only printed.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印
 */
@Action(actionName = "printHandler")
public class PrintActionStrategy implements IHandleWebActionStrategy {

    public static final String PRINT_HANDLER = "printHandler";

    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol, BridgeWebView bridgeWebView, String data, CallBackFunction function) {
        try {
            FragmentActivity activity = protocol.getActivity();
            JSONObject jsonObject = new JSONObject(data);
            String pdfUrl = jsonObject.optString("pdfUrl");
            boolean formPrintPreview = jsonObject.optBoolean("formPrintPreview");

            if (activity == null
                    || TextUtils.isEmpty(pdfUrl)) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
