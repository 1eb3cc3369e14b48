/*
 * Brings up the SDK's study home inside a bare FragmentActivity, taps its camera button and
 * follows the intent to TakePhotoActivity. The second test feeds the camera shadow a screen and
 * two preview sizes, fires the preview surface's creation by hand and checks which size the
 * activity picked.
 */
package com.garrora.monkey.lib_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.garrora.monkey.lib_sdk.module.correction.ui.activity.TakePhotoActivity;
import com.garrora.monkey.lib_sdk.study.ui.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import com.mi.print.host.Finger;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeworkCorrectionTest {

    /** The SDK's home, set up as the host app does, opens the homework camera. */
    private static TakePhotoActivity openTheHomeworkCamera() {
        // The SDK is set up before the fragment is created.
        TMOPhotoCorrectionManager.getInstance().init(RuntimeEnvironment.getApplication(), false, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyFragment home = new StudyFragment();
        // commitNow attaches the fragment at once, so requireView has a view for the tap below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        Finger.tap(home.requireView().findViewById(R.id.tvCamera));

        // The started intent is consumed and checked for its target. The activity is then built
        // from that same intent, so any extras reach it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TakePhotoActivity.class, next).setup().get();
    }

    @Test
    public void homeOpensTheHomeworkCamera() {
        openTheHomeworkCamera();
    }

    /** A 1080x1920 phone whose back camera previews at 1280x720 and at the screen's own 1920x1080. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCameraPreviewsAtTheScreensOwnSize() {
        // Camera permission is granted up front, and a back-facing camera is registered as id 0
        // for Camera.open(0).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.Parameters camera = Camera.open(0).getParameters();
        ShadowCamera.ShadowParameters offered = Shadow.extract(camera);
        // Clears any default preview sizes before offering only 1280x720 and 1920x1080.
        offered.initSupportedPreviewSizes();
        offered.addSupportedPreviewSize(1280, 720);
        offered.addSupportedPreviewSize(1920, 1080);

        ViewGroup previewParent = openTheHomeworkCamera().findViewById(R.id.flPreviewViewParent);
        // the system creates the preview's surface
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) previewParent.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }

        // At xxhdpi a dp is 3 px, so w360dp-h640dp is 1080x1920 px; the 1920x1080 size has the
        // same sides and is picked over 1280x720.
        assertEquals(1920, camera.getPreviewSize().width);
        assertEquals(1080, camera.getPreviewSize().height);
    }
}
