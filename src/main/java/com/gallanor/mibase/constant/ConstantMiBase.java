/*
 * Holds shared keys, codes, addresses and print-mode values for the module. FW_UPDATE_URL is built
 * from FDS_BASE_URL once, when the class is initialised, so assigning FDS_BASE_URL later leaves
 * FW_UPDATE_URL unchanged. Both are non-final, as is FLAG_ENABLED, so any code can reassign them.
 */
package com.gallanor.mibase.constant;

public class ConstantMiBase {

    public static final String MI_PRINT_TYPE = "mi_print";

    public static boolean FLAG_ENABLED = false;

    /**
     * How a device is reached: through the IoT cloud, or on the local network.
     */
    public static final int IOT_TYPE_MIOT = 1;
    public static final int IOT_TYPE_LOCAL = 2;

    /**
     * fds文件存储的base地址
     */
    public static String FDS_BASE_URL = "https://files.vendor.example";

    /**
     * 固件升级说明页面
     */
    public static String FW_UPDATE_URL = FDS_BASE_URL + "/static/h5/print/fw_update.html?language=zh&theme=light";

    public static final String INTENT_KEY_UPLOAD_FILE_PATH = "intent_key_upload_filepath";

    public static final String INTENT_KEY_PRINT_TYPE = "intent_key_print_type";
    public static final String INTENT_KEY_ENTERPRISE_ID = "intent_key_enterprise_id";
    public static final String VERIFY_CODE_KEY = "verifycode";

    public static final String INTENT_KEY_MAIN_IS_RE_LOGIN = "intent_key_main_is_re_login";

    public static final int MI_REQUEST_CODE = 1009;

    /**
     * Service type for DNS-SD discovery of IPP printers, written with its trailing dot.
     */
    public static final String IPP_SERVICE_TYPE = "_ipp._tcp.";
    public static final String DEFAULT_PRINTER_HOST = "192.168.223.1";


    public final static String SP_PLUGIN_FILE_PREFIX = "sp_plugin_file_";

    /**
     * PRINT_MODE_DUPLEX and PRINT_MODE_DOUBLE both equal 2, so they compare equal and cannot both
     * be case labels of one switch.
     */
    public final static int PRINT_MODE_NONE = 0;

    public final static int PRINT_MODE_SINGLE = 1;

    /**
     * 双面打印
     */
    public final static int PRINT_MODE_DUPLEX = 2;

    /**
     * 双面打印
     */
    public final static int PRINT_MODE_DOUBLE = 2;

}
