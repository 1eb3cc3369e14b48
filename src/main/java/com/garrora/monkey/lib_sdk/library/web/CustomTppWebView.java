/*
 * Extends the bridge web view so that its client is a CustomTppWebViewClient kept in a field,
 * letting callers reach that client with its own type and hand it an IWebProtocol.
 */
package com.garrora.monkey.lib_sdk.library.web;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.garrora.monkey.lib_sdk.library.web.base.IWebProtocol;

/**
 * H5容器定制方案
 */
public class CustomTppWebView extends BridgeWebView {

    /**
     * Assigned only in generateBridgeWebViewClient, so it stays null until that method has run.
     */
    protected CustomTppWebViewClient customTppWebViewClient;


    public CustomTppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing while the client field is null, so a protocol passed before the client exists
     * is not kept anywhere.
     */
    public void setWebProtocol(IWebProtocol protocol){
        if(customTppWebViewClient != null){
            customTppWebViewClient.setWebProtocol(protocol);
        }
    }

    @Override
    public CustomTppWebViewClient getWebViewClient() {
        return customTppWebViewClient;
    }

    public CustomTppWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTppWebView(Context context) {
        super(context);
    }

    /**
     * Subclasses should override generateTppWebViewClient instead of this method, so the field and
     * the returned client stay the same object.
     */
    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        customTppWebViewClient = generateTppWebViewClient();
        return customTppWebViewClient;
    }

    protected CustomTppWebViewClient generateTppWebViewClient(){
        return new CustomTppWebViewClient(this);
    }
}
