package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gallanor.learn.StudyPage;
import com.gallanor.orion.activity.composition.CompositionEditActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cloudapi.CloudApi;

/**
 * Composition correcting (job 73), as the study page's take-photo call opens the camera on it: the
 * shot's pages are trimmed by the licensed scan engine, which refuses this host, so no trimmed page
 * is written; its upload fails, and the edit page stays with the upload-failed toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompositionCorrectingTest {
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void refusedTrimFailsTheUploadAndStaysOnTheEditPage() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        StudyPage.open(host).takePhoto("{\"function\":4}");
        host.settle();
        StudyPage.shoot(host, com.gallanor.camera.scan.R.id.camera_view);
        assertTrue("top: " + host.top(), host.top() instanceof CompositionEditActivity);

        Finger.tap(host.top().findViewById(R.id.layout_start_correcting));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof CompositionEditActivity);
        assertEquals(host.top().getString(com.gallanor.camera.scan.R.string.toast_upload_file_fail),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
