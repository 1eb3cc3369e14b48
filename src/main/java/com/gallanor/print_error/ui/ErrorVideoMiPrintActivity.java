/*
 * Shows a help video for an error, together with buttons two and three of the same ErrorInfoEntity
 * the error page uses. Setup follows ErrorMiPrintActivity: intent extras fill the view model and
 * start its device event observation before the title bar and content are initialized. The player
 * gets a 4:3 area and the entity's video URL. All videos are released whenever the activity
 * pauses, and back presses go to the player first.
 */
package com.gallanor.print_error.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.comres.entity.ErrorInfoEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.print_error.BaseActivity;
import com.gallanor.print_error.R;
import com.gallanor.print_error.databinding.PrintErrorActivityErrorVideoBinding;
import com.gallanor.print_error.vm.ErrorMiPrintViewModel;

public class ErrorVideoMiPrintActivity extends BaseActivity {
    private PrintErrorActivityErrorVideoBinding binding;
    private ErrorMiPrintViewModel viewModel;

    /**
     * Taken from the layout in initView; the backPress and releaseAllVideos calls are static calls
     * on JZVideoPlayer, not calls on this field.
     */
    private JZVideoPlayerStandard videoPlayer;

    private ErrorInfoEntity errorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrintErrorActivityErrorVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ErrorMiPrintViewModel.class);

        readIntentExtras();

        initTitleBar();
        initView();
    }

    @Override
    public void onBackPressed() {
        // When the player's backPress reports that it handled the key, the activity stays open;
        // otherwise the default back handling runs.
        if (JZVideoPlayer.backPress()) return;
        else super.onBackPressed();
    }

    private void readIntentExtras() {
        viewModel.alertEntity = getIntent().getParcelableExtra("INTENT_KEY_ERROR_ALERT");
        viewModel.deviceType = (DeviceType) getIntent().getSerializableExtra("INTENT_KEY_ERROR_DEVICE_TYPE");
        viewModel.jobType = getIntent().getIntExtra("INTENT_KEY_ERROR_JOB_TYPE", 0);

        viewModel.observeDeviceEvents(this);
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);

        binding.commonTitleBar.titleBarTitle.setText(R.string.help_video_title);
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(this::onReturnClick));
    }

    private void initView() {
        // Fetched after readIntentExtras set the view model fields, and kept so the button
        // handlers read types from the same entity.
        errorInfo = viewModel.getErrorInfo();

        binding.errorHelpSubtitle.setText(errorInfo.getVideoSubtitle());
        binding.errorHelpContent.setText(errorInfo.getVideoContent());

        // 按钮2
        binding.errorHelpBtn2.setVisibility(errorInfo.getBtn2Visible());
        binding.errorHelpBtn2.setText(errorInfo.getBtn2Txt());
        binding.errorHelpBtn2.setOnClickListener(new DelayedClickListener(this::onBtn2Click));

        // 按钮3
        binding.errorHelpBtn3.setVisibility(errorInfo.getBtn3Visible());
        binding.errorHelpBtn3.setText(errorInfo.getBtn3Txt());
        binding.errorHelpBtn3.setOnClickListener(new DelayedClickListener(this::onBtn3Click));

        videoPlayer = binding.jzVideoplayer43;
        // 播放器宽高比 4:3
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.setUp(errorInfo.getVideoUrl(), 0, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, not only this one, so leaving the foreground stops playback.
        JZVideoPlayer.releaseAllVideos();
    }

    private void onReturnClick(View view) {
        // Routes the title bar's return through onBackPressed so it acts exactly like the back
        // key, including letting the player handle it first.
        onBackPressed();
    }

    /**
     * 按钮2点击
     * @param view view
     */
    private void onBtn2Click(View view) {
        viewModel.onErrorButtonClick(errorInfo.getBtn2Type());
    }

    /**
     * 按钮3点击
     * @param view view
     */
    private void onBtn3Click(View view) {
        // Forwards button three's type, the same way the error page does.
        viewModel.onErrorButtonClick(errorInfo.getBtn3Type());
    }
}
