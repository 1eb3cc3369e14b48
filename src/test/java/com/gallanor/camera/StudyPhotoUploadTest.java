package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.activity.HomeWorkUploadActivity;
import com.gallanor.camera.scan.activity.MultiQuestionCropActivity;
import com.gallanor.camera.scan.activity.SingleQuestionCropActivity;
import com.gallanor.learn.StudyPage;
import com.gallanor.mibase.web.MiJavascriptInterface;
import com.gallanor.mibase.web.WebViewActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.Finger;
import com.mi.print.host.HostState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cloudapi.CloudApi;

/**
 * The camera's study functions as the study page asks for them (jobs 74, 75): question search crops
 * one question of the shot and opens the study site's page on its upload; the multi-question search
 * and the homework upload first trim the page with the licensed scan engine, which refuses this host:
 * the homework upload finds no trimmed page and offers a retry, the multi-question search uploads an
 * empty page whose cut fails (the cut service is not served here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyPhotoUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudApi cloud;
    private AppHost host;
    private MiJavascriptInterface page;

    @Before
    public void start() throws Exception {
        HostState.privacyAgreed();
        cloud = HostState.signedInToCloud();
        host = new AppHost();
        page = StudyPage.open(host);
    }

    @After
    public void stop() {
        cloud.stop();
    }

    /** The page's take-photo call for this function, and a shot of the camera it opened. */
    private void photograph(int function) {
        page.takePhoto("{\"function\":" + function + "}");
        host.settle();
        StudyPage.shoot(host, R.id.camera_view);
    }

    @Test
    public void croppedQuestionOpensTheStudyPage() {
        photograph(2);
        assertTrue("top: " + host.top(), host.top() instanceof SingleQuestionCropActivity);
        Finger.tap(host.top().findViewById(R.id.tv_generate_wrong_question));
        host.settleUntil(() -> host.top() instanceof WebViewActivity); // the crop is uploaded first

        assertTrue("top: " + host.top(), host.top() instanceof WebViewActivity);
        String url = host.top().getIntent().getStringExtra("intent_key_web_url");
        assertTrue(url, url.startsWith("https://study.print-vendor.example/activity/correction-notebook/single-pending?fileUrl="
                + java.net.URLEncoder.encode(cloud.url(), java.nio.charset.StandardCharsets.UTF_8)));
    }

    @Test
    public void refusedScanEngineEndsMultiQuestionSearchAndHomeworkUpload() {
        page.takePhoto("{\"function\":2}");
        host.settle();
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)); // the function's sample, answered OK
        host.settle();
        Finger.tap(host.top().findViewById(R.id.rb_multiple_question));
        StudyPage.shoot(host, R.id.camera_view);
        assertTrue("top: " + host.top(), host.top() instanceof MultiQuestionCropActivity);
        host.settleUntil(() -> host.texts().contains(app.getString(R.string.toast_recognize_failed)));
        assertTrue(host.texts().toString(), host.texts().contains(app.getString(R.string.toast_recognize_failed)));

        photograph(3);
        host.settleUntil(() -> host.top() instanceof HomeWorkUploadActivity
                && host.top().findViewById(R.id.tv_reupload).getVisibility() == View.VISIBLE);
        Activity upload = host.top();
        assertTrue("top: " + upload, upload instanceof HomeWorkUploadActivity);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.tv_reupload).getVisibility());
        assertEquals(app.getString(R.string.recognition_timeout_and_retry_txt),
                ((TextView) upload.findViewById(R.id.tv_content)).getText().toString());
    }
}
