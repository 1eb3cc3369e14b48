/*
 * Handles the page's backWithStackHandler bridge call. handleAction checks that the JSON body has
 * a stackCount and passes it to the static backWithStack, which can also be called directly.
 * backWithStack hands the count to MsdkActivityManager.backWithStack and reports the outcome to
 * the page. Any result other than "success" goes back as a CommonResponse error, and a "finish"
 * result also closes the calling activity. The class holds no state, so onRelease has nothing to
 * clear.
 */
package com.garrora.monkey.lib_sdk.common.web.strategy;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.garrora.monkey.lib_sdk.MsdkActivityManager;
import com.garrora.monkey.lib_sdk.library.web.base.Action;
import com.garrora.monkey.lib_sdk.library.web.base.IHandleWebActionStrategy;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;
import com.garrora.monkey.lib_sdk.library.web.response.CommonResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "backWithStackHandler")
public class HandleBackWithStack  implements IHandleWebActionStrategy {


    @SuppressLint("CheckResult")
    public static void backWithStack(BridgeWebView bridgeWebView,
                                     CallBackFunction function,
                                     String actionName,
                                     FragmentActivity activity,
                                     int stackCount) {
        // The manager call runs on the io scheduler, and its String result arrives on the main
        // thread. That keeps the JS callback and activity.finish() on the UI thread. The
        // Disposable is not kept, which is why CheckResult is suppressed.
        Observable
                .just(stackCount)
                .map(integer -> MsdkActivityManager.getInstance().backWithStack(stackCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // With a null callback nothing is done with the result at all, not even the
                    // finish step below.
                    if (function != null) {
                        // Example: a result of "finish" is first sent to the page as an error and
                        // then also finishes the activity. "success" sends nothing.
                        if (!TextUtils.equals(result, "success")) {
                            function.onCallBack(CommonResponse.error((result)));
                        }
                        if (TextUtils.equals(result, "finish")) {
                            try {

                                ArrayMap<String, Object> paramsMaps = new ArrayMap<>();
                                paramsMaps.put("actionName", actionName);
                                paramsMaps.put("errorMsg", result);
                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, throwable -> {
                    // Errors thrown by the manager call end here, so the page gets no callback in
                    // that case.
                    ArrayMap<String, Object> paramsMaps = new ArrayMap<>();
                    paramsMaps.put("actionName", actionName);
                    paramsMaps.put("errorMsg", throwable.getMessage());
                });
    }


    /**
     * Replies only with an error, and only when msg is not exactly "success". A null callback
     * means no reply.
     */
    private void feedbackToWeb(String msg, CallBackFunction function) {
        if (function != null && !TextUtils.equals(msg, "success")) {
            function.onCallBack(CommonResponse.error(msg));
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void handleAction(IWebProtocol protocol,
                             BridgeWebView bridgeWebView,
                             String data,
                             CallBackFunction function) {
        // Without a host activity the body is not parsed and the page gets no reply.
        FragmentActivity activity = protocol.getActivity();
        if (activity == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Only the key's presence is checked. {"stackCount":"x"} still passes, and optInt
            // turns the value into 0.
            if (!jsonObject.has("stackCount")) {
                feedbackToWeb("stackCount not null", function);
                return;
            }
            backWithStack(bridgeWebView, function, "goHomeWebviewHandler", activity, jsonObject.optInt("stackCount"));
        } catch (JSONException e) {
            // Malformed JSON, such as an empty body, is reported to the page with the parser's
            // message.
            feedbackToWeb(e.getMessage(), function);
            e.printStackTrace();
        }
    }






}
