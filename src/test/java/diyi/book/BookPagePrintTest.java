/*
 * Opens a book on the signed-in host with a printer chosen as the current device. Page 101 of the
 * book is printable and uses a blank image served by the cloud file handler. The first test taps
 * the print tab and then the print button, and expects the app's print preview with a PDF named
 * after the book. The second test shares a book whose name contains a slash through the chooser,
 * and reads the PDF back through the content resolver. Both tests rely on the static
 * current-device setting, which is reset afterwards.
 */
package diyi.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.gallanor.common_config.account.ModuleConfigDevices;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DeviceType;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import cloudapi.FilesHandler;

/**
 * Printing a book page: the reader's print tab opens the page's print preview, whose print button
 * makes a PDF of the page and hands it to the app's own print preview for the chosen printer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPagePrintTest {
    /**
     * A fresh book for each test, created in the Before method and stopped in the After method.
     */
    private OpenBook book;

    @Before
    public void openBook() throws Exception {
        book = new OpenBook();
        GallanorDevice printer = new GallanorDevice();
        // Sets the device the print flow uses as the chosen printer. It lives in static config, so
        // stop clears it.
        printer.setModel(DeviceType.LAMBIC.getModel());
        printer.setMac("LAMBIC");
        ModuleConfigDevices.setCurrent(new MiDeviceEntity(printer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 600x800 PNG is stored as the page image. put returns the URL it is served under,
        // which becomes page 101's image_url.
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", png);
        String image = book.cloud.handler(FilesHandler.class).put("page101.png", png.toByteArray());
        // Only page 101 has support_print; page 102 carries just an id and a version.
        book.open("b-1", "{\"book_id\":\"b-1\",\"book_name\":\"English 3A\",\"content_id\":7,\"pages\":["
                + "{\"id\":101,\"version\":0,\"support_print\":true,\"image_url\":\"" + image + "\"},"
                + "{\"id\":102,\"version\":0}]}");
    }

    @After
    public void stop() {
        // Clears the static current device before stopping the server, so the choice does not leak
        // into later tests.
        ModuleConfigDevices.setCurrent(null);
        book.stop();
    }

    @Test
    public void thePrintTabSendsThePageToTheAppsPrintPreview() throws Exception {
        // The reader is on top after open. Its print tab opens this module's print preview.
        book.tap(book.host.top().findViewById(R.id.tab_dayin));
        Activity preview = book.host.top();
        // The message shows the actual top activity if the check fails.
        assertTrue(String.valueOf(preview), preview instanceof PrintPreviewActivity);

        book.tap(preview.findViewById(R.id.btn_send_print));

        Activity appPreview = book.host.top();
        // The app's own preview screen has the same simple name, so the fully qualified class
        // tells the two apart.
        assertEquals(com.gallanor.component.print_preview.ui.PrintPreviewActivity.class, appPreview.getClass());
        // The PDF reaches the app's preview as a parcelable result entity, stored under
        // intent_key_module_result.
        DocModuleResultEntity document = appPreview.getIntent().getParcelableExtra("intent_key_module_result");
        File pdf = new File(document.getFilePath());
        assertEquals("English 3A-智能练习.pdf", pdf.getName());
        // The first four bytes are read as ISO-8859-1, which maps each byte to one char, and must
        // spell the PDF header.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));
    }

    /** A book named with a slash: its page goes out as a PDF named without the slash, offered to the apps that take it. */
    @Test
    public void shareFileSendsThePdfOfABookWithASlashInItsName() throws Exception {
        // A second book on the same OpenBook. It reuses page101.png, already stored in the Before
        // method, through url() instead of storing a new image.
        book.open("b-2", "{\"book_id\":\"b-2\",\"book_name\":\"Reading 1/2\",\"content_id\":8,\"pages\":["
                + "{\"id\":201,\"version\":0,\"support_print\":true,\"image_url\":\""
                + book.cloud.handler(FilesHandler.class).url("page101.png") + "\"}]}");
        book.tap(book.host.top().findViewById(R.id.tab_dayin));
        Activity preview = book.host.top();
        assertTrue(String.valueOf(preview), preview instanceof PrintPreviewActivity);

        Application app = RuntimeEnvironment.getApplication();
        // Tapped with Finger rather than book.tap. Sharing starts an activity through the
        // application, so the loop runs until one is recorded.
        Finger.tap(preview.findViewById(R.id.btn_send_file));
        AppProcess.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose EXTRA_STREAM is the URI of the PDF.
        Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The slash is dropped from the name, so "Reading 1/2" becomes "Reading 12" before the
        // fixed suffix.
        assertEquals("Reading 12-智能练习.pdf", pdf.getLastPathSegment());
        // The URI is opened through the content resolver, as a receiving app would open it.
        try (InputStream in = app.getContentResolver().openInputStream(pdf)) {
            assertEquals("%PDF", new String(in.readNBytes(4), "ISO-8859-1"));
        }
    }
}
