/*
 * Builds the study site's page URLs from the base study URL supplied by the mi-home service,
 * appending query parameters with a StringBuilder.
 */
package com.gallanor.learn.web;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.utils.LanguageUtils;
import com.gallanor.foundation.utils.PackageInfoUtils;

public class LearnWebUtils {
    /**
     * Adds version=<versionName> to <base>/orion/mi-home; the '?' is added only when the URL has
     * none yet.
     */
    public static String getMiHomeUrl() {
        String learnUrl = RouterUtil.getMiHomeService().getBaseStudyUrl() + "/orion/mi-home";
        StringBuilder builder = new StringBuilder();
        builder.append(learnUrl);
        if (!learnUrl.contains("?")) {
            builder.append("?");
        }
        builder.append("version=" + PackageInfoUtils.getVersionName());
        return builder.toString();
    }

    /**
     * Picks '&' or '?' by whether a query already exists; with a base of <base> the result is
     * <base>/orion/resource?platform=mi_print&version=<versionName>.
     */
    public static String getResourceUrl() {
        String learnUrl = RouterUtil.getMiHomeService().getBaseStudyUrl() + "/orion/resource";
        StringBuilder builder = new StringBuilder();
        builder.append(learnUrl);
        if (learnUrl.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("platform=mi_print").append("&version=" + PackageInfoUtils.getVersionName());
        return builder.toString();
    }

    /**
     * Always requests the light theme; the language is zh when LanguageUtils reports Chinese and
     * en otherwise, e.g. <base>/index?theme=light&language=en.
     */
    public static String getIndexUrl() {
        String learnUrl = RouterUtil.getMiHomeService().getBaseStudyUrl() + "/index";
        StringBuilder builder = new StringBuilder();
        builder.append(learnUrl);
        if (learnUrl.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("theme=light");
        if (!LanguageUtils.isChinese()) {
            builder.append("&language=en");
        } else {
            builder.append("&language=zh");
        }
        return builder.toString();
    }

    /** The study site's demo page (the debug menu's "web demo" entry). */
    public static String getWebDemoUrl() {
        return RouterUtil.getMiHomeService().getBaseStudyUrl() + "/demo";
    }
}
