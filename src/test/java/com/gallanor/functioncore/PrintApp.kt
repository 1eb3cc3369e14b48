package com.gallanor.functioncore

import android.app.Application
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.gallanor.circledialog.widget.ScrollChoice
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.gallanor.photopick.R as PickR
import com.gallanor.photopick.activity.PhotoPickActivity
import com.gallanor.component.print_preview.R as PreviewR
import com.gallanor.component.print_preview.adapter.PreviewAdapter
import com.gallanor.component.print_preview.itf.PreviewCommonInterface
import com.gallanor.component.print_preview.ui.PrintPreviewActivity
import com.gallanor.comres.entity.FunctionType
import com.gallanor.comres.iot.miot.PrintJobMiPrintEntity
import com.gallanor.functioncore.activity.FunctionActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.gallanor.common_config.account.ModuleConfigDevices
import com.gallanor.common_config.entity.MiDeviceEntity
import com.gallanor.common_config.service.RouterUtil
import com.gallanor.comres.device.GallanorDevice
import com.gallanor.comres.type.DeviceType
import com.gallanor.scanres.ScanApp
import com.mi.print.MainActivity
import com.mi.print.activity.SplashActivity
import com.mi.print.R as MainR
import com.mi.print.host.AppHost
import com.mi.print.host.Finger
import com.mi.print.host.HostState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.gallanor.device_service.manager.MiDeviceDbManager
import com.hp.jipp.model.JobState
import printer.IppPrinter
import printer.LedmPrinter
import java.io.File
import java.io.FileNotFoundException

/**
 * The app on a fresh install, signed in, with a LAN printer added on this phone and chosen; its main
 * screen, started as the launcher starts it, loads the printers' plugin configuration that ships with
 * the app and binds the device service, which sends the queued jobs to the current printer.
 */
object PrintApp {
    private var main: MainActivity? = null

    fun start(): Application {
        main = null
        HostState.privacyAgreed()
        HostState.signedInToCloud()
        val app = RuntimeEnvironment.getApplication()
        // What utilcodex's provider of the manifest does at the start: hand the library the app.
        Utils.init(app)
        MediaProvider.files.clear()
        // FileProvider keeps the folders of the app it served first; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        )
        addPrinter(GallanorDevice().apply {
            model = DeviceType.LAMBIC.model
            pid = DeviceType.LAMBIC.pid
            mac = "LAMBIC"
        })
        return app
    }

    /** A LAN printer added on this phone, made the current one. */
    private fun addPrinter(printer: GallanorDevice) {
        waitFor { ModuleConfigDevices.uid() != null } // the app's start hands it the signed-in user on a thread of its own
        MiDeviceDbManager.saveOrUpdate(printer)
        ModuleConfigDevices.setCurrent(MiDeviceEntity(printer))
    }

    /**
     * The main screen, reached once as a user reaches it: the host starts the launcher, whose start chain
     * opens it (its services bound for real, as the system binds them). The screens it opens later are
     * taken by [next].
     */
    fun home(): MainActivity = main ?: run {
        HostState.iotServiceInstalled(true)
        val host = AppHost()
        host.start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        host.settleUntil { host.top() is MainActivity }
        assertEquals(MainActivity::class.java, host.top()?.javaClass)
        (host.top() as MainActivity).also { main = it }
    }

    /** Runs the main looper until the condition holds, holding the analytics SDK's config retries as the app host does. */
    fun waitFor(condition: () -> Boolean) = ScanApp.waitFor { AppHost.holdAnalyticsConfig(); condition() }

    /** The screen the app started last, created as the system creates it. */
    inline fun <reified T : Activity> next(): T = next(T::class.java)

    fun <T : Activity> next(type: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The function hub as the Home tab's tile for [tab] opens it. */
    fun hub(tab: FunctionType): FunctionActivity {
        val tile = when (tab) {
            FunctionType.DOCUMENT -> MainR.id.function_doc_print
            FunctionType.PHOTO -> MainR.id.function_image_print
            FunctionType.CAMERA_SCAN -> MainR.id.function_shoot
            else -> MainR.id.function_scan
        }
        val main = home()
        waitFor { main.findViewById<View>(tile) != null }
        Finger.tap(main.findViewById<View>(tile))
        return next()
    }

    /** Ticks the first photo in the picker the app opened and goes on. */
    fun pickFirstPhoto() = pickPhotos(1)

    /** Ticks the last [count] photos of the picker the app opened, in order, and goes on (a single pick goes on with its tap). */
    fun pickPhotos(count: Int) {
        val picker = next<PhotoPickActivity>()
        val grid = picker.findViewById<RecyclerView>(PickR.id.photo_recycler_view)
        waitFor { (grid.adapter?.itemCount ?: 0) >= 1 + count }
        // The grid holds the day's header (and the camera, where the pick offers it), then the photos.
        for (i in grid.adapter!!.itemCount - count until grid.adapter!!.itemCount) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val photo = grid.findViewHolderForAdapterPosition(i)!!.itemView
            // The tile shows the photo: the album hands its file over to the thumbnail.
            val thumbnail = photo.findViewById<ImageView>(PickR.id.iv_album_item)
            waitFor { thumbnail.drawable != null }
            assertTrue("photo ${i} of the picker shows no thumbnail", (thumbnail.drawable as? BitmapDrawable)?.bitmap != null)
            val box = photo.findViewById<View>(PickR.id.checkbox)
            Finger.tap(if (box.isShown) box else photo.findViewById(PickR.id.iv_album_item))
            // The pick is posted to the main thread; the grid takes one tap each half second.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        }
        val next = picker.findViewById<View>(PickR.id.title_bar_next)
        if (!picker.isFinishing && next.isShown) {
            Finger.tap(next)
        }
    }

    /** Prints from the preview once the document is ready; returns the jobs the printer's queue got. */
    fun printNow(preview: PrintPreviewActivity): List<PrintJobMiPrintEntity> {
        fun jobs() = RouterUtil.dataBaseService!!.queryLambicJob(ModuleConfigDevices.uid(), ModuleConfigDevices.deviceId())
        val before = jobs().map { it.dbKey }
        pressPrint(preview)
        waitFor { jobs().size > before.size }
        return jobs().filter { it.dbKey !in before }
    }

    /** Presses print once the document is ready (the button is live from the start). */
    fun pressPrint(preview: PrintPreviewActivity) {
        loaded(preview)
        shadowOf(Looper.getMainLooper()).idle()
        // A LAN printer still busy with an earlier job is "not ready": the preview says so once, and the user answers "Later"
        val notReady = ShadowDialog.getLatestDialog()
        if (notReady?.isShowing == true) {
            Finger.tap(notReady.findViewById(android.R.id.button2))
        }
        Finger.tap(preview.findViewById(PreviewR.id.btn_all))
    }

    /** Waits, as a user waits, until the preview shows its pages and its loading dialog, held a while after they show, is gone. */
    fun loaded(preview: PrintPreviewActivity) = waitFor { pageCount(preview) > 0 && !preview.loadingDialog.isShowing }

    /**
     * Waits, as a user waits, until each page that the screen previews is drawn, and then until no page render has run
     * for a while, so that none of this process's renders runs on into the next test's.
     */
    fun rendered(screen: Activity) {
        fun pages(view: View): List<ImageView> = if (view.id == PreviewR.id.item_preview_image) listOf(view as ImageView)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { pages(group.getChildAt(it)) } }.orEmpty()
        waitFor { pages(screen.window.decorView).let { it.isNotEmpty() && it.all { page -> page.drawable != null && page.measuredHeight > 0 } } }
        var quiet = 0
        waitFor {
            val rendering = Thread.getAllStackTraces().values.any { trace -> trace.any { it.className.startsWith(PreviewAdapter::class.java.name) } }
            quiet = if (rendering) 0 else quiet + 1
            quiet >= 10
        }
    }

    /** Taps the preview's "more settings" bar, which scrolls the settings below the pages into view. */
    fun moreSettings(preview: PrintPreviewActivity) {
        loaded(preview)
        Finger.tap(preview.findViewById(PreviewR.id.print_set_scroll_control))
        // The scroll runs as the screen draws its frames, which the host has no display to do: the frames of a second are drawn here.
        val screen = preview.window.decorView
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            screen.draw(frame)
        }
    }

    /** The pages that the preview shows. */
    fun pageCount(preview: PrintPreviewActivity) =
        (preview.supportFragmentManager.findFragmentById(PreviewR.id.fr_pdf_layout) as PreviewCommonInterface?)?.pageCount ?: 0

    /** Turns the wheels of the choice dialog that the screen showed to [positions], in order, and confirms. */
    fun choose(screen: FragmentActivity, vararg positions: Int) {
        fun wheels(view: View): List<ScrollChoice> = if (view is ScrollChoice) listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { wheels(view.getChildAt(it)) } else emptyList()
        fun shown() = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .lastOrNull { it.dialog?.isShowing == true && wheels(it.dialog!!.window!!.decorView).isNotEmpty() }
        waitFor { shown() != null }
        val dialog = shown()!!.dialog!!
        wheels(dialog.window!!.decorView).forEachIndexed { i, wheel -> wheel.scrollTo(positions[i]) }
        Finger.tap(dialog.findViewById(android.R.id.button1))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** A LAN printer taking IPP jobs, added on this phone and made the current one for the run of [block]. */
    fun withLanPrinter(block: (IppPrinter) -> Unit) = IppPrinter().use { ipp ->
        LedmPrinter("192.168.1.46").serveIpp(ipp).route().use { printer ->
            addPrinter(GallanorDevice().apply {
                model = DeviceType.LAMBIC.model
                pid = DeviceType.LAMBIC.pid
                mac = printer.mac
                hostName = printer.address
                port = 631
            })
            block(ipp)
        }
    }

    /** The jobs that [ipp] got once the device service's LAN queue sent it [count] jobs (it looks at the printer every few seconds). */
    fun sendQueue(ipp: IppPrinter, count: Int): List<IppPrinter.Job> {
        repeat(5) { waitFor { ipp.jobs.count { it.state == JobState.completed } >= count } }
        assertEquals(count, ipp.jobs.count { it.state == JobState.completed })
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

        /** The file of a listed photo or document (its id is its place in the list, from 1), as the album hands it to a reader. */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getOrNull(ContentUris.parseId(uri).toInt() - 1) ?: throw FileNotFoundException(uri.toString()),
                ParcelFileDescriptor.MODE_READ_ONLY)

        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
