/*
 * Defines string constants shaped like slash-separated paths, each formed from a leading segment
 * plus a name. Key holds the leading segments. Component and XiaoMi group the full strings by
 * feature, each one built at compile time by joining a Key segment with a suffix that starts with
 * "/". Because every entry is a const val made from other const vals, any entry can be used where
 * a compile-time constant is required. Values are compared as plain, case-sensitive strings, so
 * the casing and spelling in each segment is part of the value.
 */
package com.gallanor.common_config.constants

object ConstantRouterPath {

    /**
     * Every segment starts with "/" and has no trailing slash, so appending "/Name" gives exactly
     * one separator, e.g. PAGE + "/PageService" = "/page/PageService".
     */
    object Key {
        const val DEBUG_PATH = "/midebug"
        /**
         * HCD_PATH and HCD have the same value, so strings built from either share the "/hcd"
         * prefix.
         */
        const val HCD_PATH = "/hcd"
        const val HCD = "/hcd"
        const val USER_CENTER_PATH = "/usercenter"
        const val ENTERPRISE_PATH = "/enterprise"
        const val MI_HOME = "/mi_home"
        const val MI_BASE = "/mibase"
        const val HP_BASE = "/hpbase"
        const val GINGER_PATH = "/ginger"
        const val GINGER_AWC_PATH = "/ginger_awc"
        const val GINGER_REPORT_PATH = "/ginger_report"
        const val LEARN_PATH = "/learn"
        const val DEVICE_SHARE_PATH = "/deviceshare"
        /**
         * The two segments differ: "/scan_camera" heads the XiaoMi.ScanCamera activities, while
         * "/camera_scan" heads CameraScanService.
         */
        const val ScanCamera = "/scan_camera"
        const val CameraScan = "/camera_scan"

        const val App = "/app"
        const val BaPing = "/baping"
        const val CircleDialog = "/circledialog"
        const val Common = "/common"
        const val Communication = "/communication"
        const val ComponentConfiguration = "/component_configuration"
        const val DataBase = "/data_base"
        const val DataCollect = "/data_collect"
        const val Foundation = "/foundation"
        /**
         * The value is "/ht_log", not the lowercase form of the name.
         */
        const val Log = "/ht_log"
        const val ModuleDoc = "/module_doc"
        const val ModuleLogin = "/module_login"
        /**
         * The value is "/mi_pay", not "/pay".
         */
        const val Pay = "/mi_pay"
        const val GallanorFunctionCore = "/gallanor_function_core"
        const val Fun = "/Function"
        const val HiotService = "/hiot_service"
        const val MiotService = "/miot_service"
        const val Privacy = "/module_privacy"
        const val QOPT = "/qopt"

        const val PhotoPick = "/photo_pick"
        const val OOBE = "/oobe"

        /**
         * The words are reversed from the name: ImageEditService becomes
         * "/edit_image/ImageEditService".
         */
        const val ImageEdit = "/edit_image"
        const val ImageLoader = "/imageloader"
        const val HtNetwork = "/ht_network"

        /**
         * Uppercase as written; both RnLunchService and the Component.RN activities start with
         * "/RN".
         */
        const val RN = "/RN"

        const val Visa = "/Visa"
        const val PdfLib = "/pdflib"

        const val ConnectDevice = "/connect_device"

        const val DeviceManager = "/device_manager"

        const val Mkt = "/marketing"

        const val ScanDevice = "/scan_device"

        /**
         * Only the first letter is uppercase, so DeviceDetail entries begin "/Device_detail/".
         */
        const val DeviceDetail = "/Device_detail"

        const val DeviceOffline = "/device_offline"

        const val ScanPrinter = "/scan_printer"

        const val MiView = "/mi_view"
        const val PrintQueue = "/print_queue"
        const val IdCard = "/idcard"

        /**
         * A separate prefix from IdCard's "/idcard", so IdcardScanService evaluates to
         * "/idcard_scan/IdCardScanService".
         */
        const val IDCARD_SCAN = "/idcard_scan"
        const val GINGER_SCAN_PATH = "/ginger_scan"
        const val PrintUpload = "/print_upload"
        const val ScanRes = "/scan_res"

        const val PrintPreview = "/print_preview"
        const val PhotoEdit = "/photo_edit"

        const val ORION = "/orion"

        const val UcropPhoto = "/ucrop_photo"

        const val JIGSAW = "/jigsaw"

        const val OpenCv = "/open_cv"

        const val PluginHotUpdate = "/plugin_hot_update"

        const val PAGE = "/page"

        const val PrintError ="/print_error"

        /**
         * Same value as IdCard above; the shown IdCardService is built from IdCard and evaluates
         * to "/idcard/IdCardService".
         */
        const val IDCard = "/idcard"

    }

    /**
     * Groups feature strings. Service holds the service entries; each other nested object holds
     * the activity entries for one Key segment.
     */
    object Component {
        /**
         * Each entry is a Key segment plus "/" and a service name, e.g. PrivacyService =
         * "/module_privacy/PrivacyService". DocPickService is an exception: it evaluates to just
         * "/module_doc/", with no name after the slash.
         */
        object Service {

            // 用户中心服务
            const val LoginService = Key.ModuleLogin + "/LoginService"


            // gallanor_function_core服务
            const val GallanorFunctionCoreService = Key.GallanorFunctionCore + "/GallanorFunctionCoreService"

            // 隐私服务
            const val PrivacyService = Key.Privacy + "/PrivacyService"

            //用户启动打印
            const val ScanPrinterService = Key.ScanPrinter+"/ScanPrinterService"

            // 营销模块

            const val MarketingService = Key.Mkt+"/MarketingService"

            //证件照相关服务
            const val VisaPhotoService = Key.Visa + "/VisaPhotoService"

            // qopt 服务
            const val QoptService = Key.QOPT + "/QoptService"

            /**
             * Evaluates to "/photo_pick/PhotoPickService", sharing its prefix with the
             * Component.PhotoPick activities.
             */
            const val PhotoPickService = Key.PhotoPick + "/PhotoPickService"
            /**
             * Built from Key.HCD, giving "/hcd/HcdService", the same prefix as the XiaoMi.HCD
             * activities built from HCD_PATH.
             */
            const val HcdService = Key.HCD+"/HcdService"

            const val PageService = Key.PAGE + "/PageService"
            const val OobeService = Key.OOBE + "/OobeService"

            // RN 服务
            const val RnLunchService = Key.RN + "/RnLunchService"

            // ginger 服务
            const val GingerAwcService = Key.GINGER_AWC_PATH + "/GingerAwcService"

            /**
             * Uses "/ginger_scan". GingerAwcService uses "/ginger_awc" and GINGER_REPORT_SERVICE
             * uses "/ginger_report", so the three ginger entries all have different prefixes.
             */
            const val GingerScanService = Key.GINGER_SCAN_PATH + "/GingerScanService"

            // 连接热点服务
            const val ConnectDeviceService = Key.ConnectDevice + "/ConnectDeviceService"

            // 扫描设备
            const val ScanDeviceService = Key.ScanDevice + "/ScanDeviceService"

            // 图片编辑服务
            const val PhotoEditService = Key.PhotoEdit + "/PhotoEditService"

            //baping服务
            const val BaPing = Key.BaPing + "/BaPingService"

            // 离线帮助服务
            const val DeviceOfflineService = Key.DeviceOffline + "/DeviceOfflineService"

            //打印队列服务
            const val PrintQueueService = Key.PrintQueue + "/PrintQueueService"

            const val IdCardService = Key.IdCard + "/IdCardService"

            //ocr
            const val IdcardScanService = Key.IDCARD_SCAN + "/IdCardScanService"

            const val PrintUploadService = Key.PrintUpload + "/PrintUploadService"
            const val ScanResService = Key.ScanRes+"/ScanResService"

            const val PrintPreviewService = Key.PrintPreview + "/PrintPreviewService"
            const val ImageEditService = Key.ImageEdit + "/ImageEditService"
            /**
             * Evaluates to "/data_base/DataBaseService".
             */
            const val DataBaseService = Key.DataBase + "/DataBaseService"
            const val CameraScanService = Key.CameraScan + "/CameraScanService"
            const val OrionService = Key.ORION + "/OrionService"
            const val JigsawService = Key.JIGSAW + "/JigsawService"

            //插件相关
            const val IPluginService = Key.PluginHotUpdate + "/IPluginService"

            // 打印运行时错误
            const val PrintErrorService = Key.PrintError + "/PrintErrorService"

            // 拾页打印
            const val DocPickService = Key.ModuleDoc  + "/"


        }

        /**
         * Shares "/device_offline" with DeviceOfflineService, e.g.
         * "/device_offline/GingerDeviceOfflineActivity".
         */
        object DeviceOffline {
            const val ACTIVITY_GINGER_DEVICE_OFFLINE = Key.DeviceOffline+ "/GingerDeviceOfflineActivity"
            const val ACTIVITY_MIOT_DEVICE_OFFLINE = Key.DeviceOffline+"/MiotDeviceOfflineActivity"
        }
        object DeviceDetail {

            const val ACTIVITY_DEVICE_DETAIL = Key.DeviceDetail + "/DeviceDetailActivity"
            const val ACTIVITY_DEVICE_ABOUT = Key.DeviceDetail + "/DeviceAboutActivity"
            /**
             * Ends in "HpDeviceOtaActivity" under "/Device_detail", so it never equals
             * ConnectDevice.DeviceOtaActivity, which is
             * "/connect_device/activity/DeviceOtaActivity".
             */
            const val ACTIVITY_DEVICE_OTA = Key.DeviceDetail + "/HpDeviceOtaActivity"
            const val ACTIVITY_CALIBRATE_INTRODUCE = Key.DeviceDetail + "/CalibrateIntroduceActivity"
            const val ACTIVITY_CALIBRATE_PRINT_HEAD = Key.DeviceDetail + "/CalibratePrintHeadActivity"
            const val ACTIVITY_CLEAN_PRINTER_HEAD = Key.DeviceDetail + "/CleanPrinterHeadActivity"
            const val ACTIVITY_OPEIMIZATION_TOOL_SELECT = Key.DeviceDetail + "/OptimizationToolSelectActivity"
            const val ACTIVITY_WIFI_DIRECT_PW = Key.DeviceDetail + "/WifiDirectPassWordActivity"
        }

        object ConnectDevice {

            const val DiscoverDeviceActivity = Key.ConnectDevice + "/DiscoverDeviceActivity"
            /**
             * Evaluates to "/connect_device/DeviceResetActivity", which differs from
             * XiaoMi.HCD.ACTIVITY_DEVICE_RESET ("/hcd/activity/DeviceResetActivity") even though
             * both end with the same name.
             */
            const val DeviceResetActivity = Key.ConnectDevice + "/DeviceResetActivity"

            /**
             * Unlike its two siblings, this entry has an extra "/activity" segment.
             */
            const val DeviceOtaActivity = Key.ConnectDevice + "/activity/DeviceOtaActivity"
        }

        object VisaPhoto {
            /**
             * Evaluates to "/Visa/PreviewActivity", with an uppercase V taken from Key.Visa.
             */
            const val ACTIVITY_VISA_PHOTO = Key.Visa + "/PreviewActivity"
            const val ACTIVITY_VISA_INTRODUCTION = Key.Visa + "/VISAIntroductionActivity"
            const val ACTIVITY_VISA_MY_PHOTO = Key.Visa + "/MyIdPhotoActivity"
        }

        object ScanDevice {
            const val ACTIVITY_SCAN_ADD_DEVICE = Key.ScanDevice + "/ScanDeviceActivity"
        }

        object PhotoPick {
            const val ACTIVITY_PHOTO_PICK = Key.PhotoPick + "/PhotoPickActivity"
            const val ACTIVITY_PHOTO_PICK_CAMERA = Key.PhotoPick + "/PhotoPickCameraActivity"
        }

        /**
         * Built on Key.Fun, so the path is "/Function/FunctionActivity", not under
         * "/gallanor_function_core".
         */
        object GallanorFunctionCore {
            const val ACTIVITY_FUNCTION = Key.Fun + "/FunctionActivity"
        }

        object RN {
            /**
             * ACTIVITY_DEBUG evaluates to "/RN/DebugActivity", which differs from XiaoMi.DEBUG's
             * "/midebug/activity/DebugActivity".
             */
            const val ACTIVITY_RN = Key.RN + "/RnActivity"
            const val ACTIVITY_DEBUG = Key.RN + "/DebugActivity"
        }

        object Orion {
            const val ACTIVITY_COMPOSITION_CORRECTING = Key.ORION+"/CompositionCorrectingActivity"
        }
        object DeviceManager {

            /**
             * Evaluates to "/device_manager/DeviceListActivity".
             */
            const val ACTIVITY_DEVICE_MANAGER = Key.DeviceManager + "/DeviceListActivity"
        }
    }

    /**
     * Most entries here put an "/activity/" segment between the Key prefix and the name, e.g.
     * "/mibase/activity/WebViewActivity", but GINGER, EnterPrise and UserCenter do not.
     */
    object XiaoMi {
        object DEBUG {
            const val ACTIVITY_DEV_DEBUG = Key.DEBUG_PATH + "/activity/DebugActivity"
        }

        object LEARN {
            /**
             * Evaluates to "/learn/service/LearnServie", with the final name spelled exactly as
             * written.
             */
            const val LEARN_SERVICE = Key.LEARN_PATH + "/service/LearnServie"
        }

        object DeviceShare {
            /**
             * All three entries share the "/deviceshare/activity/" prefix.
             */
            const val DeviceShareActivity = Key.DEVICE_SHARE_PATH + "/activity/DeviceShareActivity"
            const val ShareManagerActivity =
                Key.DEVICE_SHARE_PATH + "/activity/ShareManagerActivity"
            const val ShareDeviceListActivity =
                Key.DEVICE_SHARE_PATH + "/activity/ShareDeviceListActivity"
        }


        object HCD {
            /**
             * Evaluates to "/hcd/activity/oobe/oobeStart". This is a deeper, lowercase path under
             * "/hcd" and is separate from OobeService's "/oobe/OobeService".
             */
            const val ACTIVITY_OOBE_START = Key.HCD_PATH + "/activity/oobe/oobeStart"
            const val ACTIVITY_HCD_ADD_PRINTER = Key.HCD_PATH + "/activity/AddPrinterActivity"
            const val ACTIVITY_CONNECT_WIFI = Key.HCD_PATH + "/activity/ConnectWifiActivity"
            const val ACTIVITY_WIFI_CONFIGURATION =
                Key.HCD_PATH + "/activity/WifiConfigurationActivity"
            const val ACTIVITY_DEVICE_RESET = Key.HCD_PATH + "/activity/DeviceResetActivity"
        }

        object GINGER {
            /**
             * Evaluates to "/ginger_awc/AddPrinterActivity", which differs from HCD's
             * "/hcd/activity/AddPrinterActivity" despite the shared name.
             */
            const val ACTIVITY_GINGER_ADD_PRINTER = Key.GINGER_AWC_PATH + "/AddPrinterActivity"

            // ginger 服务
            const val GINGER_REPORT_SERVICE = Key.GINGER_REPORT_PATH + "/GingerReportService"
        }

        /**
         * The entries nest further segments below "/enterprise", e.g.
         * "/enterprise/manager/device/TeamDeviceCodeActivity" and
         * "/enterprise/join/InputMemberInfoActivity".
         */
        object EnterPrise {

            const val ACTIVITY_ENTERPRISE_CREATE =
                Key.ENTERPRISE_PATH + "/EnterpriseCreateActivity"
            const val ACTIVITY_TEAM_INFO =
                Key.ENTERPRISE_PATH + "/manager/TeamInfoActivity"
            const val ACTIVITY_DEVICE_CODE =
                Key.ENTERPRISE_PATH + "/manager/device/TeamDeviceCodeActivity"
            const val ACTIVITY_MANAGER_ADMIN_ACCEPT_TRANSFER =
                Key.ENTERPRISE_PATH + "/manager/admin/AcceptTransferActivity"
            const val ACTIVITY_HISTORY_JOIN_DETAIL =
                Key.ENTERPRISE_PATH + "/history/JoinDetailActivity"
            const val ACTIVITY_JOIN_INPUT_MEMBER_INFO =
                Key.ENTERPRISE_PATH + "/join/InputMemberInfoActivity"
            const val ACTIVITY_TEAM_LIST =
                Key.ENTERPRISE_PATH + "/TeamListActivity"
        }

        /**
         * ACTIVITY_USER_LOGIN is "/usercenter/LoginActivity", while Component.Service.LoginService
         * is "/module_login/LoginService". ACTIVITY_USER_CENTER_SERVICE sits with the activities
         * but ends in "/IUserCenterService".
         */
        object UserCenter {

            const val ACTIVITY_USER_LOGIN =
                Key.USER_CENTER_PATH + "/LoginActivity"
            const val ACTIVITY_USER_CENTER =
                Key.USER_CENTER_PATH + "/UserCenterActivity"
            const val ACTIVITY_USER_SOFTWARE_VERSION =
                Key.USER_CENTER_PATH + "/SoftWareVersionActivity"
            const val ACTIVITY_USER_MESSAGE_CENTER =
                Key.USER_CENTER_PATH + "/MessageActivity"
            const val ACTIVITY_USER_CENTER_SERVICE =
                Key.USER_CENTER_PATH + "/IUserCenterService"
        }

        object HpBase {
            /**
             * Both entries start with "/hpbase/activity/".
             */
            const val ACTIVITY_HPOFFLINE_HELP = Key.HP_BASE + "/activity/HpOfflineHelpActivity"

            const val ACTIVITY_DIRECT_PASSWORD_HELP =
                Key.HP_BASE + "/activity/HpDirectPasswordHelpActivity"
        }

        object MiBase {
            const val ACTIVITY_WEB_VIEW = Key.MI_BASE + "/activity/WebViewActivity"
            const val ACTIVITY_SCAN_PRINT= Key.MI_BASE + "/activity/ScanPrintActivity"
        }


        object MiHome {
            /**
             * Service and activity entries share the "/mi_home" prefix; only the activities add
             * "/activity/", e.g. "/mi_home/activity/SplashActivity".
             */
            const val MiHomeService = Key.MI_HOME + "/MiHomeService"
            const val PrinterStatusService = Key.MI_HOME + "/PrinterStatusService"
            const val ProcessRestoreService = Key.MI_HOME + "/ProcessRestoreService"

            const val MiHomeMainActivity = Key.MI_HOME + "/activity/MainActivity"
            const val MiHomeSplashActivity = Key.MI_HOME + "/activity/SplashActivity"
        }

        object ScanCamera {
            /**
             * Evaluates to "/scan_camera/activity/CameraPickActivity". CameraScanService, by
             * contrast, uses the "/camera_scan" prefix.
             */
            const val ACTIVITY_CAMERA_PICK_JOB =
                Key.ScanCamera + "/activity/CameraPickActivity"

            const val ACTIVITY_CAMERA_SCAN_JOB =
                Key.ScanCamera + "/activity/CameraScanActivity"
        }
    }
}
