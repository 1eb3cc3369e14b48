package com.gallanor.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.entity.arguments.ScanFinishArgumentsEntity;
import com.gallanor.idcard.activity.IdCameraActivity;
import com.gallanor.idcard.activity.IdPreviewActivity;
import com.gallanor.idcard.vm.IdPreviewViewModel;
import com.gallanor.scanres.ScanApp;
import com.gallanor.scanres.activity.ScanFinishActivity;
import com.mi.print.host.AppHost;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FakeCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ID-card copy: both sides photographed, cropped to the card, composed on one page and saved among
 * the user's ID-card documents, then the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardCopyTest {

    @Test
    public void bothSidesBecomeOneSavedCopyPage() throws Exception {
        ScanApp.start();
        AppHost host = new AppHost();
        IdCameraActivity camera = (IdCameraActivity) host.start(IdCameraActivity.class);
        CameraView cameraView = camera.findViewById(R.id.ic_camera_view);

        FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(230, 230, 210)), 900, 1200);
        host.settle();
        FakeCamera.takePicture(cameraView, ScanApp.cardPhoto(900, 1200, Color.rgb(200, 220, 240)), 900, 1200);
        host.settle();

        IdPreviewActivity preview = (IdPreviewActivity) host.top();
        IdPreviewViewModel viewModel = new ViewModelProvider(preview).get(IdPreviewViewModel.class);
        ScanApp.waitFor(() -> viewModel.resultBitmap.getValue() != null);
        assertTrue(viewModel.resultBitmap.getValue() != null);
        preview.findViewById(R.id.bt_save_file).performClick();
        host.settle();

        assertTrue("top: " + host.top() + ", toast: " + ShadowToast.getTextOfLatestToast(),
                host.top() instanceof ScanFinishActivity);
        ScanFinishActivity finish = (ScanFinishActivity) host.top();
        ScanFinishArgumentsEntity saved = finish.getIntent().getParcelableExtra("arguments");
        File file = new File(saved.getResultPath());
        assertEquals(new File(FilePathUtil.INSTANCE.getIdCardPath(ModuleConfig.getUid())).getCanonicalFile(),
                file.getParentFile().getCanonicalFile());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("%PDF", new String(head, "US-ASCII"));
        assertTrue(file.length() > 1000);

        // Print goes back through the ID-card service to whoever opened the copy (the capture tab).
        List<DocModuleResultEntity> printed = new ArrayList<>();
        RouterUtil.getIdCardService().setPrintResponse(result -> {
            printed.add(result);
            return null;
        });
        finish.findViewById(com.gallanor.scanres.R.id.ll_print).performClick();
        assertEquals(file.getPath(), printed.get(0).getFilePath());
    }
}
