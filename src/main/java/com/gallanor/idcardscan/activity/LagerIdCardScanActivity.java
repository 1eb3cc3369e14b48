/*
 * Shows a help video in a 4:3 player under a title bar. A back press first goes to the player,
 * which may consume it (for example to leave fullscreen); only when the player does not consume it
 * does the activity close. Pausing releases every player, so playback stops once the screen is
 * left.
 */
package com.gallanor.idcardscan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.idcardscan.BaseActivity;
import com.gallanor.idcardscan.R;

public class LagerIdCardScanActivity extends BaseActivity {
    private static final String VIDEO_URL = "https://cdn.vendor.example/static/lager/video/IDCardScanPrinting-Android.mp4";
    private JZVideoPlayerStandard videoPlayer;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.lager_idcard_scan_title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.help_video_title);
    }

    private void initView() {
        videoPlayer = findViewById(R.id.jz_videoplayer_4_3);

        // 4:3 aspect ratio
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.setUp(VIDEO_URL, 0, "");
    }

    @Override
    public void onBackPressed() {
        // True means the player consumed the back press, so the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardscan_lager);

        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Static call, so it releases all players, not only this screen's.
        JZVideoPlayer.releaseAllVideos();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LagerIdCardScanActivity.class);
    }


}
