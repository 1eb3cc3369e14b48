package com.gallanor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.activity.HomeWorkUploadActivity;
import com.gallanor.camera.scan.activity.MultiQuestionCropActivity;
import com.gallanor.camera.scan.activity.SingleQuestionCropActivity;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.mibase.web.WebViewActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cloudapi.CloudApi;

/**
 * The camera's study functions, on a photo as the camera hands it over: question search crops one
 * question and opens the study site's page on its upload; the multi-question search and the
 * homework upload first trim the page with the licensed scan engine, which refuses this host: the
 * homework upload finds no trimmed page and offers a retry, the multi-question search uploads an
 * empty page whose cut fails (the cut service is not served here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyPhotoUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudApi cloud;
    private String photo;

    @Before
    public void start() throws Exception {
        AppProcess.start();
        cloud = CloudApi.start();
        File file = new File(FilePathUtil.INSTANCE.getTempPath(), "question.jpg");
        file.getParentFile().mkdirs();
        Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo = file.getPath();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void croppedQuestionOpensTheStudyPage() {
        AppHost host = new AppHost();
        Activity crop = host.start(SingleQuestionCropActivity.class, SingleQuestionCropActivity.createIntent(app, photo));
        crop.findViewById(R.id.tv_generate_wrong_question).performClick();
        host.settle();

        assertTrue("top: " + host.top(), host.top() instanceof WebViewActivity);
        String url = host.top().getIntent().getStringExtra("intent_key_web_url");
        assertTrue(url, url.startsWith("https://study.print-vendor.example/activity/correction-notebook/single-pending?fileUrl="
                + java.net.URLEncoder.encode(cloud.url(), java.nio.charset.StandardCharsets.UTF_8)));
    }

    @Test
    public void refusedScanEngineEndsMultiQuestionSearchAndHomeworkUpload() {
        AppHost host = new AppHost();
        host.start(MultiQuestionCropActivity.class, MultiQuestionCropActivity.createIntent(app, photo));
        assertTrue(host.texts().toString(), host.texts().contains(app.getString(R.string.toast_recognize_failed)));

        Activity upload = host.start(HomeWorkUploadActivity.class, HomeWorkUploadActivity.createIntent(app, photo));
        assertTrue("top: " + host.top(), host.top() == upload);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.tv_reupload).getVisibility());
        assertEquals(app.getString(R.string.recognition_timeout_and_retry_txt),
                ((TextView) upload.findViewById(R.id.tv_content)).getText().toString());
    }
}
