/*
 * Runs a deprecated camera capture screen that the router reaches by its path. It sizes the
 * preview to a 4:3 area, toggles the torch, takes a picture or picks one from the album, and sends
 * the image to the view model's crop step. When that edit step returns OK, it passes imagePath and
 * editImagePath back to its caller and finishes. Camera events and frame processing go to
 * CameraScanViewModel's listener and processor, and the view model's pathLiveData is drawn onto
 * the camera view. A SensorController triggers autofocus at the centre; it is started in onResume
 * and stopped in onPause.
 */
package com.gallanor.camera.scan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.camera.scan.BaseActivity;
import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.databinding.CamActivityCameraScanBinding;
import com.gallanor.camera.scan.vm.CameraScanViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.view.ScanCameraView;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.scanres.utils.SensorController;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;

@Deprecated
@Route(path = "/scan_camera/activity/CameraScanActivity")
public class CameraScanActivity extends BaseActivity {

    private static final String TAG = "CameraScanActivity";

    /**
     * Used as the default for the "intentType" extra and passed to setRotation by initIntentType.
     */
    public static final Integer TYPE_DEFAULT = 1;

    /**
     * onActivityResult forwards a result only when its request code equals this value.
     */
    public static final Integer REQUEST_CODE_EDIT = 2;

    private CamActivityCameraScanBinding binding;

    private CameraScanViewModel viewModel;

    private SensorController sensorController;

    private ScanCameraView cameraView;

    private RelativeLayout cameraLayout;

    private boolean flashOn = false;

    private Integer intentType = TYPE_DEFAULT;

    public static Intent createDefaultIntent(Context context) {
        return createIntent(context, TYPE_DEFAULT);
    }

    public static Intent createIntent(Context context, Integer type) {
        Intent intent = new Intent(context, CameraScanActivity.class);
        intent.putExtra("intentType", type);
        return intent;
    }

    private void initIntentType() {
        // A missing extra falls back to TYPE_DEFAULT, and setRotation always receives the resolved
        // type.
        intentType = getIntent().getIntExtra("intentType", TYPE_DEFAULT);
        viewModel.setRotation(intentType);
    }

    private void onPathChanged(Path path) {
        cameraView.setPath(path);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Only the first Uri of the pick result is used. It is turned into a File, and its path goes
     * to openCropActivity along with the current intentType.
     */
    private void onAlbumClick(View v) {
        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickForResultResponse((activity, result) -> {
            Uri uri = result.getUriList().get(0);
            File file = FileOperateUtil.INSTANCE.uri2File(uri, null);
            viewModel.openCropActivity(CameraScanActivity.this, file.getPath(), null, intentType, false);
            return null;
        });
        PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
        pickPhotoEntity.setFinish(true);
        service.openPhotoPick(pickPhotoEntity);
    }

    /**
     * Nothing happens until the camera is opened. The view model's loading dialog is shown before
     * takePicture so it covers the capture; nothing in this method dismisses it.
     */
    private void onTakePictureClick(View v) {
        if (cameraView != null && cameraView.isOpened()) {
            viewModel.loadingDialog.show();
            cameraView.takePicture();
        }
    }

    private void initData() {
        sensorController = SensorController.getInstance(this);
        // Focus is aimed at the centre of the view: for a 1080x1440 view the point is (540, 720).
        sensorController.setFocusListener(() -> {
            if (cameraView != null) {
                cameraView.startAutoFocus(cameraView.getWidth() / 2f, cameraView.getHeight() / 2f);
            }
        });
        viewModel.pathLiveData.observe(this, path -> onPathChanged(path));
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(v -> onBackClick(v));
        binding.commonTitleBar.ivNext.setImageResource(R.drawable.selector_flash_off);
        binding.commonTitleBar.titleBarNext.setVisibility(View.VISIBLE);
        // Each click flips flashOn. The selected state picks the icon from the selector drawable,
        // and TORCH keeps the light on continuously.
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            flashOn = !flashOn;
            binding.commonTitleBar.ivNext.setSelected(flashOn);
            cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
        }));
    }

    private void initView() {
        cameraView = binding.cameraScanView;
        // Binding to this activity's lifecycle lets CameraView open and close the camera with it.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(viewModel.cameraListener);
        cameraView.addFrameProcessor(viewModel.frameProcessor);

        cameraLayout = binding.layoutCamera;
        // The layout is fit to 4:3 while keeping at least 96dp for controls. With width 1080 and a
        // margin of 288px, a height of 1800 gives 1440 tall by 1080 wide because 1728 fits. A
        // height of 1600 gives 1312 tall by 984 wide.
        cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = cameraLayout.getWidth();
                int height = cameraLayout.getHeight();
                int minTopBottomHeight = DisplayUtils.dp2px(CameraScanActivity.this, 96.0F);
                int newHeight = width * 4 / 3;
                int newWidth;
                if (newHeight + minTopBottomHeight > height) {
                    newHeight = height - minTopBottomHeight;
                    newWidth = newHeight * 3 / 4;
                } else {
                    newWidth = width;
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                lp.width = newWidth;
                lp.height = newHeight;
                cameraLayout.setLayoutParams(lp);
                // The listener is removed after the first pass, so setLayoutParams does not start
                // it again in a loop. The final width is then given to the view model.
                cameraLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewModel.cameraWidth = newWidth;
            }
        });

        binding.albumLayout.setOnClickListener(new DelayedClickListener(v -> onAlbumClick(v)));
        binding.ivTakePicture.setOnClickListener(new DelayedClickListener(v -> onTakePictureClick(v)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with REQUEST_CODE_EDIT is forwarded. Both extras are copied onto a new
        // Intent before finishing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", data.getStringExtra("imagePath"));
                intent.putExtra("editImagePath", data.getStringExtra("editImagePath"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CamActivityCameraScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CameraScanViewModel.class);
        initIntentType();
        initTitleBar();
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorController != null) {
            sensorController.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorController != null) {
            sensorController.onStart();
        }
    }

    @Override
    protected void onDestroy() {
        if (sensorController != null) {
            // The focus listener refers to this activity's cameraView. Clearing it stops the
            // controller from holding it after destruction.
            sensorController.setFocusListener(null);
        }
        super.onDestroy();
    }
}
