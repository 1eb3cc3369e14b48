/*
 * A WebView subclass that adds no behaviour. Its three constructors pass their arguments to
 * WebView, so it can be created either from code or from layout XML.
 */
package com.garrora.monkey.lib_sdk.module.correction.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ErrorWebView extends WebView {
    public ErrorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ErrorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorWebView(Context context) {
        super(context);
    }
}
