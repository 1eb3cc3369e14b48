package com.gallanor.mires.entity.sensors;

public class SensorsConstant {

    /**
     * These fields are not final, so any code can reassign them and later readers see the new
     * value.
     */
    public static String LAGER_HOME_ACTIVITY_URL = "miprint://HTLagerHomePage";//lager主页面

    public static String LAGER_PRINT_PREVIEW_ACTIVITY_URL = "miprint://HTLagerFilePreviewPage";//lager打印预览页面

    public static String MAIN_ACTIVITY_URL = "miprint://HTMiPrintHomePage";//首页

    /**
     * Some paths repeat an activity class name and others an HT-prefixed page name; no string is
     * derived from a class, so renaming a class leaves its URL unchanged.
     */
    public static String SCAN_QRCODE_ACTIVITY_URL = "miprint://ScanQrCodeActivity";//扫描二维码

    public static String FAQ_ACTIVITY_URL = "miprint://FaqActivity";//FAQ界面

    public static String MESSAGE_ACTIVITY_URL = "miprint://MessageActivity";//消息界面

    public static String SETTING_ACTIVITY_URL = "miprint://HTMiprintSettingPage";//设置页面

    public static String PRIVACY_ACTIVITY_URL = "miprint://HTMiprintGallanorPrivacyPage";//隐私页面

    public static String DEVICE_SELECT_ACTIVITY_URL = "miprint://DeviceSelectActivity";//设备选择界面

    public static String SHARE_MANAGER_ACTIVITY_URL = "miprint://ShareManagerActivity";//分享管理

    public static String DOCUMENT_PICK_ACTIVITY_URL = "miprint://DirectoryListActivity";//本地文件选择

    public static String LOGIN_ACTIVITY_URL = "miprint://HTMiCountLoginPage";//登录页面

    public static String PRIVACY_MANAGER_ACTIVITY_URL = "miprint://HTMiprintPrivacyManagePage";//隐私管理页
}
