/*
 * Collects the string ids for app pages, grouped by feature: ID photos, scanning, fault help,
 * printer setup and Wi-Fi configuration, the main and settings pages, printing of pictures and
 * documents, and ID card scanning. They match the pageEventId parameters of MobclickAgentUtils.
 * Each value is sent exactly as written, so the value, not the field name, is what appears in
 * reports. A field can be renamed freely, but changing a value changes the id that gets reported
 * for that page.
 */
package com.gallanor.mibase.datacollect;

/**
 * Fields of an interface are implicitly public, static and final, and these are compile-time
 * constants. The compiler therefore copies their values into every class that reads them, so those
 * classes must be recompiled to pick up a changed value. Most values start with
 * GINGER_PAGE_EVENT_, but the three setup install steps start with PAGE_EVENT_, and one scan value
 * contains a space. Any matching on these ids by prefix, or as single tokens, must allow for that.
 */
public interface PageEventId {
    /** 证件照 */
    String PAGE_ID_PHOTO="GINGER_PAGE_EVENT_ID_PHOTO";
    /** 证件照 拍摄 */
    String PAGE_ID_PHOTO_SHOOT="GINGER_PAGE_EVENT_ID_PHOTO_SHOOT";
    /** 证件照 规格选择 */
    String PAGE_ID_PHOTO_SPEC="GINGER_PAGE_EVENT_ID_PHOTO_SPEC";
    /** 证件照 编辑 */
    String PAGE_ID_PHOTO_EDIT="GINGER_PAGE_EVENT_ID_PHOTO_EDIT";
    /** 证件照 预览 */
    String PAGE_ID_PHOTO_PREVIEW="GINGER_PAGE_EVENT_ID_PHOTO_PREVIEW";

    /** 证件照 我的证件照 */
    String PAGE_MY_ID_PHOTO = "GINGER_PAGE_EVENT_MY_ID_PHOTO";

    /** 扫一扫 */
    String PAGE_SCAN_SCANNER = "GINGER_PAGE_EVENT_SCAN_SCANNER";
    /** 扫一扫 相机 */
    String PAGE_SCAN_CAMERA = "GINGER_PAGE_EVENT_SCAN_CAMERA";
    /** 扫一扫 效果优化 */
    String PAGE_SCAN_EFFECT_OPTIMIZATION = "GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION";
    /** 扫一扫 预览 */
    String PAGE_SCAN_PREVIEW = "GINGER_PAGE_EVENT_SCAN_PREVIEW";
    /** 扫一扫 打印分享 */
    String PAGE_SCAN_PRINT_AND_SHARE = "GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE";
    /** 扫一扫 设置 */
    String PAGE_SCAN_SETTING = "GINGER_PAGE_EVENT_SCAN_SETTING";
    /** 扫一扫 历史记录 */
    String PAGE_SCAN_HISTORY = "GINGER_PAGE_EVENT_SCAN_HISTORY";

    /** 故障栏目 */
    String PAGE_ERROR = "GINGER_PAGE_EVENT_ERROR";
    /** 故障视频教程页 */
    String PAGE_ERROR_HELPVIDEO = "GINGER_PAGE_EVENT_ERROR_HELPVIDEO";

    /** 添加打印机 */
    String PAGE_CONFIG_ADD_PRINTER = "GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER";
    /** 无法确定打印机型号帮助页*/
    String PAGE_CONFIG_HELP_NOT_FIND_PRINTER = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER";
    /** 通过IP添加打印机 */
    String PAGE_CONFIG_ADD_PRINTER_BY_IP = "GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP";
    /** 选择打印机的WiFi页 */
    String PAGE_CONFIG_CONNECT_PRINTER_WIFI = "GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI";
    /** 无法连接到打印机帮助页 */
    String PAGE_CONFIG_HELP_NOT_FIND_PRINTER_WIFI = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER_WIFI";
    /** 确认连接打印机WIFI页 */
    String PAGE_CONFIG_CHOOSE_PRINTER_WIFI = "GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI";
    /** 可用WIFI帮助页 */
    String PAGE_CONFIG_HELP_NOT_USEFUL_WIFI = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI";
    /** 无法重置打印机帮助页 */
    String PAGE_CONFIG_HELP_CANNOT_RESET_PRINTER = "GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER";
    /** 重置打印机 */
    String PAGE_CONFIG_RESET_PRINTER = "GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER";
    /** 连接结果页 */
    String PAGE_CONFIG_CONNECT_RESULT = "GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT";
    /** 切换WIFI */
    String PAGE_CONFIG_SWITCH_WIFI = "GINGER_PAGE_EVENT_CONFIG_SWITCH_WIFI";

    /** 任务列表 */
    String PAGE_PRINT_LIST = "GINGER_PAGE_EVENT_PRINT_LIST";
    /** 未绑定打印机帮助页 */
    String PAGE_NO_PRINT = "GINGER_PAGE_EVENT_NO_PRINT";
    /** 首页 */
    String PAGE_MAIN = "GINGER_PAGE_EVENT_MAIN";
    /** 队列详情 */
    String PAGE_QUEUE = "GINGER_PAGE_EVENT_QUEUE";
    /** 设置 */
    String PAGE_SETTING = "GINGER_PAGE_EVENT_SETTING";
    /** 离线助手 */
    String PAGE_OFFLINE_HELP = "GINGER_PAGE_EVENT_OFFLINE_HELP";
    /** 教育打印 */
    String PAGE_EDU_DOWNLOAD = "GINGER_PAGE_EVENT_EDU_DOWNLOAD";
    /** 打印设置 */
    String PAGE_PRINT_SETTING = "GINGER_PAGE_EVENT_PRINT_SETTING";
    /** 配网 安装第一步 */
    String PAGE_CONFIG_OOBE_INSTALL_ONE = "PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE";

    /** wifi-direct 帮助页 */
    String PAGE_WIFI_DIRECT_HELP = "GINGER_PAGE_EVENT_WIFI_DIRECT_HELP";
    /** 配网 安装第二步 */
    String PAGE_CONFIG_OOBE_INSTALL_TWO = "PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO";
    /** wifi direct 配网 */
    String PAGE_WIFI_DIRECT = "GINGER_PAGE_EVENT_WIFI_DIRECT";
    /** 配网 安装第三步 */
    String PAGE_CONFIG_OOBE_INSTALL_THREE = "PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE";
    /** 更新固件 */
    String PAGE_UPDATE_FIRMWARE = "GINGER_PAGE_EVENT_UPDATE_FIRMWARE";

    /** 加入打印优化计划 */
    String PAGE_QUALITY_OPTIMIZED = "GINGER_PAGE_EVENT_QUALITY_OPTIMIZED";
    /** 体验优化计划 */
    String PAGE_OPTIMIZE_INTRODUCTION = "GINGER_PAGE_EVENT_OPTIMIZE_INTRODUCTION";
    /** 校准 */
    String PAGE_CALIBRATION = "GINGER_PAGE_EVENT_CALIBRATION";
    /** 清洗打印头 */
    String PAGE_CLEAN_HEAD = "GINGER_PAGE_EVENT_CLEAN_HEAD";
    /** 常见问题页 */
    String PAGE_COMMON_QUESTION = "GINGER_PAGE_EVENT_COMMOM_QUESTION";
    /** 用户协议页 */
    String PAGE_USER_AGREEMENT = "GINGER_PAGE_EVENT_USERAGREEMENT";
    /** 开源协议页 */
    String PAGE_AGREEMENT_PRINTER = "GINGER_PAGE_EVENT_AGREEMENT_PRINTER";
    /** 隐私协议页 */
    String PAGE_PRIVATE_PRINTER = "GINGER_PAGE_EVENT_PRIVATE_PRINTER";

    /** 图片打印 选图页 */
    String PAGE_PIC_CHOOSE_PHOTO = "GINGER_PAGE_EVENT_PIC_CHOOSE_PHOTO";
    /** 图片打印 选图相册列表 */
    String PAGE_PIC_CHOOSE_ALBUMLIST = "GINGER_PAGE_EVENT_PIC_CHOOSE_ALBUMLIST";
    /** 图片打印 前置页 */
    String PAGE_PIC_PREVIEW = "GINGER_PAGE_EVENT_PIC_PREVIEW";
    /** 文档打印 本地文档页 */
    String PAGE_DOCUMENT_PRINT = "GINGER_PAGE_EVENT_DOCUMENT_PRINT";
    /** 文档打印 浏览文档页 */
    String PAGE_DOCUMENT_TO_BROWSE = "GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE";
    /** pdf 预览 */
    String PAGE_PDF_PREVIEW = "GINGER_PAGE_EVENT_PDF_PREVIEW";
    /** 打印动画页 */
    String PAGE_PRINTER_ANIMATION = "GINGER_PAGE_EVENT_PRINTER_ANIMATION";

    /** 证件识别 */
    String PAGE_ID_CARD_SCAN = "GINGER_PAGE_EVENT_ID_CARD_SCAN";
    /** 证件扫描打印相机 */
    String PAGE_ID_CARD_CAMERA = "GINGER_PAGE_EVENT_ID_CARD_CAMERA";
    /** 证件打印预览 */
    String PAGE_ID_CARD_PREVIEW = "GINGER_PAGE_EVENT_ID_CARD_PREVIEW";

}
