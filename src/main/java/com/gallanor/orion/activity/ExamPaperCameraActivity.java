/*
 * Shows a camera preview for photographing exam paper pages, optionally tied to a task passed in
 * the intent. onCreate gets the ViewModel and calls its setup before wiring any views. From then
 * on the ViewModel owns the list of captured image paths and the camera listener that receives
 * pictures. The activity observes that list to swap between the album and scanned entry points and
 * a thumbnail with a count badge. It also reads the list to decide whether a new shot is allowed
 * and whether leaving needs confirmation.
 */
package com.gallanor.orion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.gallanor.circledialog.CircleDialog;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityExamPaperCameraBinding;
import com.gallanor.orion.utils.PaperDialogUtils;
import com.gallanor.orion.vm.ExamPaperCameraViewModel;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;

/**
 * 拍照页面
 */
public class ExamPaperCameraActivity extends BaseActivity {
    /**
     * createIntentWithTask stores the parcelable task under this key; an intent from createIntent
     * lacks it, so loadTask passes a null task.
     */
    private static final String EXTRA_TASK = "intent_key_exam_paper_task";
    public static Intent createIntentWithTask(Context context, ExamPaperEntity task) {
        Intent intent = new Intent(context, ExamPaperCameraActivity.class);
        intent.putExtra(EXTRA_TASK, task);
        return intent;
    }
    public static Intent createIntent(Context context) {
        return new Intent(context, ExamPaperCameraActivity.class);
    }

    private OriActivityExamPaperCameraBinding binding;
    private ExamPaperCameraViewModel viewModel;
    private CameraView cameraView;
    private RelativeLayout cameraLayout;

    /**
     * Toggled by the title bar's right button; true maps to continuous torch light rather than a
     * per-shot flash, and it also drives the button's selected look.
     */
    private boolean flashOn = false;

    /**
     * Hands the intent's task, or null when none was given, to the ViewModel; onCreate runs this
     * before the observer and views are set up.
     */
    private void loadTask() {
        if (getIntent().hasExtra(EXTRA_TASK)) {
            ExamPaperEntity task = getIntent().getParcelableExtra(EXTRA_TASK);
            viewModel.setup(this, task);
        } else {
            viewModel.setup(this, null);
        }
    }

    private void observeImages() {
        viewModel.imagePaths.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> paths) {
                // With no pictures yet, the thumbnail is hidden and the album and scanned entries
                // are shown; once one exists the reverse applies.
                if (paths.isEmpty()) {
                    binding.flSelectImage.setVisibility(View.GONE);
                    binding.albumLayout.setVisibility(View.VISIBLE);
                    binding.tvAlbum.setVisibility(View.VISIBLE);
                    binding.scannedLayout.setVisibility(View.VISIBLE);
                    binding.tvScanned.setVisibility(View.VISIBLE);
                } else {
                    binding.flSelectImage.setVisibility(View.VISIBLE);
                    // The thumbnail shows the most recent path, the last in the list, with 12dp
                    // rounded corners; the badge shows the total, so three paths give "3".
                    Glide.with(ExamPaperCameraActivity.this)
                            .load(paths.get(paths.size() - 1))
                            .transform(new GlideRoundTransform(ExamPaperCameraActivity.this, DisplayUtils.dp2px(ExamPaperCameraActivity.this, 12f)))
                            .into(binding.ivSelectImage);
                    binding.tvBadge.setText(String.valueOf(paths.size()));

                    binding.albumLayout.setVisibility(View.GONE);
                    binding.tvAlbum.setVisibility(View.GONE);
                    binding.scannedLayout.setVisibility(View.GONE);
                    binding.tvScanned.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityExamPaperCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ExamPaperCameraViewModel.class);
        loadTask();

        initTitleBar();
        observeImages();
        initData();
        initView();
    }

    private void initData() {

    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onBackClick);
        binding.commonTitleBar.ivReturn.setImageResource(R.drawable.btn_ic_cancel_white);
        binding.commonTitleBar.ivNext.setImageResource(R.drawable.selector_flash_off);
        binding.commonTitleBar.titleBarNext.setVisibility(View.VISIBLE);
        // cameraView is read at click time; initView assigns it later in the same onCreate, before
        // any click can arrive.
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            flashOn = !flashOn;
            binding.commonTitleBar.ivNext.setSelected(flashOn);
            cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
        }));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void initView() {
        binding.tvShootTips.setOnClickListener(new DelayedClickListener(this::onShootTipsClick));

        cameraView = binding.cameraView;
        // Lets the camera view open and close itself along with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        // Captured pictures are delivered to the ViewModel's listener, not to this activity.
        cameraView.addCameraListener(viewModel.cameraListener);

        cameraLayout = binding.layoutCamera;
        // Once the layout has real dimensions, sizes the preview box to a 3:4 portrait shape while
        // keeping at least 164dp of height free for the controls, then unregisters itself.
        cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 在这里获取视图的宽高
                int width = cameraLayout.getWidth();
                int height = cameraLayout.getHeight();
                float minMargin = 164f;

                int leftWidth = DisplayUtils.dp2px(ExamPaperCameraActivity.this, minMargin);
                // Example at 3x density, where 164dp is 492px: width 1080 and height 2000 give
                // expectedHeight 1440, and 1440 + 492 = 1932 fits, so the box becomes 1080x1440.
                int expectedHeight = width * 4 / 3;

                if (expectedHeight + leftWidth <= height) {
                    // 正常情况：高度不超出
                    height = expectedHeight;
                } else {
                    // 需要收缩宽度
                    height = height - leftWidth;
                    // With height 1800 instead, 1932 does not fit, so height becomes 1800 - 492 =
                    // 1308 and width 1308 * 3 / 4 = 981; integer division truncates any fraction.
                    width = height * 3 / 4;
                }

                // The cast requires the box's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                params.width = width;
                params.height = height;
                cameraLayout.setLayoutParams(params);

                // 确保只执行一次，完成后移除监听器
                cameraLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.scannedLayout.setOnClickListener(new DelayedClickListener(this::onScannedClick));
        binding.albumLayout.setOnClickListener(new DelayedClickListener(this::onAlbumClick));
        binding.ivTakePicture.setOnClickListener(new DelayedClickListener(this::onTakePictureClick));
        binding.flSelectImage.setOnClickListener(new DelayedClickListener(this::onSelectImageClick));
    }

    /**
     * Ignores the tap when the camera is not open or the ViewModel refuses another photo at the
     * current count; the picture itself arrives later through the camera listener.
     */
    private void onTakePictureClick(View v) {
        if(cameraView==null || !cameraView.isOpened()
                || !viewModel.canAddPhoto( viewModel.imagePaths.getValue().size())){
            return;
        }
        cameraView.takePicture();
    }

    private void onScannedClick(View v) {
        viewModel.startScan();
    }

    private void onAlbumClick(View v) {
        viewModel.pickPhotosFromGallery();
    }

    private void onSelectImageClick(View v){
        viewModel.confirmImages(this);
    }

    private void onShootTipsClick(View v) {
        PaperDialogUtils.showSampleDialog(this);
    }

    /**
     * Asks for confirmation only when at least one picture has been taken; with none the activity
     * closes at once, and the negative button just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        if (viewModel.imagePaths.getValue().size()>0){
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_rh_captured_page_exit))
                    .setPositive(getString(R.string.button_confirm), this::onExitConfirmed)
                    .setNegative(getString(R.string.scan_cacel), null)
                    .show();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the superclass directly so the confirmation in the overridden onBackPressed is not
     * shown a second time.
     */
    private void onExitConfirmed(View v){
        super.onBackPressed();
    }
}
