package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;

import com.gallanor.camera.scan.activity.CameraActivity;
import com.gallanor.camera.scan.activity.CameraPreviewActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.utils.PackageInfoUtils;
import com.gallanor.functioncore.activity.FunctionActivity;
import com.gallanor.scanres.ScanApp;
import com.mi.print.host.AppHost;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FakeCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * The multi-function camera opened on a function code: a shot under the document function (code 1)
 * goes to the preview of that function with the photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionCameraTest {

    @Test
    public void documentFunctionShotReachesItsPreview() throws Exception {
        ScanApp.start();
        RouterUtil.getPluginService().initPluginService("mi_print", PackageInfoUtils.getVersionName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost host = new AppHost();
        FunctionActivity hub = (FunctionActivity) host.start(FunctionActivity.class);
        RouterUtil.getCameraScanService().openFunctionCamera(hub, 1);
        host.settle();

        assertTrue("top: " + host.top(), host.top() instanceof CameraActivity);
        CameraView cameraView = host.top().findViewById(com.gallanor.camera.scan.R.id.camera_view);
        FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.WHITE), 900, 1200);
        for (int i = 0; i < 5 && host.top() instanceof CameraActivity; i++) {
            host.settle();
        }

        assertTrue("top: " + host.top(), host.top() instanceof CameraPreviewActivity);
        ArrayList<String> photos = host.top().getIntent().getStringArrayListExtra("imagePathList");
        assertEquals(1, photos.size());
        assertTrue(new File(photos.get(0)).length() > 1000);
    }
}
