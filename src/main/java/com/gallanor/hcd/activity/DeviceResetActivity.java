/*
 * Shows a device-reset video and requires the user to tick a confirmation before Next opens
 * SelectWifiActivity. A help link opens InstallHelpResetWifiActivity. Playback is released on
 * pause, and back is offered to the player before the activity handles it. A new intent unticks
 * the confirmation, so it must be given again.
 */
package com.gallanor.hcd.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.R;
import com.gallanor.hcd.activity.help.InstallHelpResetWifiActivity;

@Route(path = "/hcd/activity/DeviceResetActivity")
public class DeviceResetActivity extends BaseActivity implements View.OnClickListener {

    protected TextView titleView;
    private CheckBox confirmCheckBox;
    private TextView nextView;
    protected TextView resetHelpView;

    /**
     * Read once in initView when the player is set up.
     */
    protected String videoUrl = "https://cdn.example/static/video/reset.mp4";
    private JZVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_device_reset);
        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so the video stops once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.common_title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.hcd_tips_title);
    }

    private void initView() {
        videoPlayer = findViewById(R.id.jz_videoplayer);
        confirmCheckBox = findViewById(R.id.cb_reset_confirm);
        nextView = findViewById(R.id.tv_next);

        // Sizes the player at a 4:3 aspect ratio.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.setUp(videoUrl, 0);
        videoPlayer.thumbImageView.setImageResource(R.mipmap.lambic_video_printer);
        // Playback starts as soon as the screen is built, without waiting for a tap.
        videoPlayer.startVideo();
        // Next starts disabled and tracks the checkbox through the listener below, so it is
        // enabled only while the box is ticked.
        nextView.setEnabled(false);
        nextView.setOnClickListener(new DelayedClickListener(this));
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIG_CANNOT_RESET_CONFIRMREAD");
                }
                nextView.setEnabled(isChecked);
            }
        });
        resetHelpView = findViewById(R.id.tv_reset_help);
        resetHelpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        resetHelpView.getPaint().setAntiAlias(true);
        resetHelpView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_next) {
            HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIG_CANNOT_RESET_NEXTSTEP");
            startActivity(new Intent(DeviceResetActivity.this, SelectWifiActivity.class));
        } else if (id == R.id.tv_reset_help) {
            HcdDataCollect.recordTapEvent("TAP_EVENT_CONFIG_CANNOT_RESET");
            startActivity(new Intent(DeviceResetActivity.this, InstallHelpResetWifiActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unticking fires the checkbox listener, which disables Next again whenever the box was
        // ticked.
        confirmCheckBox.setChecked(false);
    }
}
