/*
 * Lists the page ids for screens: ID photos, scanning, errors, printer setup and Wi-Fi, home,
 * settings, printing and queues, help and web-view pages, photo and document picking, and ID
 * cards. As interface fields they are implicitly public static final, and each is set from a
 * literal, so the compiler copies it into every class reading it and a changed value needs those
 * classes rebuilt. The deprecation notes in MobclickAgentUtils point here; through its startPage
 * and endPage a value becomes the Umeng page name.
 */
package com.gallanor.collect.utils;

public interface PageEventId {

    /**
     * Each value is GINGER_PAGE_EVENT_ plus an upper-case screen name, apart from the three legacy
     * ones; the five ID photo values here have no notes.
     */
    String myIdPhoto = "GINGER_PAGE_EVENT_MY_ID_PHOTO";
    String idPhotoPreview = "GINGER_PAGE_EVENT_ID_PHOTO_PREVIEW";
    String idPhotoEdit = "GINGER_PAGE_EVENT_ID_PHOTO_EDIT";
    String idPhotoSpec = "GINGER_PAGE_EVENT_ID_PHOTO_SPEC";
    String idPhotoShoot = "GINGER_PAGE_EVENT_ID_PHOTO_SHOOT";
    String scanScanner = "GINGER_PAGE_EVENT_SCAN_SCANNER";//扫描仪界面
    String scanCamera = "GINGER_PAGE_EVENT_SCAN_CAMERA";//页面相机界面
    String scanEffectOptimization = "GINGER_PAGE_EVENT_SCAN_EFFECT OPTIMIZATION";//扫描效果优化界面
    String scanPreview = "GINGER_PAGE_EVENT_SCAN_PREVIEW";//页面预览界面
    String scanPrintAndShare = "GINGER_PAGE_EVENT_SCAN_PRINT_AND_SHARE";//页面输出界面
    String scanSetting = "GINGER_PAGE_EVENT_SCAN_SETTING";//扫描设置
    String error = "GINGER_PAGE_EVENT_ERROR";//错误界面
    String errorHelpVideo = "GINGER_PAGE_EVENT_ERROR_HELPVIDEO";//错误界面添加打印机帮助视频
    /**
     * Printer setup screens share GINGER_PAGE_EVENT_CONFIG_, so that prefix groups them, while the
     * three OOBE values are numbered install steps one to three.
     */
    String configAddPrinter = "GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER";//添加打印机界面
    String configHelpNotFindPrinter = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER";//添加打印机界面没有找到打印机
    String configAddPrinterByIp = "GINGER_PAGE_EVENT_CONFIG_ADD_PRINTER_BY_IP";//添加打印机界面ip查找界面
    String configOobeInstallOne = "GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE";//打印机安装帮助一 找到打印机外机型和Sim卡插槽
    String configOobeInstallTwo = "GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO";//打印机安装帮助二 为墨盒找到开箱图
    String configOobeInstallThree = "GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE";//打印机安装帮助三 移除封条
    String configConnectPrinterWifi = "GINGER_PAGE_EVENT_CONFIG_CONNECT_PRINTER_WIFI";//添加打印机 连接打印机wifi登录页面
    String configHelpNotFindPrinterWifi = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER_WIFI";//wifi列表中找不到连接wifi页面
    String configChoosePrinterWifi = "GINGER_PAGE_EVENT_CONFIG_CHOOSE_PRINTER_WIFI";//添加打印机界面选择WiFi界面
    String configHelpNotUsefulWifi = "GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI";//添加打印机界面无可用WiFi帮助界面
    String configHelpCannotResetPrinter = "GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER";//添加打印机 打印机恢复出厂设置帮助
    String configResetPrinter = "GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER";//添加打印机 打印机恢复出厂设置
    String configConnectResult = "GINGER_PAGE_EVENT_CONFIG_CONNECT_RESULT";//添加打印机结果页
    /**
     * main sits among the CONFIG_ values but has no CONFIG_ part, so it stays outside that group.
     */
    String main = "GINGER_PAGE_EVENT_MAIN";//首页面
    String configSwitchWifi = "GINGER_PAGE_EVENT_CONFIG_SWITCH_WIFI";//切换Wi-Fi页面
    String setting = "GINGER_PAGE_EVENT_SETTING";//设置页面
    String printList = "GINGER_PAGE_EVENT_PRINT_LIST";//打印列表页面
    String scanHistory = "GINGER_PAGE_EVENT_SCAN_HISTORY";//历史查看界面
    String noPrint = "GINGER_PAGE_EVENT_NO_PRINT";//打印机列表
    String printSetting = "GINGER_PAGE_EVENT_PRINT_SETTING";//打印设置页面
    String queue = "GINGER_PAGE_EVENT_QUEUE";//打印机队列页面
    String wifiDirectHelp = "GINGER_PAGE_EVENT_WIFI_DIRECT_HELP";//wifiDirect帮助页面
    String offlineHelp = "GINGER_PAGE_EVENT_OFFLINE_HELP";//离线处理帮助页面
    String wifiDirect = "GINGER_PAGE_EVENT_WIFI_DIRECT";//wifiDirect页面
    String eduDownload = "GINGER_PAGE_EVENT_EDU_DOWNLOAD";//教育打印下载文件
    String updateFirmware = "GINGER_PAGE_EVENT_UPDATE_FIRMWARE";//固件升级页面
    /**
     * The three legacy values name the same install steps as the CONFIG_OOBE_INSTALL_ ones, with
     * identical notes, but lack GINGER_, so an old and a new id for one step never compare equal.
     */
    String legacyConfigOobeInstallOne = "PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE";//打印机安装帮助一 找到打印机外机型和Sim卡插槽
    String qualityOptimized = "GINGER_PAGE_EVENT_QUALITY_OPTIMIZED";//图片质量优化页面
    String legacyConfigOobeInstallTwo = "PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO";//打印机安装帮助二 为墨盒找到开箱图
    String optimizeIntroduction = "GINGER_PAGE_EVENT_OPTIMIZE_INTRODUCTION";//图片优化介绍页面
    String legacyConfigOobeInstallThree = "PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE";//打印机安装帮助三 移除封条
    String calibration = "GINGER_PAGE_EVENT_CALIBRATION";//对齐校准页面
    String cleanHead = "GINGER_PAGE_EVENT_CLEAN_HEAD";//清洗打印头历史记录
    /**
     * The four pages noted as WebView are ids for web content screens: common questions, user
     * agreement, cloud service agreement and privacy policy.
     */
    String commonQuestion = "GINGER_PAGE_EVENT_COMMOM_QUESTION";//常见问题,WebView
    String userAgreement = "GINGER_PAGE_EVENT_USERAGREEMENT";//用户协议,WebView
    String agreementPrinter = "GINGER_PAGE_EVENT_AGREEMENT_PRINTER";//云服务协议,WebView
    String privatePrinter = "GINGER_PAGE_EVENT_PRIVATE_PRINTER";//隐私策略,WebView
    String picChoosePhoto = "GINGER_PAGE_EVENT_PIC_CHOOSE_PHOTO";//照片选择照片界面
    String picChooseAlbumList = "GINGER_PAGE_EVENT_PIC_CHOOSE_ALBUMLIST";//照片相册列表
    String picPreview = "GINGER_PAGE_EVENT_PIC_PREVIEW";//照片预览界面
    String documentPrint = "GINGER_PAGE_EVENT_DOCUMENT_PRINT";//文档打印界面
    String documentToBrowse = "GINGER_PAGE_EVENT_DOCUMENT_TO_BROWSE";//文档文件浏览界面
    String pdfPreview = "GINGER_PAGE_EVENT_PDF_PREVIEW";//pdf预览界面
    /**
     * Printing progress with thumbnail, per its note; the ID card values that follow cover
     * scanning both sides, the camera and cropping.
     */
    String printerAnimation = "GINGER_PAGE_EVENT_PRINTER_ANIMATION";//打印中动画界面,缩略图打印
    String idCardScan = "GINGER_PAGE_EVENT_ID_CARD_SCAN";//身份证正反面扫描界面
    String idCardCamera = "GINGER_PAGE_EVENT_ID_CARD_CAMERA";//身份证相机页面
    String idCardPreview = "GINGER_PAGE_EVENT_ID_CARD_PREVIEW";//身份证裁剪界面
    String idPhoto = "GINGER_PAGE_EVENT_ID_PHOTO";//证件照列表

}
