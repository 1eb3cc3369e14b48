package com.gallanor.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.routes.RouteTables;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.functioncore.ShadowPdfRenderer;
import com.gallanor.orion.activity.prelesson.PreLessonPreviewActivity;
import com.gallanor.orion.vm.prelesson.PreLessonPreviewViewModel;
import com.mi.print.host.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import cloudapi.CloudApi;

/**
 * Pre-lesson preview: the photographed textbook page, handed to the preview screen as the camera
 * does, is uploaded, turned into a lesson by the cloud, and its PDF is downloaded and shown page by page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PreLessonPreviewTest {
    private CloudApi cloud;

    @Before
    public void start() {
        AppProcess.start();
        RouteTables.join(); // as AppInitUtils.initAll does
        cloud = CloudApi.start();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void photographedPageReachesThePreview() throws Exception {
        File page = new File(FilePathUtil.INSTANCE.getTempPath(), "page.jpg");
        page.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", page);

        PreLessonPreviewActivity preview = Robolectric.buildActivity(PreLessonPreviewActivity.class,
                PreLessonPreviewActivity.createIntent(RuntimeEnvironment.getApplication(), page.getPath())).setup().get();
        PreLessonPreviewViewModel vm = new ViewModelProvider(preview).get(PreLessonPreviewViewModel.class);
        AppProcess.idleUntil(() -> vm.statusCode.getValue() != 0);

        assertEquals(1, (int) vm.statusCode.getValue());
        byte[] pdf = Files.readAllBytes(new File(vm.localPdfPath.getValue()).toPath());
        assertTrue(new String(pdf, 0, 5).startsWith("%PDF"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = preview.findViewById(R.id.recycler_view);
        assertEquals(1, pages.getAdapter().getItemCount());
    }
}
