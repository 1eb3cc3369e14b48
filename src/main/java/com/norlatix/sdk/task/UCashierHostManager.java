/*
 * Holds the base API address and service id for the current SDK environment. init chooses the
 * staging or online values; it runs when the class loads and again on invalidate. getUrl joins a
 * path onto whichever base was chosen last.
 */
package com.norlatix.sdk.task;

import com.norlatix.sdk.common.data.SdkEnvironment;
import com.norlatix.sdk.common.utils.Utils;

public class UCashierHostManager {
    private static final String TAG = "UCashierHostManager";

    private static final String XIAOMI_ONLINE_PAYMENT_AUTH_TOKEN_TYPE = "mipaycom";
    private static final String XIAOMI_STAGING_PAYMENT_AUTH_TOKEN_TYPE = "s_mipaycom";
    public static final String URL_UCASHIER_BASE_ONLINE = "https://api.checkout.example/";
    public static final String URL_UCASHIER_BASE_STAGING = "https://staging.api.checkout.example";

    /**
     * Set only by init, and read by getServiceId and getUrl.
     */
    private static String URL_BASE_API;
    private static String SERVICE_ID;

    static {
        init();
    }

    private UCashierHostManager(){}

    private static void init() {
        if (SdkEnvironment.isStaging()) {
            URL_BASE_API = URL_UCASHIER_BASE_STAGING;
            SERVICE_ID = XIAOMI_STAGING_PAYMENT_AUTH_TOKEN_TYPE;
        } else {
            URL_BASE_API = URL_UCASHIER_BASE_ONLINE;
            SERVICE_ID = XIAOMI_ONLINE_PAYMENT_AUTH_TOKEN_TYPE;
        }
    }

    public static String getServiceId() {
        return SERVICE_ID;
    }

    public static String getUrl(String path) {
        return Utils.joinUrl(URL_BASE_API, path);
    }

    /**
     * Call after the staging setting changes; otherwise the values chosen at class load stay in
     * use.
     */
    public static void invalidate() {
        init();
    }
}
