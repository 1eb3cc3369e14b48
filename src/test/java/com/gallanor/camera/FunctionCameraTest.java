package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.camera.scan.activity.CameraActivity;
import com.gallanor.camera.scan.vm.CameraViewModel;
import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.mi.print.host.AppHost;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cloudapi.CloudApi;

/**
 * The multi-function camera (job 65) as the study page asks for it: each function that the page's
 * take-photo call names (paper restoration, question search, homework, composition) opens the camera
 * on that function, as the camera functions that ship with the app list it.
 */
@RunWith(RobolectricTestRunner.class)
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
        List<Integer> opened = Arrays.asList(0, 0, 0, 0);
        for (int function = 1; function <= 4; function++) {
            page.takePhoto("{\"function\":" + function + "}");
            host.settle();
            assertTrue("top: " + host.top(), host.top() instanceof CameraActivity);
            opened.set(function - 1, new ViewModelProvider((CameraActivity) host.top()).get(CameraViewModel.class).currentSubTab.getFuncType());
            host.top().finish();
            host.settle();
        }
        assertEquals(Arrays.asList(50, 40, 31, 32), opened);
    }
}
