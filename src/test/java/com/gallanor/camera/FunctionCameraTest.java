/*
 * Opens the camera from the study page's JavaScript interface and checks which function it lands
 * on, then drives shots through the document and ID-card functions. Each test signs in to a local
 * cloud and stores it in the cloud field that stop() shuts down. The first test signs in itself,
 * and the other two do so through cameraOn. cameraOn opens the camera on function 1, answers its
 * sample dialog, walks the all-functions list for a title and answers the next sample, so later
 * shots begin on the chosen function.
 */
package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.activity.AllFunctionActivity;
import com.gallanor.camera.scan.activity.CameraActivity;
import com.gallanor.camera.scan.activity.CameraPreviewActivity;
import com.gallanor.camera.scan.activity.IdCardPreviewActivity;
import com.gallanor.camera.scan.vm.CameraPreviewViewModel;
import com.gallanor.camera.scan.vm.CameraViewModel;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.scanres.ScanApp;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FakeCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cloudapi.CloudApi;

/**
 * The multi-function camera (job 65) as the study page asks for it: each function that the page's
 * take-photo call names (paper restoration, question search, homework, composition) opens the camera
 * on that function, as the camera functions that ship with the app list it; the ID-card function,
 * picked from all functions, hands its two shots (front, back) to the ID-card preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionCameraTest {
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void eachAskedFunctionOpensTheCameraOnIt() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        MiJavascriptInterface page = StudyPage.open(host);
        // Arrays.asList gives a fixed-size list that allows set but not add, so the four zero
        // slots are filled by index.
        List<Integer> opened = Arrays.asList(0, 0, 0, 0);
        for (int function = 1; function <= 4; function++) {
            page.takePhoto("{\"function\":" + function + "}");
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof CameraActivity);
            // ViewModelProvider on the same activity returns the view model that activity already
            // holds, so this reads the function the camera opened on.
            opened.set(function - 1, new ViewModelProvider((CameraActivity) host.top()).get(CameraViewModel.class).currentSubTab.getFuncType());
            // Closing the camera returns to the study page, so the next call starts from it.
            host.top().finish();
            host.settle();
        }
        // Slot i holds the type for function i+1: function 1 opens type 50, 2 opens type 40, 3
        // opens type 31 and 4 opens type 32.
        assertEquals(Arrays.asList(50, 40, 31, 32), opened);
    }

    /** The sample that the camera shows for the function it opens on, answered OK. */
    private static void answerSample(AppHost host) {
        // button1 is the positive button of the most recently shown dialog.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        host.settle();
    }

    /** The camera on the function of that title, picked from all functions. */
    private CameraActivity cameraOn(AppHost host, String title) throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        StudyPage.open(host).takePhoto("{\"function\":1}");
        host.settle();
        answerSample(host);
        Finger.tap(((ViewGroup) host.top().findViewById(R.id.ll_foot_functions)).getChildAt(0)); // all functions
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof AllFunctionActivity);
        RecyclerView functions = host.top().findViewById(R.id.recycler_view);
        int function = 0;
        // Only children currently laid out in the recycler view are compared, by exact title text.
        while (!title.equals(((android.widget.TextView) functions.getChildAt(function).findViewById(R.id.tv_title)).getText().toString())) {
            function++;
        }
        Finger.tap(functions.getChildAt(function));
        host.settle();
        // Picking a function shows its own sample, which is answered before the camera is
        // returned.
        answerSample(host);
        return (CameraActivity) host.top();
    }

    /** The document function's shot opens the camera preview; its crop tool's trim, confirmed, closes and crops the page anew. */
    @Test
    public void documentShotIsTrimmedFromThePreview() throws Exception {
        AppHost host = new AppHost();
        CameraActivity camera = cameraOn(host, "Document");
        Finger.tap(camera.findViewById(R.id.iv_take_picture));
        FakeCamera.takePicture(camera.findViewById(R.id.camera_view), ScanApp.cardPhoto(800, 500, Color.WHITE), 800, 500);
        host.settle();
        CameraPreviewActivity preview = (CameraPreviewActivity) host.top();
        // The bean is kept, not its path alone, so the later check sees the path the crop wrote
        // into it.
        PreviewImageBean page = new ViewModelProvider(preview).get(CameraPreviewViewModel.class).previewImages.get(0);
        String shot = page.getEditImagePath();
        Finger.tap(((RecyclerView) preview.findViewById(R.id.rv_edit)).getChildAt(1)); // crop
        host.settle();
        Finger.tap(host.top().findViewById(R.id.ok));
        host.settle();
        // Confirming the crop closes the crop screen and leaves the same preview on top.
        assertEquals(preview, host.top());
        assertNotEquals(shot, page.getEditImagePath());
    }

    @Test
    public void idCardFunctionsTwoShotsOpenTheIdCardPreview() throws Exception {
        AppHost host = new AppHost();
        CameraActivity camera = cameraOn(host, "ID card");
        assertEquals(20, new ViewModelProvider(camera).get(CameraViewModel.class).currentSubTab.getFuncType());
        // The first shot stays in the camera for the back side, and only the second moves on to
        // the preview.
        for (int side = 0; side < 2; side++) {
            Finger.tap(host.top().findViewById(R.id.iv_take_picture));
            CameraView view = camera.findViewById(R.id.camera_view);
            FakeCamera.takePicture(view, ScanApp.cardPhoto(800, 500, Color.rgb(200, 220, 240)), 800, 500);
            host.settle();
        }
        assertTrue("top: " + host.top(), host.top() instanceof IdCardPreviewActivity);
        String front = host.top().getIntent().getStringExtra("positivePath");
        String back = host.top().getIntent().getStringExtra("negativePath");
        // Both sides must be distinct files with content; otherwise the two paths appear in the
        // failure message.
        assertTrue(front + ", " + back, new java.io.File(front).length() > 0 && new java.io.File(back).length() > 0 && !front.equals(back));
        android.widget.ImageView card = host.top().findViewById(R.id.iv_preview_img);
        host.settleUntil(() -> card.getDrawable() != null); // both sides cropped and put on one page
        assertTrue(card.getDrawable() != null);
    }
}
