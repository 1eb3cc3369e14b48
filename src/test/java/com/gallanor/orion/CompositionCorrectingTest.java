package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.mibase.web.WebViewActivity;
import com.gallanor.orion.activity.composition.CompositionEditActivity;
import com.mi.print.host.AppHost;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cloudapi.CloudApi;
import cloudapi.FilesHandler;

/**
 * Composition correcting, opened on the camera's photos as camera function 32 does: its pages are
 * trimmed by the licensed scan engine, which refuses this host, so no trimmed page is written; the
 * upload (whose body logs the missing file and sends nothing) still goes out and the study site's
 * correcting page opens on an empty file.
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
        AppProcess.start();
        cloud = CloudApi.start();
        File photo = new File(FilePathUtil.INSTANCE.getTempPath(), "composition.jpg");
        photo.getParentFile().mkdirs();
        Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());

        AppHost host = new AppHost();
        ARouter.getInstance().build("/orion/CompositionCorrectingActivity")
                .withStringArrayList("intent_key_composition_list", photos).navigation();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof CompositionEditActivity);

        host.top().findViewById(R.id.layout_start_correcting).performClick();
        host.settle();
        assertTrue("top: " + host.top(), host.top() instanceof WebViewActivity);
        String url = host.top().getIntent().getStringExtra("intent_key_web_url");
        String prefix = "https://study.print-vendor.example/orion/ai-composition/pending?fileUrl=";
        assertTrue(url, url.startsWith(prefix));
        String fileUrl = URLDecoder.decode(url.substring(prefix.length(), url.indexOf('&')), StandardCharsets.UTF_8);
        assertEquals(0, cloud.handler(FilesHandler.class).get(fileUrl.substring(fileUrl.lastIndexOf('/') + 1)).length);
    }
}
