/*
 * Serves the web-side "listenSmsCaptcha" action by watching incoming SMS and returning the first
 * digit string matched by caller-supplied regex rules. handleListenSmsCaptcha checks the activity
 * and the RECEIVE_SMS permission, parses the JSON params, registers a listener with the shared
 * SmsManager and returns at once. The captcha arrives later through the request callback, which
 * matches the CALLBACK mode. A delayed task stops listening after the timeout unless a newer
 * request has replaced the listener.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.sdk.permission.PermissionManager;
import com.norlatix.sms.SmsManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsFeature implements HybridFeature {
    private static final String TAG = "NorlatixWeb_SmsFeature";
    private static final String LISTEN_ACTION = "listenSmsCaptcha";
    private static final String SMS_CAPTCHA_KEY = "smsCaptcha";
    private static final String PATTERN_RULES_KEY = "patternRules";
    private static final String TIMEOUT_KEY = "timeout";
    private static final long DEFAULT_TIMEOUT = 20 * 1000;

    /**
     * The timeout task compares against this field so that an older request's timeout does not
     * stop a newer request's listening.
     */
    private volatile SmsManager.SmsListener mActiveListener;

    /**
     * Returns null when the input is not a JSON array, including the empty string left when params
     * lacked patternRules. An empty array yields a zero-length array, which passes the null check
     * but can never match.
     */
    private String[] parsePatternRules(String patternArrays) {
        String[] patternRules = null;
        try {
            JSONArray patternArray = new JSONArray(patternArrays);
            int len = patternArray.length();
            patternRules = new String[len];
            for (int i = 0; i < len; i++) {
                String rule = patternArray.getString(i);
                patternRules[i] = rule;
            }
        } catch (JSONException e) {
            Log.e(TAG, "buildPatternRuleArray: " + e);
        }
        return patternRules;
    }

    private Response handleListenSmsCaptcha(final Request request) {
        final Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            Log.d(TAG, "activity is null");
            return new Response(200, "activity is null");
        }
        if (!PermissionManager.checkPermission(activity, "android.permission.RECEIVE_SMS")) {
            Log.d(TAG, "have no permission");
            return new Response(203, "no sms permission");
        }
        String param = request.getRawParams();
        String patternRuleList = "";
        long timeout = -1;
        try {
            JSONObject js = new JSONObject(param);
            // If patternRules is missing, the timeout is never read. If timeout is missing or not
            // a number, it stays -1 and the 20-second default applies.
            patternRuleList = js.getString(PATTERN_RULES_KEY);
            timeout = js.getLong(TIMEOUT_KEY);
        } catch (JSONException e) {
            Log.d(TAG, "parse param failed", e);
        }
        final String[] rules = parsePatternRules(patternRuleList);
        if (rules == null) {
            return new Response(200, "build pattern is null");
        }
        final long time = timeout <= 0 ? DEFAULT_TIMEOUT : timeout;
        Log.d(TAG, "startGettingSmsVerificationCode: start");

        final Context appContext = activity.getApplicationContext();
        // Clears any earlier listener and unregisters the shared receiver, so only this request's
        // listener gets the next SMS.
        SmsManager.getInstance().stopListening(appContext);
        final SmsManager.SmsListener listener = new SmsManager.SmsListener() {
            @Override
            public void onSmsReceived(String sms) {
                Log.d(TAG, "startGettingSmsVerificationCode: receive sms:");
                String smsCaptcha = null;
                // Rules are tried in order and the first one with a match wins, even if that match
                // has no digits; in that case no result is sent. Example: rule "code \d{6}" on
                // "Your code 482913" matches "code 482913", which is stripped to "482913".
                for (String rule : rules) {
                    Pattern pattern = Pattern.compile(rule);
                    Matcher matcher = pattern.matcher(sms);
                    if (matcher.find()) {
                        String group = matcher.group(0);
                        smsCaptcha = group.replaceAll("[^0-9]", "");
                        break;
                    }
                }
                if (!TextUtils.isEmpty(smsCaptcha)) {
                    // Listening stops before the reply, so one request yields at most one
                    // callback.
                    SmsManager.getInstance().stopListening(appContext);
                    String result = buildSmsResultJson(smsCaptcha);
                    request.getCallback().callback(new Response(0, result));
                }
            }
        };
        mActiveListener = listener;
        SmsManager.getInstance().startListening(appContext, listener);
        // stop listening once the timeout has passed
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActiveListener == listener) {
                    SmsManager.getInstance().stopListening(appContext);
                }
            }
        }, time);
        return new Response(0);
    }

    private String buildSmsResultJson(String smsCode) {
        JSONObject jsonBusvm = new JSONObject();
        try {
            jsonBusvm.put(SMS_CAPTCHA_KEY, smsCode);
        } catch (JSONException e) {
            Log.d(TAG, "put sms code to json failed", e);
            return null;
        }
        return jsonBusvm.toString();
    }

    @Override
    public Response invoke(Request request) {
        String action = request.getAction();
        if (LISTEN_ACTION.equals(action)) {
            return handleListenSmsCaptcha(request);
        }
        return new Response(200, "action not support: " + action);
    }

    @Override
    public Mode getInvocationMode(Request request) {
        return Mode.CALLBACK;
    }

}
