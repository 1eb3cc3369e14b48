/*
 * Shows a tutorial video on printing odd and even pages. onCreate inflates the layout, picks the
 * video URL for the configured device type, styles the title bar and then sets up the player.
 * initData must run before initView, because initView passes videoUrl to the player's setUp.
 * Destroying the screen releases the player's videos.
 */
package com.gallanor.component.print_preview.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.component.print_preview.BaseActivity;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityBothSidesTipsBinding;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.listener.DelayedClickListener;

/**
 * 双面打印的页面
 */
public class BothSidesPrintTipsActivity extends BaseActivity {

    private static final String TAG = "BothSidesPrintTipsActivity";

    private PrintPreviewActivityBothSidesTipsBinding binding;

    private String rmVideoUrl = "https://cdn.example/static/video/print-app/RM_Print_Odd_And_Even_Pages.mp4";
    private String lambicVideoUrl = "https://cdn.example/static/video/print-app/LB_Print_Odd_And_Even_Pages.mp4";
    private String gingerVideoUrl = "https://cdn.example/static/video/print-app/GN_Print_Odd_And_Even_Pages.mp4";

    /**
     * Default choice; initData overwrites it in every case before the player is set up.
     */
    private String videoUrl = rmVideoUrl;
    private JZVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrintPreviewActivityBothSidesTipsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initData();

        initTitleBar();

        initView();
    }

    private void initData(){
        // Ginger and Lambic devices get their own videos. Any other type, including null, falls
        // back to the RM video, because equals on the constants is false for null.
        DeviceType deviceType = ModuleConfig.getDeviceType();
        if (DeviceType.GINGER.equals(deviceType)) {
            videoUrl = gingerVideoUrl;
        } else if (DeviceType.LAMBIC.equals(deviceType)) {
            videoUrl = lambicVideoUrl;
        } else {
            videoUrl = rmVideoUrl;
        }
    }

    private void initTitleBar() {
        setImmersionBar(binding.commonTitleBar.titleBar);
        binding.commonTitleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        binding.commonTitleBar.titleBarTitle.setText(getString(R.string.both_sides_print_title));
        // The return button behaves like the system back action.
        binding.commonTitleBar.titleBarReturn.setOnClickListener(new DelayedClickListener(v -> {
            onReturnClicked(v);
        }));
    }

    private void onReturnClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player in onDestroy, so playback does not continue after the screen
        // is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

    private void initView(){
        videoPlayer = binding.jzVideoplayer;
        // The 16 and 9 ratio fields are set before setUp, giving the player a 16:9 shape.
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;
        videoPlayer.setUp(videoUrl, 0,
                "");
        // The thumbnail is cropped to fill the player and shows a placeholder drawable until the
        // video plays.
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.thumbImageView.setImageResource(R.drawable.layer_both_sides_print_holder);
    }
}
