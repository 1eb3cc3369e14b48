package com.garrora.monkey.lib_sdk.common.web;

import android.content.Context;

import com.garrora.monkey.lib_sdk.library.web.CustomTppWebView;
import com.garrora.monkey.lib_sdk.library.web.CustomTppWebViewClient;

/**
 * The web view of the SDK's web pages; its client reports page start, finish and errors to the
 * page's container.
 */
public class NewWebView extends CustomTppWebView {
    public NewWebView(Context context) {
        super(context);
    }

    @Override
    protected CustomTppWebViewClient generateTppWebViewClient() {
        return new NewTppWebViewClient(this);
    }
}
