package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.functioncore.ShadowPdfRenderer;
import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.orion.activity.prelesson.PreLessonCameraActivity;
import com.gallanor.orion.activity.prelesson.PreLessonPreviewActivity;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import cloudapi.CloudApi;

/**
 * Pre-lesson preview (job 72): the study page opens the pre-lesson camera; the textbook page it
 * photographs with its shutter is uploaded, turned into a lesson by the cloud, and its PDF is downloaded and shown
 * page by page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PreLessonPreviewTest {
    private CloudApi cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void photographedPageReachesThePreview() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        StudyPage.open(host).navigateTo("{\"url\":\"prepare/lesson\"}");
        host.settle();
        // the first time, the preparation sheet opens over the camera; the user reads it and goes back
        assertTrue("top: " + host.top(), host.top() instanceof WebViewActivity);
        host.top().finish();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof PreLessonCameraActivity);
        Finger.tap(host.top().findViewById(R.id.iv_take_picture));
        StudyPage.shoot(host, R.id.camera_view);
        host.settleUntil(() -> host.top() instanceof PreLessonPreviewActivity);

        assertTrue("top: " + host.top(), host.top() instanceof PreLessonPreviewActivity);
        PreLessonPreviewViewModel vm = new ViewModelProvider((PreLessonPreviewActivity) host.top()).get(PreLessonPreviewViewModel.class);
        host.settleUntil(() -> vm.statusCode.getValue() != 0);
        assertEquals(1, (int) vm.statusCode.getValue());
        byte[] pdf = Files.readAllBytes(new File(vm.localPdfPath.getValue()).toPath());
        assertTrue(new String(pdf, 0, 5).startsWith("%PDF"));
        RecyclerView pages = host.top().findViewById(R.id.recycler_view);
        assertEquals(1, pages.getAdapter().getItemCount());
    }
}
