/*
 * Gives the rest of the app one place to reach feature services through ARouter: every property
 * here asks getService for one interface type and keeps what comes back. Each property reads
 * through a synchronized lazy delegate, so the ARouter lookup for a type runs only on its first
 * read, and later reads return the cached instance or the cached null. getService is synchronized
 * on this object, so lookups started from different properties at the same moment run one after
 * another. ARouter has to be set up before any property is first read, because that first read is
 * when the lookup happens.
 */
package com.gallanor.common_config.service

import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.common_config.service.component.BaPingService
import com.gallanor.common_config.service.component.CameraScanService
import com.gallanor.common_config.service.component.ConnectDeviceService
import com.gallanor.common_config.service.component.DataBaseService
import com.gallanor.common_config.service.component.DeviceOfflineService
import com.gallanor.common_config.service.component.DocPickService
import com.gallanor.common_config.service.component.FunctionCoreService
import com.gallanor.common_config.service.component.IPluginService
import com.gallanor.common_config.service.component.IdCardService
import com.gallanor.common_config.service.component.JigsawService
import com.gallanor.common_config.service.component.LoginService
import com.gallanor.common_config.service.component.MarketingService
import com.gallanor.common_config.service.component.OrionService
import com.gallanor.common_config.service.component.PageService
import com.gallanor.common_config.service.component.PhotoEditService
import com.gallanor.common_config.service.component.PhotoPickService
import com.gallanor.common_config.service.component.PrintErrorService
import com.gallanor.common_config.service.component.PrintPreviewService
import com.gallanor.common_config.service.component.PrintQueueService
import com.gallanor.common_config.service.component.PrinterStatusService
import com.gallanor.common_config.service.component.PrivacyService
import com.gallanor.common_config.service.component.ProcessRestoreService
import com.gallanor.common_config.service.component.ScanDeviceService
import com.gallanor.common_config.service.component.ScanResService
import com.gallanor.common_config.service.component.VisaPhotoService
import com.gallanor.common_config.service.jiyin.DeviceMangerService
import com.gallanor.common_config.service.jiyin.H5Service
import com.gallanor.common_config.service.jiyin.HomeService
import com.gallanor.common_config.service.xiaomi.GingerAwcService
import com.gallanor.common_config.service.xiaomi.HcdService
import com.gallanor.common_config.service.xiaomi.IGingerReportService
import com.gallanor.common_config.service.xiaomi.ILearnService
import com.gallanor.common_config.service.xiaomi.IUserCenterService
import com.gallanor.common_config.service.xiaomi.IdcardScanService
import com.gallanor.common_config.service.xiaomi.MiHomeService
import com.gallanor.common_config.service.xiaomi.OobeService
import com.gallanor.common_config.service.xiaomi.QoptService
import com.gallanor.common_config.service.component.ScanPrinterService
import com.gallanor.common_config.service.component.ImageEditService
import com.gallanor.common_config.service.component.PrintUploadService

/**
 * Being a Kotlin object, there is a single instance; besides the lazy caches it holds no state,
 * and the instance itself is the monitor that getService locks.
 */
object RouterUtil {

    @JvmStatic
    val connectDeviceService: ConnectDeviceService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The expected type ConnectDeviceService? fixes T as the nullable type, so a null from the
        // lookup fits; lazy stores that null and never retries it, while a thrown exception is not
        // stored and the next read tries the lookup again.
        getService(ConnectDeviceService::class.java)
    }

    @JvmStatic
    val docPickService: DocPickService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(DocPickService::class.java)
    }

    @JvmStatic
    val photoPickService: PhotoPickService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PhotoPickService::class.java)
    }

    @JvmStatic
    val printErrorService: PrintErrorService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PrintErrorService::class.java)
    }

    @JvmStatic
    val printQueueService: PrintQueueService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PrintQueueService::class.java)
    }

    @JvmStatic
    val printPreviewService: PrintPreviewService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PrintPreviewService::class.java)
    }

    @JvmStatic
    val scanDeviceService: ScanDeviceService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ScanDeviceService::class.java)
    }

    @JvmStatic
    val deviceMangerService: DeviceMangerService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Split over two lines but the same single lookup as the others; the class object passed
        // is the only thing that decides which provider ARouter hands back.
        getService(
            DeviceMangerService::class.java)
    }

    @JvmStatic
    val pluginService: IPluginService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(IPluginService::class.java)
    }

    /**
     * Property name and looked-up type differ here (webService, H5Service), so Java callers use
     * getWebService(), and searching for the type name will not find this getter.
     */
    @JvmStatic
    val webService: H5Service? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(H5Service::class.java)
    }

    @JvmStatic
    val homeService: HomeService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(HomeService::class.java)
    }

    @JvmStatic
    val loginService: LoginService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(LoginService::class.java)
    }

    @JvmStatic
    val learningService: ILearnService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ILearnService::class.java)
    }

    @JvmStatic
    val miHomeService: MiHomeService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(MiHomeService::class.java)
    }

    @JvmStatic
    val dataBaseService: DataBaseService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(DataBaseService::class.java)
    }

    @JvmStatic
    val privacyService: PrivacyService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PrivacyService::class.java)
    }

    /**
     * Named miUserCenterService but typed IUserCenterService; a null here means the lookup came
     * back empty on the first read, since nothing in this object ever resets a lazy value.
     */
    @JvmStatic
    val miUserCenterService: IUserCenterService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(IUserCenterService::class.java)
    }

    @JvmStatic
    val marketingService: MarketingService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(MarketingService::class.java)
    }

    @JvmStatic
    val gingerAwcService: GingerAwcService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(GingerAwcService::class.java)
    }

    @JvmStatic
    val scanResService: ScanResService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ScanResService::class.java)
    }

    @JvmStatic
    val cameraScanService: CameraScanService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(CameraScanService::class.java)
    }

    /**
     * IdCardService here and IdcardScanService further down are separate types, each with its own
     * lazy cache and its own lookup.
     */
    @JvmStatic
    val idCardService: IdCardService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(IdCardService::class.java)
    }

    @JvmStatic
    val photoEditService: PhotoEditService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PhotoEditService::class.java)
    }

    @JvmStatic
    val hcdService: HcdService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(
            HcdService::class.java)
    }

    @JvmStatic
    val pageService: PageService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PageService::class.java)
    }

    /**
     * Unlike idCardService above, this one resolves IdcardScanService, whose spelling differs only
     * in letter case, so a mix-up between the two still compiles if the call site's expected type
     * allows it.
     */
    @JvmStatic
    val idCardScanService: IdcardScanService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(
            IdcardScanService::class.java)
    }

    @JvmStatic
    val jigsawService: JigsawService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(JigsawService::class.java)
    }

    @JvmStatic
    val printerStatusService: PrinterStatusService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(
            PrinterStatusService::class.java)
    }

    @JvmStatic
    val visaPhotoService: VisaPhotoService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(VisaPhotoService::class.java)
    }

    @JvmStatic
    val deviceOfflineService: DeviceOfflineService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(
            DeviceOfflineService::class.java)
    }

    @JvmStatic
    val gingerReportService: IGingerReportService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(IGingerReportService::class.java)
    }

    @JvmStatic
    val functionCoreService: FunctionCoreService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(FunctionCoreService::class.java)
    }

    @JvmStatic
    val qoptService: QoptService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(QoptService::class.java)
    }

    @JvmStatic
    val oobeService: OobeService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(OobeService::class.java)
    }

    @JvmStatic
    val processRestoreService: ProcessRestoreService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ProcessRestoreService::class.java)
    }

    @JvmStatic
    val orionService: OrionService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(OrionService::class.java)
    }

    /**
     * Java callers use getBapingService(), with a lowercase p unlike the BaPingService type.
     */
    @JvmStatic
    val bapingService: BaPingService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(BaPingService::class.java)
    }


    /**
     * Adding a service means the same three parts as here: a nullable property typed by the
     * interface, a SYNCHRONIZED lazy delegate, and that interface's class passed to getService.
     */
    @JvmStatic
    val printUploadService: PrintUploadService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(PrintUploadService::class.java)
    }

    @JvmStatic
    val imageEditService: ImageEditService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ImageEditService::class.java)
    }

    @JvmStatic
    val scanPrinterService: ScanPrinterService? by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getService(ScanPrinterService::class.java)
    }

    @Synchronized
    internal fun <T> getService(service: Class<out T>): T {
        // navigation(Class) looks up the provider registered for that class and returns it typed
        // as T; the result is handed straight back with no cast or null check here, so whether a
        // property ends up null depends only on what ARouter returns.
        return ARouter.getInstance().navigation(service)
    }
}
