package com.jalrorix.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view that the web fragments show; subclasses adjust its size and touch handling. */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
