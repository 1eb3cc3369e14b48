package com.jalrorix.tools;

import java.util.HashMap;
import java.util.Map;

import jalrorix.sdk.SDKController;

/** Page jumps the book SDK asks for: web pages open in the app's web page, login is the host's. */
public final class Navigator {
    private Navigator() {
    }

    public static void openUrl(String url) {
        WebRouter.openUrl(url);
    }

    /**
     * The SDK has no login page of its own: the request goes to the host's action handler as the
     * "login" action.
     */
    public static void toLogin(String from, String extra, String needBack) {
        Map<String, Object> data = new HashMap<>();
        data.put("from", from);
        data.put("extra", extra);
        data.put("need_back", needBack);
        SDKController.getInstance().acceptActionHandler("login", data);
    }
}
