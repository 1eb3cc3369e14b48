package com.norlatix.sdk.common.data;

import com.norlatix.common.data.CommonConstants;

/**
 * Debug and staging switches of the cashier SDK, read from CommonConstants.
 */
public class SdkEnvironment {
    public static boolean isDebug() {
        return CommonConstants.DEBUG;
    }

    public static boolean isStaging() {
        return CommonConstants.STAGING;
    }
}
