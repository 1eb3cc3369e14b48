/*
 * Drives the ID card capture screen: the user picks a card side, aims the camera and either shoots
 * or chooses an album image, and the result is handed to IdCameraViewModel. The view model's
 * currentSide LiveData is the shared state. The radio group posts 0 or 1 to it, and
 * updateCameraType reacts by changing the overlay side and the tip text. Shot pictures reach the
 * view model through the pictureListener registered on the CameraView, while album picks call
 * handleCapturedImage directly. onCreate reads the reshoot flag before building the title bar,
 * because the radio group's visibility depends on it.
 */
package com.gallanor.idcard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.idcard.BaseActivity;
import com.gallanor.idcard.R;
import com.gallanor.idcard.databinding.IdcActivityIdcardCameraBinding;
import com.gallanor.idcard.vm.IdCameraViewModel;
import com.gallanor.idcard.widget.ICCameraView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.util.List;

/**
 * Camera of id card.
 */
public class IdCameraActivity extends BaseActivity {
    /**
     * Logcat tag.
     */
    private static final String TAG = "IdCameraActivity";
    private ICCameraView icCameraView;
    private IdCameraViewModel viewModel;
    private IdcActivityIdcardCameraBinding binding;
    private RadioGroup titleBarRadioGroup;
    private RelativeLayout cameraContainer;
    /**
     * CameraView
     */
    private CameraView cameraView;
    /**
     * Tracks the torch state locally. It starts false, matching the flash-off icon set in
     * initTitleBar.
     */
    private boolean flashOn;

    /**
     * isReshoot ends up in viewModel.returnResult, which decides whether the side selector is
     * shown.
     */
    public static Intent newIntent(Context context, boolean isReshoot) {
        Intent i = new Intent(context, IdCameraActivity.class);
        i.putExtra("isReshoot", isReshoot);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = IdcActivityIdcardCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel= new ViewModelProvider(this).get(IdCameraViewModel.class);

        readReshootFlag();
        observeData();
        initTitleBar();
        initView();
    }

    private void readReshootFlag() {
        boolean o = getIntent().getBooleanExtra("isReshoot", false);
        viewModel.returnResult = o;
    }

    private void observeData() {
        // The observer only receives values once the activity is started, and by then initView has
        // assigned icCameraView.
        viewModel.currentSide.observe(this, this::updateCameraType);
    }

    /**
     * Shows the given card side in the camera view and its tip text.
     */
    private void updateCameraType(Integer side) {
        icCameraView.setIcType(side);

        // Side 0 shows the first tip text; every other value, including 1, shows the second.
        int strId = (side == 0) ? R.string.idc_camera1_txt
                : R.string.idc_camera2_txt;
        binding.cameraLayout.tvTips.setText(strId);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(v -> onBackPressed());
        binding.commonTitleBar.ivNext.setImageResource(R.drawable.selector_flash_off);
        binding.commonTitleBar.titleBarNext.setVisibility(View.VISIBLE);
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(this::toggleFlash));

        titleBarRadioGroup = binding.commonTitleBar.titleBarRadioGroup;
        // Without the reshoot flag the radio group is INVISIBLE rather than GONE, so it still
        // keeps its space in the title bar.
        if (viewModel.returnResult) {
            titleBarRadioGroup.setVisibility(View.VISIBLE);
        } else {
            titleBarRadioGroup.setVisibility(View.INVISIBLE);
        }
        titleBarRadioGroup.setOnCheckedChangeListener(this::onTypeChecked);
    }

    private void toggleFlash(View view) {
        // The icon's selected state mirrors flashOn, and TORCH keeps the light lit during preview.
        flashOn = !flashOn;
        binding.commonTitleBar.ivNext.setSelected(flashOn);
        cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
    }

    private void onTypeChecked(RadioGroup radioGroup, int id) {
        // Any checked id other than title_bar_portrait selects side 1. postValue delivers the
        // change on the main thread later, not immediately.
        if (id == R.id.title_bar_portrait) {
            viewModel.currentSide.postValue(0);
        } else {
            viewModel.currentSide.postValue(1);
        }
    }

    private void openAlbum(View v) {

        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        // The result callback is registered before the picker opens. Only the first returned Uri
        // is used; it is converted to a file whose path goes to the view model.
        photoPickService.setPhotoPickForResultResponse((activity, result) -> {
            List<Uri> uriList = result.getUriList();
            Uri uri = uriList.get(0);
            File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
            viewModel.handleCapturedImage(IdCameraActivity.this, file.getAbsolutePath(), false);
            return null;
        });

        PickPhotoEntity entity = new PickPhotoEntity();
        entity.setFinish(true);
        photoPickService.openPhotoPick(entity);
    }

    private void takePhoto(View v) {
        // Shooting is ignored until the camera is open. The loading dialog is shown first, and the
        // picture result arrives through viewModel.pictureListener.
        if (cameraView != null && cameraView.isOpened()) {
            viewModel.loadingDialog.show();
            cameraView.takePicture();
        }
    }

    private void initView() {
        icCameraView = binding.cameraLayout.cameraView;
        cameraView = icCameraView.getCameraView();
        // Binding to the activity lifecycle lets CameraView open and close itself along with the
        // screen.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(viewModel.pictureListener);

        // Fit the camera container to a 3:4 area, leaving room below it
        cameraContainer = binding.cameraLayout.layoutCamera;
        cameraContainer
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int cameraContainerW = cameraContainer.getWidth();
                                int cameraContainerH = cameraContainer.getHeight();
                                int space = DisplayUtils.dp2px(IdCameraActivity.this, 160f);
                                // w is the height of a 3:4 width-to-height area. For example, a
                                // 900x1600 container with a space of 480 px gives w 1200. Since
                                // 1200+480 exceeds 1600, w becomes 1120 and the width becomes 840.
                                int w = cameraContainerW * 4 / 3;
                                if (w + space > cameraContainerH) {
                                    w = cameraContainerH - space;
                                    cameraContainerW = w * 3 / 4;
                                }
                                LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) cameraContainer.getLayoutParams();
                                ll.width = cameraContainerW;
                                ll.height = w;
                                cameraContainer.setLayoutParams(ll);

                                // Removed after the first pass, because setLayoutParams triggers
                                // another layout that would otherwise rerun this sizing.
                                cameraContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }
                        });

        binding.cameraLayout.albumLayout.setOnClickListener(new DelayedClickListener(this::openAlbum));
        binding.cameraLayout.ivTakePicture.setOnClickListener(new DelayedClickListener(this::takePhoto));
    }
}
