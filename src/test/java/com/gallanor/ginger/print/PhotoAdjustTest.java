/*
 * Drives a photo shared to the Ginger printer through the app under Robolectric, from the main
 * screen to print preview to the photo adjust screen and back. The test writes a real JPEG, marks
 * the host as agreed and signed in, starts the app process, routes a printer, and then opens
 * GingerMainActivity with that device and the photo's path. Each screen is built from the intent
 * the previous one recorded. The adjust screen is never run: its OK result is handed to the
 * preview directly. The static state the flow fills (the current device and the crop config) is
 * cleared after each test.
 */
package com.gallanor.ginger.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.ginger.GingerConstant;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.GingerMainTest;
import com.gallanor.ginger.R;
import com.gallanor.ucrop.CropStarter;
import com.gallanor.ucrop.photo.views.PhotoAdjustActivity;
import com.mi.print.host.AppProcess;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import printer.LedmPrinter;

/**
 * A photo shared to the Ginger printer: its six-inch preview opens the photo adjust screen on that
 * photo, whose result (the adjusted photo) becomes the photo that prints.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAdjustTest {
    /**
     * Runs after each test, even one that failed, because the current Ginger device and the crop
     * starter's config are static and would otherwise outlive this test's activities.
     */
    @After
    public void forgetPrinter() {
        GingerConstant.currentDevice = null;
        CropStarter.clear();
    }

    @Test
    public void sharedPhotoIsAdjustedForPrint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "shared.jpg");
        // The 600x400 ARGB bitmap is filled red and saved as a quality-90 JPEG, so the share path
        // points at a file that decodes.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The privacy agreement and sign-in are set before AppProcess.start().
        HostState.privacyAgreed();
        HostState.signedIn();
        AppProcess.start();
        // The try-with-resources closes the routed printer even when an assertion throws.
        try (LedmPrinter printer = new LedmPrinter("192.168.1.23").route()) {
            // Navigating with the application context only records the start intent on the shadow
            // application; the next line builds the activity from it with setup(), which runs
            // create, start and resume.
            ARouter.getInstance().build("/ginger/GingerMainActivity")
                    .withParcelable("intent_key_device", GingerMainTest.gingerAt(printer))
                    .withString("shareFilePath", photo.getPath()).navigation(app);
            ActivityController<GingerMainActivity> home = Robolectric.buildActivity(GingerMainActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            // The size dialog appears after setup, so the test idles until the latest dialog
            // exists and holds the 6-inch option.
            AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_size_6inch) != null);
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_size_6inch));
            Intent previewIntent = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(PhotoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

            ActivityController<PhotoPreviewActivity> preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup();
            // Before any edit, the print path is the shared file itself.
            assertEquals(photo.getPath(), preview.get().getPrintImagePath());
            // below the host's 470-px window in this layout (shared with the print preview), so not tapped by finger
            preview.get().findViewById(R.id.ll_edit_group).performClick();
            // The edit group starts the adjust screen for a result; crop.intent is kept so the
            // later result goes to this same request.
            ShadowActivity.IntentForResult crop = shadowOf(preview.get()).getNextStartedActivityForResult();
            assertEquals(PhotoAdjustActivity.class.getName(), crop.intent.getComponent().getClassName());
            // The crop starter's static config carries the photo path to the adjust screen.
            assertEquals(photo.getPath(), CropStarter.getCurrentConfig().getImagePath());

            // the adjust screen's answer (its filters draw with OpenGL, which the host lacks)
            File adjusted = new File(app.getFilesDir(), "adjusted.jpg");
            // This is the adjust screen's result, with the extras imagePath and borderMode.
            Intent result = new Intent().putExtra("imagePath", adjusted.getPath()).putExtra("borderMode", 1);
            // An OK result replaces the print path with the adjusted file's path, as the next
            // assertion checks.
            shadowOf(preview.get()).receiveResult(crop.intent, Activity.RESULT_OK, result);
            assertEquals(adjusted.getPath(), preview.get().getPrintImagePath());
            // The preview is torn down before the home screen that started it.
            preview.pause().stop().destroy();
            home.pause().stop().destroy();
        }
    }
}
