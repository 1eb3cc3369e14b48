package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.orion.activity.composition.CompositionEditActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;

/**
 * Composition correcting (job 73), as the study page's take-photo call opens the camera on it: the
 * shot's pages are trimmed by the licensed scan engine, which refuses this host, so no trimmed page
 * is written; the upload (whose body logs the missing file and sends nothing) still goes out and the
 * study site's correcting page opens on an empty file.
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
    public void refusedTrimSendsAnEmptyPageToTheCorrectingPage() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        AppHost host = new AppHost();
        StudyPage.open(host).takePhoto("{\"function\":4}");
        host.settle();
        StudyPage.shoot(host, com.gallanor.camera.scan.R.id.camera_view);
        assertTrue("top: " + host.top(), host.top() instanceof CompositionEditActivity);

        Finger.tap(host.top().findViewById(R.id.layout_start_correcting));
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof WebViewActivity);
        String url = host.top().getIntent().getStringExtra("intent_key_web_url");
        String prefix = "https://study.print-vendor.example/orion/ai-composition/pending?fileUrl=";
        assertTrue(url, url.startsWith(prefix));
        String fileUrl = URLDecoder.decode(url.substring(prefix.length(), url.indexOf('&')), StandardCharsets.UTF_8);
        assertEquals(0, cloud.handler(FilesHandler.class).get(fileUrl.substring(fileUrl.lastIndexOf('/') + 1)).length);
    }
}
