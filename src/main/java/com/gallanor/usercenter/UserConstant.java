/*
 * Holds string constants for legal, support and help pages, some as full addresses and some as
 * relative paths, plus three integer type codes.
 */
package com.gallanor.usercenter;

public class UserConstant {

    // 用户协议/隐私政策地址
    public static final String PRIVACY_URL_ZH = "https://privacy.mi.com/miaccount/zh_CN/";
    /**
     * Each privacy and agreement address comes in a Chinese and an English variant, told apart by
     * the _ZH and _EN suffixes.
     */
    public static final String PRIVACY_URL_EN = "https://privacy.mi.com/miaccount/en_US/";
    public static final String AGREEMENT_URL_ZH = "https://static.account.xiaomi.com/html/agreement/user/zh_CN.html";
    public static final String AGREEMENT_URL_EN = "https://static.account.xiaomi.com/html/agreement/user/en_US.html";
    public static final String SUPPORT_MODULE_URL = "https://m.mi.com/support/module?id=63&headless=1";

    public static final String MI_USER_AGREEMENT_URL = "https://www.mi.com/about/user-agreement";
    // 协议H5URL地址
    public static final String AGREEMENT_DEV_URL = "https://cdn.agreements.example/static/agreements/dev";
    public static final String AGREEMENT_STAGING_URL = "https://cdn.agreements.example/static/agreements/st";
    public static final String AGREEMENT_PRO_URL = "https://cdn.agreements.example/static/agreements/pro";

    // 隐私政策路径
    public static final String PRIVACY_POLICY_PATH_ZH = "/miprint-mobile/PrivacyPolicy_zh.html";
    /**
     * Both are relative paths that start with a slash and carry no host of their own.
     */
    public static final String SOFTWARE_LICENSE_PATH_ZH = "/miprint-mobile/SoftwareLicense_zh.html";


    /**
     * Also relative paths. The user center path carries a query parameter, and the help path ends
     * with a bare '?'.
     */
    public static final String USER_CENTER_PATH = "/user?_ht_hideNav=true";
    public static final String HELP_HOME_PATH = "/help/mi-print/home?";
    /**
     * Consecutive codes 0, 1 and 2 for the first, second and third types.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

}
