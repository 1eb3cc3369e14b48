// Stand-in for the account sign-in SDK (outside SDK that no registry serves). Sign-in services
// are not rebuilt here: the request is recorded, and its result reports that no sign-in service
// is available.
package com.xiaomi.account.openauth;

import android.app.Activity;

public class XiaomiOAuthorize {
    private long appId;
    private String redirectUrl;
    private int[] scope;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        this.scope = scope;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetOAuthCode(Activity activity) {
        return () -> {
            throw new XMAuthericationException("no sign-in service for app " + appId);
        };
    }
}
