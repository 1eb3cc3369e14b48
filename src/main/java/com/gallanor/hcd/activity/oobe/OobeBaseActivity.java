/*
 * Shared screen for the install walkthrough steps. A subclass picks its step number, and onCreate
 * uses it to load a title, subtitle, scrollable text and tutorial video URL, then fills the layout
 * and autoplays the video. The next button and the title bar return button both come back through
 * onClick, which calls the subclass's nextStep or onBackPressed. Each open step is registered on
 * the default EventBus, so a single MessageEvent of type 7 finishes every open step screen at
 * once.
 */
package com.gallanor.hcd.activity.oobe;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.R;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.mibase.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OobeBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * step
     */
    protected int step;
    /**
     * title
     */
    protected String title;
    /**
     * subtitle
     */
    protected String subtitle;
    /**
     * content
     */
    protected String content;
    /**
     * video
     */
    protected String videoPath;

    private TextView contentView;
    protected JZVideoPlayerStandard videoPlayer;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);

        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(title);
    }

    private void initView() {
        TextView subView = findViewById(R.id.tv_subtitle);
        subView.setText(subtitle);
        //提示内容可滚动显示
        contentView = findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);

        videoPlayer = findViewById(R.id.jz_videoplayer);
        // Gives the player a 4:3 frame for the tutorial clip.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.setUp(videoPath, 0);
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        // Playback starts on its own as soon as the screen is built, and onPause releases it
        // again.
        videoPlayer.startVideo();

        findViewById(R.id.tv_button).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // While JZVideoPlayer.backPress() returns true, the back press is consumed here and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_button) {
            nextStep(v);
        }
    }

    //按钮的点击事件：进入下一个流程
    public abstract void nextStep(View v);

    /**
     * 设置当前步骤
     */
    public abstract void setStep();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_oobe);
        EventBus.getDefault().register(this);
        // Order matters: setStep must run before initData, which switches on step, and initData
        // must run before initTitleBar and initView, which read title, subtitle, content and
        // videoPath; in any other order they would show null.
        setStep();
        initData();
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so a destroyed step no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player, not only this one, whenever the step leaves the
        // foreground; the player's top layout is then hidden.
        JZVideoPlayer.releaseAllVideos();
        videoPlayer.findViewById(R.id.layout_top).setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(MessageEvent event) {
        // Only type 7 is acted on; other event types reach every step screen and are ignored.
        if (event.getType() == 7) {
            finish();
        }
    }

    private void initData() {
        // A step outside 1 to 3 matches no case and leaves all four fields null. Example:
        // Oobe2Activity sets step 2, so it gets the step-two subtitle and text and the cartridge
        // video.
        switch (step) {
            case 1:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_one_sub);
                content = getString(R.string.install_oobe_one_txt);
                videoPath = cardboardVideoUrl;
                break;
            case 2:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_two_sub);
                content = getString(R.string.install_oobe_two_txt);
                videoPath = cartridgeVideoUrl;
                break;
            case 3:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_three_sub);
                content = getString(R.string.install_oobe_three_txt);
                videoPath = paperVideoUrl;
                break;
        }
    }

    /**
     * These field initializers run when the object is constructed, before onCreate, so the URLs
     * are ready when initData copies one of them into videoPath.
     */
    protected String cardboardVideoUrl = Common.FDS_BASE_URL + "/vendor-static/ginger/video/cardbord_power.mp4";
    protected String cartridgeVideoUrl = Common.FDS_BASE_URL + "/vendor-static/ginger/video/cartridgeon.mp4";
    protected String paperVideoUrl = Common.FDS_BASE_URL + "/vendor-static/ginger/video/paperin.mp4";
}
