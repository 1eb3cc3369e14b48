/*
 * Exposes navigation actions to web pages through the hybrid bridge: opening a page from a URL,
 * finishing the hosting activity, setting its activity result, checking whether a package is
 * installed and launching another app. getInvocationMode marks exactly these six action names as
 * synchronous and returns null for any other, and invoke dispatches them by name to private
 * handlers. Each handler gets the host Activity from the request's native interface and answers
 * with a Response whose code 0 means success. openPage builds its Intent through buildPageIntent
 * and buildExtras, while setResult builds its data through buildResultIntent and toBundle.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Iterator;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Navigator implements HybridFeature {
    private static final String TAG = "NorlatixWeb_Navigator";
    private static final String OPEN_PAGE = "openPage";
    private static final String FINISH = "finish";
    private static final String SET_RESULT = "setResult";
    private static final String FINISH_AND_SET_RESULT = "finishAndSetResult";
    private static final String APP_EXIST = "appExist";
    private static final String LAUNCH_APP = "launchApp";
    private static final String URL = "url";
    private static final String EXTRA = "extra";
    private static final String PACKAGE_NAME = "packageName";

    @Override
    public Mode getInvocationMode(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, OPEN_PAGE)
                || TextUtils.equals(action, FINISH)
                || TextUtils.equals(action, SET_RESULT)
                || TextUtils.equals(action, FINISH_AND_SET_RESULT)
                || TextUtils.equals(action, APP_EXIST)
                || TextUtils.equals(action, LAUNCH_APP)) {
            return Mode.SYNC;
        }

        return null;
    }

    @Override
    public Response invoke(Request request) {
        String action = request.getAction();
        if (OPEN_PAGE.equals(action)) {
            return openPage(request);
        }
        if (FINISH.equals(action)) {
            return finishActivity(request);
        }
        if (SET_RESULT.equals(action)) {
            return setResult(request, false);
        }
        if (FINISH_AND_SET_RESULT.equals(action)) {
            return setResult(request, true);
        }
        if (APP_EXIST.equals(action)) {
            return checkAppExist(request);
        }
        if (LAUNCH_APP.equals(action)) {
            return launchApp(request);
        }

        return new Response(200, "param invalid");
    }

    /**
     * Expects raw params as a JSON object with a required url string and an optional extra object,
     * such as {"url":"...","extra":{"k":"v"}}. It starts the activity only when PackageManager
     * resolves the intent, so an unresolvable URL gives an error response rather than an
     * ActivityNotFoundException.
     */
    private Response openPage(Request request) {
        String params = request.getRawParams();
        if (TextUtils.isEmpty(params)) {
            return new Response(200, "request param is empty");
        }

        try {
            JSONObject jsonParams = new JSONObject(params);
            // getString throws JSONException when url is absent, which lands in the catch below;
            // the empty check covers an empty string value.
            String url = jsonParams.getString(URL);
            if (TextUtils.isEmpty(url)) {
                return new Response(200, "url is empty");
            }

            Intent intent = buildPageIntent(url, jsonParams);

            Activity activity = request.getNativeInterface().getActivity();
            PackageManager pm = activity.getPackageManager();
            if (pm.resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
            } else {
                return new Response(200, "can not resolve intent");
            }

            return new Response(0);
        } catch (Exception e) {
            return new Response(200, "occur error when open page");
        }
    }

    private Response finishActivity(Request request) {
        Activity activity = request.getNativeInterface().getActivity();
        if (activity != null) {
            activity.finish();
            return new Response(0);
        }
        return new Response(200, "activity is null");
    }

    /**
     * Uses the raw params string itself as the package name, not JSON; the NameNotFoundException
     * for an uninstalled package ends in the same "app not exist" response.
     */
    private Response checkAppExist(Request request) {
        String params = request.getRawParams();
        if (TextUtils.isEmpty(params)) {
            return new Response(200, "packageName param is null");
        }

        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            return new Response(200, "activity is null");
        }

        boolean exist;
        try {
            PackageManager pm = activity.getPackageManager();
            exist = pm.getPackageInfo(params, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("packageName not found: ").append(params);
            exist = false;
        }
        if (exist) {
            return new Response(0);
        }
        return new Response(200, "app not exist");
    }

    private Response launchApp(Request request) {
        String params = request.getRawParams();
        if (TextUtils.isEmpty(params)) {
            return new Response(200, "packageName param is null");
        }

        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            return new Response(200, "activity is null");
        }

        PackageManager pm = activity.getPackageManager();
        // Returns null when the package is not installed or has no launcher entry, which is
        // reported before any start attempt.
        Intent intent = pm.getLaunchIntentForPackage(params);
        if (intent == null) {
            return new Response(200, "parsed intent is null");
        }

        activity.startActivity(intent);
        return new Response(0);
    }

    /**
     * Puts code, message and result into the intent as separate extras and repeats them as one
     * JSON string under fullResult, leaving out an empty message or result in both. The result
     * extra is a Bundle when result parses as a JSON object and the plain string otherwise, but in
     * fullResult it always stays a string: for result {"a":1} the extra holds a Bundle with a="1".
     */
    private Intent buildResultIntent(int code, String message, String result) {
        Intent data = new Intent();
        data.putExtra("code", code);
        if (!TextUtils.isEmpty(message)) {
            data.putExtra("message", message);
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                data.putExtra("result", toBundle(jsonResult));
            } catch (JSONException e) {
                data.putExtra("result", result);
            }
        }

        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("code", code);
            if (!TextUtils.isEmpty(message)) {
                jsonResult.put("message", message);
            }
            if (!TextUtils.isEmpty(result)) {
                jsonResult.put("result", result);
            }
        } catch (JSONException e) {
            // ignore
        }
        data.putExtra("fullResult", jsonResult.toString());
        return data;
    }

    /**
     * Flattens only the top level: Integer, Long and Double values become strings, Booleans stay
     * booleans, strings are copied, and nested objects, arrays and JSON null are dropped. For
     * {"n":5,"ok":true,"o":{}} the bundle holds n="5" and ok=true.
     */
    private Bundle toBundle(JSONObject object) {
        if (object == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        try {
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();

                Object value = object.get(key);
                if (value instanceof Integer || value instanceof Long || value instanceof Double) {
                    bundle.putString(key, value.toString());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return bundle;
    }

    /**
     * For parsed intent: URLs, clearing component and selector leaves resolution to action, data
     * and categories, BROWSABLE restricts matches to activities declaring it, and the mask removes
     * the four URI-grant flags so no URI permissions are passed with the intent.
     */
    private Intent buildPageIntent(String url, JSONObject params) throws URISyntaxException {
        Intent intent;
        if (url.startsWith("intent:")) {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.putExtras(buildExtras(params));
        return intent;
    }

    /**
     * Returns an empty Bundle when extra is missing or not an object; a key whose value fails
     * retrieval or the Serializable cast is skipped and the loop goes on.
     */
    private Bundle buildExtras(JSONObject params) {
        JSONObject jsonExtras = params.optJSONObject(EXTRA);
        Bundle extras = new Bundle();
        if (jsonExtras != null) {
            Iterator<String> iter = jsonExtras.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    Serializable value = (Serializable) jsonExtras.get(key);
                    extras.putSerializable(key, value);
                } catch (Exception e) {
                    new StringBuilder().append("parse extra param failed, key: ").append(key);
                }
            }
        }
        return extras;
    }

    /**
     * Reads raw params as {"code":int,"message":...,"result":...}. The defaults, code 2 and "user
     * canceled", remain when parsing fails or code is missing, because getInt throws before
     * message and result are read: {"message":"x"} yields code 2 with "user canceled".
     */
    private Response setResult(Request request, boolean isFinish) {
        String params = request.getRawParams();
        int code = 2;
        String message = "user canceled";
        String result = null;
        try {
            JSONObject jsonParams = new JSONObject(params);
            code = jsonParams.getInt("code");
            message = jsonParams.optString("message");
            // optString gives "" for a missing key, which buildResultIntent treats as absent.
            result = jsonParams.optString("result");
        } catch (JSONException e) {
            // ignore
        }

        Intent data = buildResultIntent(code, message, result);

        Activity activity = request.getNativeInterface().getActivity();
        if (activity == null) {
            return new Response(200, "activity is null");
        }

        // Only code 0 maps to RESULT_OK; any other code, including the default 2, is sent as
        // RESULT_CANCELED with the same data.
        if (code == 0) {
            activity.setResult(Activity.RESULT_OK, data);
        } else {
            activity.setResult(Activity.RESULT_CANCELED, data);
        }

        if (isFinish) {
            activity.finish();
        }
        return new Response(0);
    }
}
