package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.camera.scan.activity.CropTransformActivity;
import com.gallanor.camera.scan.activity.ScanPreviewActivity;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.comres.entity.FunctionType;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.scanres.ScanApp;
import com.gallanor.scanres.activity.ScanFinishActivity;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.mi.print.host.AppHost;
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
 * Camera document scan from the Capture tab: a page photographed, cropped to its edges, its pages'
 * order shown, saved as a document, then the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScanTest {

    @Test
    public void photographedPageIsCroppedAndSaved() throws Exception {
        ScanApp.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost host = new AppHost();
        FunctionActivity hub = (FunctionActivity) host.start(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_FUNCTION_TYPE, FunctionType.CAMERA_SCAN));
        hub.findViewById(com.gallanor.functioncore.R.id.document_picture_layout).performClick();
        host.settle();

        CameraScanActivity camera = (CameraScanActivity) host.top();
        CameraView cameraView = camera.findViewById(com.gallanor.camera.scan.R.id.camera_scan_view);
        FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(240, 240, 235)), 900, 1200);
        host.settle();

        assertTrue("top: " + host.top(), host.top() instanceof CropTransformActivity);
        host.top().findViewById(com.gallanor.camera.scan.R.id.ok).performClick();
        host.settle();

        assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                host.top() instanceof ScanPreviewActivity);
        // the pages' order: the sort screen lists the page, and back leads to the preview again
        host.top().findViewById(com.gallanor.camera.scan.R.id.layout_file_sort).performClick();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ScanSortActivity);
        RecyclerView pages = host.top().findViewById(com.gallanor.scanres.R.id.tv_scanned_files);
        assertEquals("1", ((TextView) pages.getChildAt(0).findViewById(com.gallanor.scanres.R.id.tv_sorted_index)).getText().toString());
        host.top().onBackPressed();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof ScanPreviewActivity);
        host.top().findViewById(com.gallanor.camera.scan.R.id.bt_save_file).performClick();
        host.settle();

        assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                host.top() instanceof ScanFinishActivity);
        ScanFinishArgumentsEntity saved = host.top().getIntent().getParcelableExtra("arguments");
        File file = new File(saved.getResultPath());
        assertEquals(new File(FilePathUtil.INSTANCE.getPhotographPath(ModuleConfig.getUid())).getCanonicalFile(),
                file.getParentFile().getCanonicalFile());
        assertTrue(file.length() > 1000);
    }
}
