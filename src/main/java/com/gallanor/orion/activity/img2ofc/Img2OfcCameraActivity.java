/*
 * Runs the capture screen for this feature. The type passed in the intent is stored in the view
 * model. The camera preview is sized to a 3:4 box above a reserved strip of shooting controls, and
 * each shutter press hands the picture to the view model's listener. The view model's photoPaths
 * list is the shared state: observing it swaps the album entry for a thumbnail with a count badge,
 * and the same list gates further shots and decides whether leaving needs confirmation. Album,
 * thumbnail and shutter taps are forwarded to the view model.
 */
package com.gallanor.orion.activity.img2ofc;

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
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.foundation.other.transformation.GlideRoundTransform;
import com.gallanor.orion.BaseActivity;
import com.gallanor.orion.R;
import com.gallanor.orion.databinding.OriActivityImg2ofcCameraBinding;
import com.gallanor.orion.vm.img2ofc.Img2OfcCameraViewModel;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;

public class Img2OfcCameraActivity extends BaseActivity {
    private static final String TAG = "Img2OfcCameraActivity";

    private OriActivityImg2ofcCameraBinding binding;
    private Img2OfcCameraViewModel viewModel;

    // 相机
    private CameraView cameraView;
    /**
     * Mirrors the selected state of the title bar's right icon. Turning it on sets the camera to
     * continuous torch light rather than a per-shot flash.
     */
    private boolean flashOn = false; // 默认关闭闪光灯
    private RelativeLayout cameraLayout;

    /**
     * The type is stored under the key that loadCaptureType reads back, where a missing value
     * becomes 0.
     */
    public static Intent createIntent(Context context,int type){
        Intent intent = new Intent(context, Img2OfcCameraActivity.class);
        intent.putExtra("intent_key_type",type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OriActivityImg2ofcCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(Img2OfcCameraViewModel.class);
        viewModel.onInit();

        loadCaptureType();

        initTitleBar();
        observePages();
        initData();
        initView();
    }

    /**
     * A picture is taken only when the preview is open and the view model accepts one more photo
     * at the current count. The captured result arrives at the listener registered in initView,
     * not here.
     */
    private void onShutterClick(View v) {
        if (cameraView != null && cameraView.isOpened()) {
            if (viewModel.canAddPhoto(viewModel.photoPaths.getValue().size())) {
                cameraView.takePicture();
            }
        }
    }


    /**
     * desperate: 初始化标题栏
     */
    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(this::onReturnClick);
        binding.commonTitleBar.ivReturn.setImageResource(R.drawable.btn_ic_cancel_white);

        binding.commonTitleBar.ivNext.setImageResource(R.drawable.selector_flash_off);
        binding.commonTitleBar.titleBarNext.setVisibility(View.VISIBLE);
        // Flips flashOn, reflects it in the icon's selected state and sets TORCH or OFF. This
        // listener is set before initView assigns cameraView; that works because onCreate finishes
        // both before any tap can arrive.
        binding.commonTitleBar.titleBarNext.setOnClickListener(new DelayedClickListener(v -> {
            flashOn = !flashOn;
            binding.commonTitleBar.ivNext.setSelected(flashOn);
            cameraView.setFlash(flashOn ? Flash.TORCH : Flash.OFF);
        }));
    }

    /**
     * desperate: 数据初始化
     */
    private void initData() {

    }

    /**
     * desperate: 初始化控件
     */
    private void initView() {
        cameraView = binding.cameraView;
        // Ties opening and closing the camera to the activity lifecycle, so no explicit start or
        // stop calls appear here.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(viewModel.pictureListener);
        cameraLayout = binding.layoutCamera;
        cameraLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int parentWidth = cameraLayout.getWidth();
                int parentHeight = cameraLayout.getHeight();
                // Height kept free below the preview for the shooting controls: 164 dp converted
                // to pixels.
                int onShootLayoutHeight = DisplayUtils.dp2px(Img2OfcCameraActivity.this, 164);
                // 预览区保持 3:4，放不下时按剩余高度缩小
                int newParentHeight = parentWidth * 4 / 3;
                // Example: a 1080 x 2000 px container with 492 px reserved gives 1440 + 492 =
                // 1932, which fits, so 1080 x 1440 is kept. At 1800 px tall it does not fit, so
                // the height becomes 1308 and the width 1308 * 3 / 4 = 981, with integer division
                // dropping fractions.
                if(newParentHeight + onShootLayoutHeight > parentHeight){
                    newParentHeight = parentHeight - onShootLayoutHeight;
                    parentWidth = newParentHeight * 3 / 4;
                }
                // The cast requires the camera layout's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
                params.width = parentWidth;
                params.height = newParentHeight;
                cameraLayout.setLayoutParams(params);
                // Removing the listener makes the resize run once. Left attached, the
                // setLayoutParams call above would trigger another layout pass and recompute from
                // the already shrunk size.
                cameraLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        binding.albumLayout.setOnClickListener(new DelayedClickListener(this::onAlbumClick));
        // Only the shutter passes an explicit interval (1000) to its click listener.
        binding.ivTakePicture.setOnClickListener(new DelayedClickListener(this::onShutterClick, 1000));
        binding.flSelectImage.setOnClickListener(new DelayedClickListener(this::onSelectImageClick));
    }

    /**
     * desperate: 加载拍照页类型
     */
    private void loadCaptureType() {
        viewModel.selectedIndex =
                getIntent().getIntExtra("intent_key_type",0);
    }

    /**
     * desperate: 观察已拍照片变化
     */
    private void observePages() {
        viewModel.photoPaths.observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> strings) {
                // An empty list shows the album entry. Otherwise the last path in the list is
                // drawn with 12 dp rounded corners and the badge shows the count, so three photos
                // show "3".
                if(strings.isEmpty()){
                    binding.flSelectImage.setVisibility(View.GONE);
                    binding.albumLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.flSelectImage.setVisibility(View.VISIBLE);
                    Glide.with(Img2OfcCameraActivity.this)
                            .load(strings.get(strings.size() - 1))
                            .transform(new GlideRoundTransform(Img2OfcCameraActivity.this, DisplayUtils.dp2px(Img2OfcCameraActivity.this, 12)))
                            .into(binding.ivSelectImage);
                    binding.tvBadge.setText(String.valueOf(strings.size()));
                    binding.albumLayout.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * desperate: 返回
     *
     * @param view 返回
     */
    private void onReturnClick(View view) {
        onBackPressed();
    }

    /**
     * desperate: 相册
     *
     * @param view 相册&添加
     */
    private void onAlbumClick(View view) {
        viewModel.pickPhotos(this);
    }

    /**
     * desperate: 已选择结果
     *
     * @param view 已选择结果
     */
    private void onSelectImageClick(View view) {
        viewModel.openEditor(this);
    }

    /**
     * desperate:返回提示框
     */
    @Override
    public void onBackPressed() {
        // With at least one photo, a dialog asks before leaving; its negative button has no
        // listener. With no photos the activity closes directly.
        if (viewModel.photoPaths.getValue().size() > 0) {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.xh_app_dialog_title_default))
                    .setText(getString(R.string.xh_app_dialog_text_rh_captured_page_exit))
                    .setPositive(getString(R.string.button_confirm), this::onExitConfirmClick)
                    .setNegative(getString(R.string.scan_cacel), null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * desperate: 退出确认
     *
     * @param view 退出确认
     */
    private void onExitConfirmClick(View view) {
        // Calls the superclass directly, because calling this class's onBackPressed would show the
        // dialog again.
        super.onBackPressed();
    }
}
