package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.camera.scan.activity.CropTransformActivity;
import com.gallanor.camera.scan.activity.ScanPreviewActivity;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.device_service.manager.MiDeviceDbManager;
import com.gallanor.functioncore.PrintApp;
import com.gallanor.scanres.ScanApp;
import com.gallanor.scanres.activity.ScanFinishActivity;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.mi.print.MainActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FakeCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Camera document scan from the Home tab's camera-scan tile: two pages photographed, each cropped to its
 * edges, their order shown, saved as a document, then the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScanTest {

    /** The camera screen's shutter, the page it photographs, then the crop to the page's edges confirmed. */
    private static void photographPage(AppHost host) {
        CameraScanActivity camera = (CameraScanActivity) host.top();
        Finger.tap(camera.findViewById(com.gallanor.camera.scan.R.id.iv_take_picture));
        CameraView cameraView = camera.findViewById(com.gallanor.camera.scan.R.id.camera_scan_view);
        FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(240, 240, 235)), 900, 1200);
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof CropTransformActivity);
        Finger.tap(host.top().findViewById(com.gallanor.camera.scan.R.id.ok));
        host.settle();
    }

    @Test
    public void photographedPagesAreCroppedSortedAndSaved() throws Exception {
        PrintApp.INSTANCE.start(); // signed in, with a printer chosen
        try {
            AppHost host = new AppHost();
            // the Home tab's camera-scan tile, then the hub's document picture
            Finger.tap(host.start(MainActivity.class).findViewById(com.mi.print.R.id.function_shoot));
            host.settle();
            Finger.tap(host.top().findViewById(com.gallanor.functioncore.R.id.document_picture_layout));
            host.settle();

            photographPage(host);
            assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                    host.top() instanceof ScanPreviewActivity);
            // a second page: the camera again, and back to the preview
            Finger.tap(host.top().findViewById(com.gallanor.camera.scan.R.id.bt_continue_scan));
            host.settle();
            photographPage(host);
            assertTrue("top: " + host.top(), host.top() instanceof ScanPreviewActivity);

            // the pages' order: the sort screen lists both pages, and back leads to the preview again
            Finger.tap(host.top().findViewById(com.gallanor.camera.scan.R.id.layout_file_sort));
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof ScanSortActivity);
            RecyclerView pages = host.top().findViewById(com.gallanor.scanres.R.id.tv_scanned_files);
            assertEquals("2", ((TextView) pages.getChildAt(1).findViewById(com.gallanor.scanres.R.id.tv_sorted_index)).getText().toString());
            host.top().onBackPressed();
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof ScanPreviewActivity);
            Finger.tap(host.top().findViewById(com.gallanor.camera.scan.R.id.bt_save_file));
            host.settle();

            assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                    host.top() instanceof ScanFinishActivity);
            ScanFinishArgumentsEntity saved = host.top().getIntent().getParcelableExtra("arguments");
            File file = new File(saved.getResultPath());
            assertEquals(new File(FilePathUtil.INSTANCE.getPhotographPath(ModuleConfig.getUid())).getCanonicalFile(),
                    file.getParentFile().getCanonicalFile());
            assertTrue(file.length() > 1000);
        } finally {
            MiDeviceDbManager.delete("LAMBIC"); // the printer PrintApp added leaves the device store, which outlives this process here
        }
    }
}
