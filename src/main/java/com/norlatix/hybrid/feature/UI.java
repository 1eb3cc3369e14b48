/*
 * Handles three UI actions from web pages: toggling the window's secure flag, recoloring the
 * action bar of the hosting NorlatixWebActivity, and reporting whether night mode is on. Each
 * action is declared synchronous and dispatched by name; the two setters post their changes to the
 * UI thread and return success without waiting for them to run.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.norlatix.sdk.NorlatixSdkConfig;
import com.norlatix.sdk.app.NorlatixWebActivity;
import com.norlatix.sdk.util.NorlatixWebSdkUtils;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UI implements HybridFeature {
    private static final String TAG = "UI";
    private static final String UI_MODE = "uiMode";

    private static final String SET_PAGE_SECURE = "setPageSecure";
    private static final String SET_ACTION_BAR_BACKGROUND = "setActionBarBackground";
    private static final String GET_UI_MODE = "getUiMode";

    @Override
    public Mode getInvocationMode(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, SET_PAGE_SECURE)
                || TextUtils.equals(action, SET_ACTION_BAR_BACKGROUND)
                || TextUtils.equals(action, GET_UI_MODE)) {
            return Mode.SYNC;
        }
        return null;
    }

    @Override
    public Response invoke(Request request) {
        final String action = request.getAction();
        if (TextUtils.equals(action, SET_PAGE_SECURE)) {
            return setPageSecure(request);
        } else if (TextUtils.equals(action, SET_ACTION_BAR_BACKGROUND)) {
            return setActionBarBackground(request);
        } else if (TextUtils.equals(action, GET_UI_MODE)) {
            return getUiMode(request);
        }

        String message = "action not support: " + action;
        return new Response(200, message);
    }

    /**
     * Answers {"uiMode":"dark"} or {"uiMode":"light"}, the lowercased enum name chosen by
     * NorlatixWebSdkUtils.isNightMode for the activity.
     */
    private Response getUiMode(Request request) {
        Activity activity = request.getNativeInterface().getActivity();

        JSONObject data = new JSONObject();
        try {
            data.put(UI_MODE, NorlatixWebSdkUtils.isNightMode(activity)
                    ? NorlatixSdkConfig.UI_MODE.DARK.name().toLowerCase()
                    : NorlatixSdkConfig.UI_MODE.LIGHT.name().toLowerCase());
        } catch (JSONException e) {
            // ignore
        }
        return new Response(0, data);
    }

    /**
     * The raw params hold a color string; a missing # is prepended so "ff0000" and "#ff0000" both
     * parse. Color.parseColor throws for text it cannot read, which returns 204, and the cast
     * requires the host to be a NorlatixWebActivity.
     */
    private Response setActionBarBackground(Request request) {
        final NorlatixWebActivity activity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
        String value = request.getRawParams();
        if (TextUtils.isEmpty(value)) {
            return new Response(204, "invalid color");
        }
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            final int color = Color.parseColor(value);
            activity.runOnUiThread(() -> setActionBarBg(activity, color));
        } catch (Exception e) {
            return new Response(204, "invalid color");
        }
        return new Response(0);
    }

    private static void setActionBarBg(NorlatixWebActivity activity, int color) {
        activity.setActionBarBg(color);
    }

    /**
     * Only "true", in any letter case, adds FLAG_SECURE; any other value, including null, clears
     * it, with the window changed on the UI thread.
     */
    private Response setPageSecure(final Request request) {
        final Activity activity = request.getNativeInterface().getActivity();
        final String value = request.getRawParams();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Window window = activity.getWindow();
                if ("true".equalsIgnoreCase(value)) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
        return new Response(0);
    }
}
