package com.gallanor.common_config.constants;

/**
 * Keys of settings kept in the app's preferences, order and product codes of the cloud shop, and
 * the keep-screen-on state shared by all screens.
 */
public class ConstantCommon {
    public static final String SHARE_PREFERENCES_KEY_WIFI_RESET = "share_preferences_key_wifi_reset";
    public static final String SHARE_PREFERENCES_KEY_CHECK_OPEN_GPS = "share_preferences_key_check_open_gps";
    public static final String SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG = "share_preferences_key_collect_offline_log";
    public static final String SHARE_PREFERENCES_KEY_COLLECT_OFFLINE_LOG_NOT_REMIND = "share_preferences_key_collect_offline_log_not_remind";
    public static final String SHARE_PREFERENCES_KEY_CONFIG_NET_INFO = "share_preferences_key_config_net_info";
    public static final String SHARE_PREFERENCES_KEY_OOBE_COMPLETED_TO_HOME = "share_preferences_key_oobe_completed_to_home";
    public static final String SHARE_PREFERENCES_KEY_PHOTO_PREVIEW = "share_preferences_key_photo_preview";

    public static final String ORDER_TYPE_MI_VIP = "mi_vip";
    public static final String ORDER_TYPE_ONCE_PAY = "once_pay";
    public static final String PRODUCT_CODE_IMG2OFC_ONCE_PAY = "img2ofc_once_pay";

    /** Whether screens keep the display on; set through the EVENT_SCREEN_KEEP_ON bus event. */
    public static boolean keepOn = false;
}
