/*
 * Shows a screen with a title bar and one video player that streams a fixed cleaning video.
 * onCreate sets the layout, then wires the title bar, then prepares the player. onPause stops
 * playback through the player library's static release. Back presses go to the player first, so it
 * can leave its own state before the activity closes.
 */
package com.gallanor.device_detail_module.activity.quality;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.device_detail_module.R;
import com.gallanor.device_detail_module.activity.BaseActivity;

@Route(path = "/Device_detail/CleanPrinterHeadActivity")
public class CleanPrinterHeadActivity extends BaseActivity {

    private static final String videoUrl = "https://cdn.example/static/video/GG_Cleaning_Cartridge.mp4";


    //=====================UI==========================//
    private JZVideoPlayerStandard videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_detail_module_activity_clean_printer_head);
        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    private void initTitleBar() {
        int id = R.id.clean_title_bar;
        // The title bar is looked up again by the same ID for the background colour; both lookups
        // return the same view.
        setImmersionBar(findViewById(id));
        findViewById(id).setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        findViewById(R.id.title_bar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title_bar_title)).setText(R.string.button_cartridge_spit);
    }

    private void initView() {
        videoPlayer = findViewById(R.id.jz_videoplayer_4_3);
        // Both ratio fields are set before setUp, so the 16:9 sizing is in place when the stream
        // is attached.
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;
        // Attaches the stream with an empty title.
        videoPlayer.setUp(videoUrl, 0, "");
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player itself used the press, such as leaving full
        // screen; the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
