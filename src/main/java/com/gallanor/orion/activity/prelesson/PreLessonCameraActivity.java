/*
 * Camera screen for photographing a lesson-preparation page. It resizes the camera container to a
 * 3:4 portrait frame that leaves room for the buttons below. Shutter and album actions go to
 * `PreLessonCameraViewModel`, and the view model's `loading` boolean LiveData drives the torch and
 * the flash icon. On first entry, a help web page opens once, tracked by an MMKV flag.
 */
package com.gallanor.orion.activity.prelesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.xiaomi.MiHomeService;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityPrelessonCameraBinding;
import com.gallanor.orion.utils.PaperDialogUtils;
import com.gallanor.orion.vm.prelesson.PreLessonCameraViewModel;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

public class PreLessonCameraActivity extends BaseActivity {
    private static final String TAG = "PreLessonCameraActivity";

    /**
     * Holds the `loading` flag that the flash toggle drives, the picture listener attached to the
     * camera, and the photo-picking logic.
     */
    private PreLessonCameraViewModel viewModel;
    private OriActivityPrelessonCameraBinding binding;
    /**
     * Assigned in `initView`; both `updateFlash` and `takePicture` use it.
     */
    private CameraView cameraView;
    private RelativeLayout cameraContainer;

    public static Intent createIntent(Context context) {
        return new Intent(context, PreLessonCameraActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityPrelessonCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PreLessonCameraViewModel.class);
        initState();
        initTitleBar();
        // Registered before `initView` assigns `cameraView`. This works because LiveData delivers
        // values only once the activity is started, which is after `onCreate` has finished.
        observeFlash();
        initData();
        initView();
    }

    private void initState() {
    }

    private void observeFlash() {
        viewModel.loading.observe(this, this::updateFlash);
    }

    /**
     * True selects the flash icon and turns the torch on; false deselects it and turns the flash
     * off.
     */
    private void updateFlash(Boolean enabled) {
        binding.commonTitleBar.ivFlash.setSelected(enabled);
        cameraView.setFlash(enabled ? Flash.TORCH : Flash.OFF);
    }

    private void initData() {
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.prelesson_title));
        binding.commonTitleBar.ivReturn.setImageResource(R.drawable.btn_ic_cancel_white);
        // Toggles by posting the negation of the current value, and the observer then applies it
        // to the camera. The LiveData must already hold a value, because `getValue()` is unboxed
        // here.
        binding.commonTitleBar.ivFlash.setOnClickListener(new DelayedClickListener(v -> {
            viewModel.loading.postValue(!viewModel.loading.getValue());
        }));
        binding.commonTitleBar.ivHelp.setOnClickListener(new DelayedClickListener(PreLessonCameraActivity::onHelpClick));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Static, and uses no activity state; it only opens the help page.
     */
    private static void onHelpClick(View view) {
        openPreparationSheet();
    }

    private void initView() {
        binding.tvShootTips.setOnClickListener(new DelayedClickListener(this::showShootTips));

        cameraView = binding.cameraView;
        // Binds camera open and close to this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(viewModel.pictureListener);

        cameraContainer = binding.layoutCamera;
        // 根据自身尺寸调整位置大小
        cameraContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, with w=1080, h=1920 and a density of 3, the button space is 492 px
                // and `cameraH` is 1440. Since 1440+492 exceeds 1920, the height becomes 1428 and
                // the width 1428*3/4=1071. If the frame fits, it keeps the full width.
                int w = cameraContainer.getWidth();
                int h = cameraContainer.getHeight();
                int buttonSpaceHeight = DisplayUtils.dp2px(PreLessonCameraActivity.this, 164.0F);
                int cameraH = w * 4 / 3;
                int cameraW;
                if (cameraH + buttonSpaceHeight > h) {
                    cameraH = h - buttonSpaceHeight;
                    cameraW = cameraH * 3 / 4;
                } else {
                    cameraW = w;
                }
                // Assumes the container's parent is a `LinearLayout`; any other parent makes this
                // cast fail.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cameraContainer.getLayoutParams();
                layoutParams.width = cameraW;
                layoutParams.height = cameraH;
                cameraContainer.setLayoutParams(layoutParams);
                // Removes itself after the first pass, so the resize runs once instead of reacting
                // to the layout pass its own `setLayoutParams` triggers.
                cameraContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.albumLayout.setOnClickListener(new DelayedClickListener(this::openAlbum));
        binding.ivTakePicture.setOnClickListener(new DelayedClickListener(this::takePicture, 1000));

        // 首次进入，打开备课单说明页
        if (Boolean.FALSE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_pre_lesson_help", false))) {
            // Posted on `mHandler` with a 20 ms delay. The flag is written after the page opens,
            // so later launches skip it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openPreparationSheet();
                    MMKVUtil.Companion.get(MMKV_TYPE.APP).encode("key_pre_lesson_help", Boolean.TRUE);
                }
            }, 20);
        }
    }

    /**
     * Appends "/hybird/preparation-sheet" to the base web URL, for example
     * "<base>/hybird/preparation-sheet". It routes to the WebView activity with that URL as the
     * "intent_key_web_url" extra.
     */
    private static void openPreparationSheet() {
        MiHomeService miHomeService = RouterUtil.getMiHomeService();
        String baseWebUrl = miHomeService.getBaseWebUrl();
        baseWebUrl = baseWebUrl + "/hybird/preparation-sheet";
        ARouter.getInstance().build("/mibase/activity/WebViewActivity")
                .withString("intent_key_web_url", baseWebUrl)
                .navigation();
    }

    private void showShootTips(View v) {
        PaperDialogUtils.showPrelessonSampleDialog(this);
    }

    private void openAlbum(View v) {
        // The view model receives the activity to start the pick.
        viewModel.pickPhoto(this);
    }

    private void takePicture(View v) {
        // Clicks before the camera has opened, or after it closed, are ignored.
        if (cameraView != null && cameraView.isOpened()) {
            cameraView.takePicture();
        }
    }
}
