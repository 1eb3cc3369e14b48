/*
 * Builds the member-center web URL from the configured base web URL, the app version name and an
 * entrance value sent as the channel.
 */
package com.gallanor.usercenter.utils;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.utils.PackageInfoUtils;

public class UserWebUtils {
    public static String buildUserCenterUrl(int entrance) {
        // The base already carries a query string, so the contains check finds "?" and "&" is
        // appended. With base B and entrance 3 the result is
        // B/user?_ht_hideNav=true&platform=mi_print&version=<versionName>&_ht_hideNav=1&vip=2&channel=3.
        String baseUrl = RouterUtil.getMiHomeService().getBaseWebUrl() + "/user" + "?_ht_hideNav=true";
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        if (baseUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("platform=mi_print").append("&version=" + PackageInfoUtils.getVersionName())
                .append("&_ht_hideNav=1")
                .append("&vip=2")
                .append("&channel="+entrance);
        return sb.toString();
    }

    public static String buildDefaultUserCenterUrl() {
        // Uses entrance 2 as the channel value.
        return buildUserCenterUrl(2);
    }
}
