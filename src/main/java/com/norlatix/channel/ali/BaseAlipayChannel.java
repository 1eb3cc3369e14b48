/*
 * Runs an Alipay payment through the SDK's PayTask and turns its raw result string into a callback
 * code. pay() asks the IPayAction for a Fragment, then calls PayTask.pay on a new worker thread.
 * The result travels as a message to AlipayHandler on the main looper, which parses it with
 * AlipayResultChecker and reports OK, CANCELED or EXCEPTION.
 */
package com.norlatix.channel.ali;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norlatix.channel.ChannelManager;
import com.norlatix.channel.IChannel;
import com.norlatix.channel.IPayAction;
import com.norlatix.channel.PayCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseAlipayChannel implements IChannel {
    public static final String TAG = "UPaySdk_Alipay";
    public static final int RQF_PAY = 1;

    @Override
    public void setPayAction(IPayAction payAction) {
    }

    @Override
    public String getResultCacheKey(String uniId) {
        return uniId;
    }

    @Override
    public void release() {

    }

    public static class AlipayHandler extends Handler {
        /**
         * Held weakly and run on the main looper: callbacks arrive on the main thread, and if the
         * callback was collected first, the result is dropped silently.
         */
        public final WeakReference<PayCallback> mPayCallback;

        private AlipayHandler(PayCallback payCallback) {
            super(Looper.getMainLooper());
            mPayCallback = new WeakReference<>(payCallback);
        }

        private void onResult(int errCode, String errDesc, String result) {
            PayCallback payCallback = mPayCallback.get();
            if (payCallback != null) {
                payCallback.onResult(errCode, errDesc, result);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != RQF_PAY) {
                return;
            }

            String result = (String) msg.obj;
            try {
                AlipayResultChecker resultChecker = new AlipayResultChecker(result);
                String tradeStatus = resultChecker.getTradeStatus();

                // OK needs both status {9000} and isSuccess(). For example, {9000} with response
                // code 10000 gives OK, {6001} gives CANCELED, and every other case gives
                // EXCEPTION.
                if (TextUtils.equals(tradeStatus, "{9000}") && resultChecker.isSuccess()) {
                    onResult(ChannelManager.ERROR_CODE_OK, "success", result);
                    return;
                }
                if (TextUtils.equals(tradeStatus, "{6001}")) {
                    onResult(ChannelManager.ERROR_CODE_CANCELED, "user canceled", result);
                    return;
                }
                onResult(ChannelManager.ERROR_CODE_EXCEPTION, "user canceled", result);
            } catch (Exception e) {
                onResult(ChannelManager.ERROR_CODE_EXCEPTION, "exception", result);
            }
        }
    }

    public static class AlipayResultChecker {
        public final String mResult; //resultStatus={...};memo={...};result={...}

        public AlipayResultChecker(String result) {
            mResult = result;
        }

        /**
         * Scans the ;-separated segments for the one keyed result, collapses doubled braces,
         * parses the rest as JSON and reads alipay_trade_app_pay_response.code. Any failure yields
         * null, and a later result segment would overwrite an earlier code.
         */
        private String getPayResponseCode() {
            String code = null;
            try {
                String[] resultParams = mResult.split(";");
                for (String param : resultParams) {
                    String[] pair = param.split("=");
                    if (TextUtils.equals(pair[0], "result")) {
                        // Skips the key and its equals sign (7 characters for result=), so any =
                        // inside the value survives.
                        int startIndex = pair[0].length() + 1;
                        String value = param.substring(startIndex)
                                .replace("{{", "{").replace("}}", "}");
                        code = new JSONObject(value).getJSONObject("alipay_trade_app_pay_response").getString("code");
                    }
                }
            }catch (Exception ignore){}
            return code;
        }

        /**
         * Second success test: it takes the result segment, drops its first and last character,
         * splits on & and unquotes success. For example, {a=1&success="true"} gives true; a
         * missing key returns null.
         */
        private String getSuccess() {
            try {
                JSONObject jsonObject = string2JSON(mResult, ";");
                String result = jsonObject.getString("result");
                result = result.substring(1, result.length() - 1);
                JSONObject jsonObject2 = string2JSON(result, "&");
                String success = jsonObject2.getString("success");
                success = success.replace("\"", "");
                return success;
            }catch (Exception ignore){
                return null;
            }
        }

        /**
         * Keys are the text before the first =, and values are everything after it. A segment with
         * no = makes substring throw, which ends the loop but keeps keys already added.
         */
        private JSONObject string2JSON(String result, String split) {
            JSONObject object = new JSONObject();
            try {
                String[] strPar = result.split(split);
                for (String param : strPar) {
                    String pair[] = param.split("=");
                    int startIndex = pair[0].length() + 1;
                    String value = param.substring(startIndex);
                    object.put(pair[0], value);
                }
            }catch (Exception ignore){
            }
            return object;
        }

        public String getTradeStatus() {
            String key = "resultStatus=";
            // For resultStatus={9000};memo={};..., the start is 0+13 and the end is 19, giving
            // {9000}. If ;memo= is missing, substring throws and the whole string is returned.
            int resultStatusIndex = mResult.indexOf(key) + key.length();

            String tradeStatus = mResult;
            try {
                int tradeStatusEndIndex = mResult.indexOf(";memo=");
                tradeStatus = mResult.substring(resultStatusIndex, tradeStatusEndIndex);
            } catch (Exception ignore) {
            }
            return tradeStatus;
        }

        public boolean isSuccess() {
            return TextUtils.equals(getPayResponseCode(),"10000") || TextUtils.equals(getSuccess(),"true");
        }

    }
    @Override
    public void pay(String payInfo, IPayAction payAction, Bundle params) {
        // With no action there is no fragment or callback, so nothing is ever reported.
        if (payAction == null) {
            return;
        }

        AlipayHandler alipayHandler = new AlipayHandler(payAction);

        payAction.start(fragment -> startAlipayPayTask(payInfo, alipayHandler, fragment));
    }

    private void startAlipayPayTask(String payInfo, Handler alipayHandler, Fragment fragment) {
        final Activity activity = fragment.getActivity();
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the payment flow ends, which is why it runs off the
                // main thread and hands its result to the handler.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                alipayHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }
}
