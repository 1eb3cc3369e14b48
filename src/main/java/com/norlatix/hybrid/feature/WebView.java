/*
 * Lets web pages clear the hosting WebView's back/forward history and switch its forced dark
 * rendering. Both actions are synchronous, take the WebView from the request and apply their
 * change through runOnUiThread, so the returned success only means the change was queued.
 */
package com.norlatix.hybrid.feature;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.norlatix.sdk.app.NorlatixWebActivity;

import braneto.hybrid.HybridFeature;
import braneto.hybrid.Request;
import braneto.hybrid.Response;

public class WebView implements HybridFeature {
    private static final String TAG = "NorlatixWeb_WebView";
    private static final String CLEAR_HISTORY = "clearHistory";
    private static final String SET_FORCE_DARK_ALLOWED = "setForceDarkAllowed";

    @Override
    public Mode getInvocationMode(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, CLEAR_HISTORY) || TextUtils.equals(action, SET_FORCE_DARK_ALLOWED)) {
            return Mode.SYNC;
        }
        return null;
    }

    @Override
    public Response invoke(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, CLEAR_HISTORY)) {
            return clearHistory(request);
        } else if (TextUtils.equals(action, SET_FORCE_DARK_ALLOWED)) {
            return setForceDarkAllowed(request);
        }

        String message = "action not support: " + action;
        return new Response(200, message);
    }

    private Response clearHistory(final Request request) {
        final android.webkit.WebView webView = request.getView();
        Activity activity = request.getNativeInterface().getActivity();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The null check runs inside the posted task, so a request without a view still
                // gets code 0.
                if (webView != null) {
                    webView.clearHistory();
                }
            }
        });
        return new Response(0);
    }

    /**
     * Accepts only "true" or "false" in any letter case, else returns 204; it also returns 204
     * when the view or activity is missing or the activity is finishing or destroyed, all checked
     * before posting.
     */
    private Response setForceDarkAllowed(Request request) {
        String value = request.getRawParams();
        if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
            return new Response(204, "invalid param");
        }
        final boolean allowed = "true".equalsIgnoreCase(value);
        final NorlatixWebActivity activity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
        final android.webkit.WebView webView = request.getView();
        if (webView == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return new Response(204, "illegal state");
        }
        activity.runOnUiThread(() -> applyForceDark(activity, webView, allowed));
        return new Response(0);
    }

    /**
     * Chooses the dark-mode API by both target and device level: if either is below API 33, force
     * dark is set on the view and its settings, which needs API 29, so below 29 nothing changes;
     * when both are 33 or higher, algorithmic darkening is set instead. Exceptions are only
     * printed, since the response was already returned.
     */
    private static void applyForceDark(NorlatixWebActivity activity, android.webkit.WebView webView, boolean allowed) {
        try {
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU
                    || android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView.setForceDarkAllowed(allowed);
                    webView.getSettings().setForceDark(allowed ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
                }
            } else {
                // targeting and running on API 33+: use algorithmic darkening
                webView.getSettings().setAlgorithmicDarkeningAllowed(allowed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
