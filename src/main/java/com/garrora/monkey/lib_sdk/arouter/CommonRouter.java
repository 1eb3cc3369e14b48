/*
 * Opens the in-SDK web page: the URL is put in an intent to WebActivity, and the screen starts
 * with its transition animation disabled.
 */
package com.garrora.monkey.lib_sdk.arouter;

import android.app.Activity;
import android.content.Intent;

import com.garrora.monkey.lib_sdk.study.ui.WebActivity;

public class CommonRouter {

    /**
     * 跳转webView
     */
    public static final String KEY_URL = "key_url";
    /**
     * Only url is put into the intent, under KEY_URL; passing 0, 0 turns off the enter and exit
     * animations.
     */
    public static final void actionWeb(Activity activity, String url, String parameter){
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

}
