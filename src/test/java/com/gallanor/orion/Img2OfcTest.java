/*
 * Drives the image-to-Word and image-to-Excel flow end to end under Robolectric, with native
 * graphics and shadowed PDF rendering. start() brings up the app and keeps the cloud for the
 * @After hook, so each test calls it before anything else. converted() then walks from the Capture
 * hub through the camera, the edit screen and Save, and returns the preview screen. From there,
 * one test opens the converted Word file and checks it, one reads the workbook's web preview, and
 * one follows Save into the pay dialog and the cashier, checking the order the cloud holds.
 */
package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.functioncore.PrintApp;
import com.gallanor.functioncore.ShadowPdfRenderer;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcCameraActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcEditActivity;
import com.gallanor.orion.activity.img2ofc.Img2OfcPreviewActivity;
import com.gallanor.orion.vm.img2ofc.Img2OfcCameraViewModel;
import com.gallanor.orion.vm.img2ofc.Img2OfcEditViewModel;
import com.gallanor.orion.vm.img2ofc.Img2OfcPreviewViewModel;
import com.gallanor.scanres.ScanApp;
import com.google.gson.JsonParser;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.ucashier.UCashier;
import com.otaliastudios.cameraview.FakeCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;
import cloudapi.OrdersHandler;

/**
 * Image to Word and Excel (job 71): the page photographed by the Capture tab's camera, saved with the
 * edit screen's Save, is uploaded (as a PDF, or zipped), turned into a Word document or a workbook by the cloud and shown in the
 * preview (rendered to PDF pages, or as the cloud's web preview). Saving it takes a use of the
 * pay-per-use product; with none left, one is bought at the cashier.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class Img2OfcTest {
    // Null until start() sets it; stop() calls it unconditionally, so start() must come first in
    // every test.
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void photographedPageBecomesAWordDocument() throws Exception {
        start();
        Img2OfcPreviewActivity preview = converted(0);

        // The key is the URL's last path segment, so a URL ending in "/abc.docx" is looked up as
        // "abc.docx".
        String word = preview.getIntent().getStringExtra("intent_key_download_url");
        byte[] docx = cloud.handler(FilesHandler.class).get(word.substring(word.lastIndexOf('/') + 1));
        boolean pictured = false;
        // A .docx is a zip archive; the loop reads every entry, and the |= keeps pictured true
        // once any entry lies under word/media/, where embedded images are stored.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(docx))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) pictured |= entry.getName().startsWith("word/media/");
        }
        assertTrue(pictured);

        // The list and its adapter may not exist yet when the preview opens; waiting for both
        // keeps the count below from reading a null adapter.
        AppProcess.idleUntil(() -> {
            RecyclerView list = preview.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null;
        });
        RecyclerView shown = preview.findViewById(R.id.recycler_view);
        // One photographed page yields one page in the preview.
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    // The app is started first, then CloudApi.get() is kept in the field so stop() can end it
    // after the test.
    private void start() {
        PrintApp.INSTANCE.start();
        cloud = CloudApi.get();
    }

    /**
     * The preview of a page photographed by the Capture tab's image-to-Word (0) or Excel (1) camera
     * and saved by the edit screen's Save.
     */
    private Img2OfcPreviewActivity converted(int type) throws Exception {
        // The Capture hub holds both tiles; a type of 0 taps the Word tile, and any other value
        // taps the Excel tile.
        FunctionActivity hub = PrintApp.INSTANCE.hub(FunctionType.CAMERA_SCAN);
        Finger.tap(hub.findViewById(type == 0 ? com.gallanor.functioncore.R.id.img2word_layout : com.gallanor.functioncore.R.id.img2excel_layout));
        Img2OfcCameraActivity camera = PrintApp.INSTANCE.next(Img2OfcCameraActivity.class);
        // The view model is read from the camera activity itself, so it is the instance whose
        // photo list the shutter fills.
        Img2OfcCameraViewModel shots = new ViewModelProvider(camera).get(Img2OfcCameraViewModel.class);
        // The shutter tap comes first; FakeCamera then hands a 300x400 white card photo to the
        // camera view as the captured shot.
        Finger.tap(camera.findViewById(R.id.iv_take_picture));
        FakeCamera.takePicture(camera.findViewById(R.id.camera_view), ScanApp.cardPhoto(300, 400, Color.WHITE), 300, 400);
        // Waits until exactly one photo path is recorded before continuing to the edit screen.
        PrintApp.INSTANCE.waitFor(() -> shots.photoPaths.getValue().size() == 1);
        Finger.tap(camera.findViewById(R.id.fl_select_image));
        Img2OfcEditActivity edit = PrintApp.INSTANCE.next(Img2OfcEditActivity.class);
        Img2OfcEditViewModel pages = new ViewModelProvider(edit).get(Img2OfcEditViewModel.class);
        // Boolean.FALSE.equals treats a loading value that is not yet set (null) as still loading,
        // so the wait ends only after loading explicitly reports false.
        PrintApp.INSTANCE.waitFor(() -> pages.previewImages.size() == 1 && Boolean.FALSE.equals(pages.loading.getValue()));
        // the page the licensed scan engine writes (its stand-in refuses the licence and writes none): the photo as shot
        PreviewImageBean page = pages.previewImages.get(0);
        // Files.copy with no options fails if the edit path already exists, so this relies on
        // nothing having been written there.
        Files.copy(Paths.get(page.getOriginImagePath()), Paths.get(page.getEditImagePath()));
        // Save starts the upload and conversion; the preview screen is the next activity to open.
        Finger.tap(edit.findViewById(R.id.layout_save));
        return PrintApp.INSTANCE.next(Img2OfcPreviewActivity.class);
    }

    @Test
    public void photographedPageBecomesAWorkbook() throws Exception {
        start();
        Img2OfcPreviewActivity preview = converted(1);
        // The workbook is shown in a WebView rather than a page list, so the wait is for its first
        // loaded URL.
        AppProcess.idleUntil(() -> shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        String page = shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL's last segment names the stored HTML, decoded as UTF-8; an <img tag shows the
        // photographed page made it into the preview.
        String html = new String(cloud.handler(FilesHandler.class).get(page.substring(page.lastIndexOf('/') + 1)), "UTF-8");
        assertTrue(html.contains("<img"));
    }

    @Test
    public void spentFreeUsesAreBoughtAtTheCashier() throws Exception {
        start();
        // The once-pay product is registered before conversion so that the cashier has it to
        // offer.
        cloud.handler(OrdersHandler.class).product(ConstantCommon.PRODUCT_CODE_IMG2OFC_ONCE_PAY, "One conversion", 300, 0);
        Img2OfcPreviewActivity preview = converted(1);
        Img2OfcPreviewViewModel vm = new ViewModelProvider(preview).get(Img2OfcPreviewViewModel.class);
        // Save is tapped only after the account has loaded into the preview's view model.
        AppProcess.idleUntil(() -> vm.accountLiveData.getValue() != null);

        Finger.tap(preview.findViewById(R.id.layout_save));
        // payDialog returns null until a dialog holding tv_once_pay is showing.
        AppProcess.idleUntil(() -> payDialog(preview) != null);
        View pay = payDialog(preview);
        Finger.tap(pay.findViewById(R.id.cb_privacy));
        // Each call removes one queued start, so the loop empties the queue; the start found
        // afterwards can only come from the once-pay tap.
        while (shadowOf(preview).getNextStartedActivityForResult() != null) {
            // the screens started on the way here (the camera, the edit screen) are not the cashier
        }
        Finger.tap(pay.findViewById(R.id.tv_once_pay));
        // peek does not remove the entry, so the get on the next line still returns it.
        AppProcess.idleUntil(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cashier = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(UCashier.REQUEST_CODE_PAY, cashier.requestCode);
        // The order travels as JSON inside the fragment-arguments bundle; its outOrderId is the
        // trade number the cloud keys the order by.
        String order = cashier.intent.getBundleExtra(CommonConstants.KEY_FRAGMENT_ARGUMENTS).getString("order");
        String tradeNo = JsonParser.parseString(order).getAsJsonObject().get("outOrderId").getAsString();
        // Nothing completes a payment here, so the cloud still records the order as unpaid.
        assertEquals("Unpaid", cloud.handler(OrdersHandler.class).get(tradeNo).get("status").getAsString());
    }

    // Scans the activity's fragments for a DialogFragment with a live dialog whose window contains
    // tv_once_pay, and returns that window's decor view. The first match wins, and null means no
    // such dialog is showing.
    private static View payDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View body = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                if (body.findViewById(R.id.tv_once_pay) != null) return body;
            }
        }
        return null;
    }
}
