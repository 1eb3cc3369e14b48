package com.gallanor.functioncore

import android.app.Application
import android.app.Activity
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.photopick.R as PickR
import com.gallanor.photopick.activity.PhotoPickActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.gallanor.component.print_preview.R as PreviewR
import com.gallanor.component.print_preview.itf.PreviewCommonInterface
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.functioncore.activity.FunctionActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import cloudapi.CloudApi
import com.blankj.utilcode.util.Utils
import com.gallanor.common_config.account.AccountManager
import com.gallanor.common_config.account.ModuleConfig
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.comres.iot.miot.MiUserInfoEntity
import com.gallanor.comres.iot.miot.XmTokenEntity
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.type.DeviceType
import com.gallanor.comres.plugin.model.PluginConfigModel
import com.gallanor.foundation.other.JsonUtil
import com.gallanor.plugin.PluginConfig
import com.gallanor.scanres.ScanApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import com.gallanor.print_queue.service.LocalDeviceService
import com.hp.jipp.model.JobState
import printer.IppPrinter
import printer.LedmPrinter
import java.io.File

/** The app started as the system starts it, with its router set up and a LAN printer chosen. */
object PrintApp {
    fun start(): Application {
        val app = ScanApp.start()
        // What utilcodex's provider of the manifest does at the start: hand the library the app.
        Utils.init(app)
        MediaProvider.files.clear()
        // FileProvider keeps the folders of the app it served first; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        )
        ModuleConfigDevices.setCurrent(MiDeviceEntity(GallanorDevice().apply {
            model = DeviceType.LAMBIC.model
            mac = "LAMBIC"
        }))
        // Signed in earlier.
        AccountManager.saveUserInfo(MiUserInfoEntity().apply {
            id = "1001"
            token = "token"
            xm_token = XmTokenEntity().apply { expires_in = 7200 }
        })
        CloudApi.start()
        deviceConfig()
        return app
    }

    /** The printers' capabilities as the cloud's device config hands them to the plugin service. */
    private fun deviceConfig() {
        fun list(vararg values: Int) = """{"desc":"","descKey":"","format":"","showView":true,"value-list":[""" +
            values.joinToString(",") { """{"value":$it,"desc":"$it","descKey":"","defaultValue":${it == values[0]}""" +
                ""","relevant-value-list":[{"value":1,"desc":"Plain","descKey":"","defaultValue":true}]}""" } + "]}"
        val params = """{"media-size":${list(1007)},"print-color-mode":${list(2, 3)},"print-quality":${list(4, 5)},
            "orientation":${list(0, 90)},"scale":${list(1, 0)},"density":${list(50, 20, 80)}}"""
        val plugins = listOf(DeviceType.LAMBIC, DeviceType.ROSEMARY).joinToString(",") { """{"model":"${it.model}","pid":"0",
            "deviceName":"${it.name}","icon":"","doc-print-parameter":$params,"image-print-parameter":$params}""" }
        val config = JsonUtil.parseJson("""{"version":"9.9.9","pluginInfo":[$plugins]}""", PluginConfigModel::class.java)
        PluginConfig::class.java.getDeclaredMethod("setPluginConfig", PluginConfigModel::class.java)
            .apply { isAccessible = true }.invoke(PluginConfig, config)
    }

    fun waitFor(condition: () -> Boolean) = ScanApp.waitFor { condition() }

    /** The screen the app started last, created as the system creates it. */
    inline fun <reified T : Activity> next(): T {
        val app = RuntimeEnvironment.getApplication()
        val name = T::class.java.name
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == name }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** The function hub as the Home tab's tile opens it. */
    fun hub(tab: FunctionType): FunctionActivity {
        ARouter.getInstance().build("/Function/FunctionActivity").withSerializable("FUNCTION_TYPE", tab)
            .navigation(RuntimeEnvironment.getApplication())
        return next()
    }

    /** Ticks the first photo in the picker the app opened and goes on. */
    fun pickFirstPhoto() = pickPhotos(1)

    /** Ticks the last [count] photos of the picker the app opened, in order, and goes on. */
    fun pickPhotos(count: Int) {
        val picker = next<PhotoPickActivity>()
        val grid = picker.findViewById<RecyclerView>(PickR.id.photo_recycler_view)
        waitFor { (grid.adapter?.itemCount ?: 0) >= 1 + count }
        // The grid holds the day's header (and the camera, where the pick offers it), then the photos.
        for (i in grid.adapter!!.itemCount - count until grid.adapter!!.itemCount) {
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(PickR.id.checkbox_container).performClick()
            // The pick is posted to the main thread; the grid takes one tap each half second.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        }
        picker.findViewById<View>(PickR.id.title_bar_next).performClick()
    }

    /** Prints from the preview once the document is ready; returns the jobs the printer's queue got. */
    fun printNow(preview: PrintPreviewActivity): List<PrintJobMiPrintEntity> {
        fun jobs() = RouterUtil.dataBaseService!!.queryLambicJob(ModuleConfigDevices.uid(), ModuleConfigDevices.deviceId())
        val before = jobs().map { it.dbKey }
        pressPrint(preview)
        waitFor { jobs().size > before.size }
        return jobs().filter { it.dbKey !in before }
    }

    /** Presses print once the document is ready: once its preview shows its pages (the button is live from the start). */
    fun pressPrint(preview: PrintPreviewActivity) {
        waitFor { (preview.supportFragmentManager.findFragmentById(PreviewR.id.fr_pdf_layout) as PreviewCommonInterface?)?.pageCount ?: 0 > 0 }
        preview.findViewById<View>(PreviewR.id.btn_all).performClick()
    }

    /** A LAN printer taking IPP jobs, made the current device for the run of [block]. */
    fun withLanPrinter(block: (IppPrinter) -> Unit) = IppPrinter().use { ipp ->
        LedmPrinter("192.168.1.46").serveIpp(ipp).route().use { printer ->
            ModuleConfigDevices.setCurrent(MiDeviceEntity(GallanorDevice().apply {
                model = DeviceType.LAMBIC.model
                mac = printer.mac
                hostName = printer.address
                port = 631
            }))
            block(ipp)
        }
    }

    /** The LAN queue's service, bound and started as the device service does, until [ipp] completed [count] jobs. */
    fun sendQueue(ipp: IppPrinter, count: Int): List<IppPrinter.Job> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalDeviceService::class.java)
        val service = Robolectric.buildService(LocalDeviceService::class.java, intent).create()
        (service.get().onBind(intent) as LocalDeviceService.LocalDeviceServiceBinder).init()
        try {
            waitFor { ipp.jobs.count { it.state == JobState.completed } >= count }
        } finally {
            service.destroy()
        }
        return ipp.jobs
    }

    /** A PDF of [pages] A4 pages in the device's download folder, listed by the media store. */
    fun downloadedPdf(name: String, pages: Int): File {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
        file.parentFile!!.mkdirs()
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage(PDRectangle.A4)) }
            doc.save(file)
        }
        return listed(file)
    }

    private fun listed(file: File): File {
        MediaProvider.files += file
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        return file
    }

    /** A JPEG photo saved in the device's camera folder and listed by the media store. */
    fun cameraPhoto(name: String, color: Int = Color.BLUE, scale: Int = 1): File {
        val folder = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(300 * scale, 400 * scale, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawRect(40f * scale, 60f * scale, 260f * scale, 340f * scale, Paint().apply { this.color = color })
        }
        val file = File(folder, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return listed(file)
    }

    /** The media store of the device: the photos and documents saved on it. */
    class MediaProvider : ContentProvider() {
        companion object {
            val files = mutableListOf<File>()
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_MODIFIED))
            files.forEachIndexed { i, f -> cursor.addRow(arrayOf(i + 1L, f.path, if (f.name.endsWith(".pdf")) "application/pdf" else "image/jpeg", f.length(), 300, 400, f.lastModified() / 1000)) }
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
