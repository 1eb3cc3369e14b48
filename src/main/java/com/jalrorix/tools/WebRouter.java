package com.jalrorix.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirafen.tools.app.ActivityUtil;

/**
 * Opens book web pages (study guides, medal pages, learning reports) in the book's web screen.
 */
public class WebRouter {
    /** The book web screen; it takes the page address in the "url" extra. */
    static final String WEB_ACTIVITY = "com.valletix.jalrorix.web.BaseWebViewActivity";

    public static void openUrl(String url) {
        Context context = ActivityUtil.Companion.topActivityRef() == null ? null : ActivityUtil.Companion.topActivityRef().get();
        if (context == null) context = ActivityUtil.application;
        Intent intent = new Intent().setClassName(context, WEB_ACTIVITY).putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the page for a result (the activity hears requestCode when it closes). needCapture draws the
     * page so that it can be captured; scaleClose saves a picture of the page as it closes, which the
     * caller shrinks into the control that opened it.
     */
    public static void openUrl(String url, int requestCode, Activity activity, boolean needCapture, boolean scaleClose) {
        activity.startActivityForResult(new Intent().setClassName(activity, WEB_ACTIVITY).putExtra("url", url)
                .putExtra("need_capture", needCapture).putExtra("scale_close", scaleClose), requestCode);
    }
}
