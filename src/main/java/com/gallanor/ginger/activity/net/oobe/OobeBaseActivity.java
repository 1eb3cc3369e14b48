/*
 * Base screen for the setup steps. onCreate asks the subclass for its step number, maps that
 * number to a title, subtitle, body text and video URL, then fills the title bar, text views and
 * video player from those fields. Clicks on the return button go back, and clicks on the main
 * button go to the subclass's nextStep. The screen registers with EventBus for its whole life, so
 * a type 7 MessageEvent finishes it. Video playback is released on pause, and the player may
 * consume a back press before the activity does.
 */
package com.gallanor.ginger.activity.net.oobe;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.mibase.utils.Common;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OobeBaseActivity extends BaseActivity implements View.OnClickListener {

    protected String title;
    protected String subtitle;
    protected String contentText;
    protected JZVideoPlayerStandard videoPlayer;
    protected String videoUrl;

    /**
     * Set only by the subclass's setStep. Any value other than 1, 2 or 3 leaves title, subtitle,
     * contentText and videoUrl null.
     */
    protected int step;
    /**
     * Full address is Common.FDS_BASE_URL followed by the static path.
     */
    protected String powerVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/cardbord_power.mp4";
    /**
     * Built when the instance is created, before onCreate, so setupStepContent can copy one of
     * these into videoUrl.
     */
    protected String cartridgeVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/cartridgeon.mp4";
    protected String paperVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/paperin.mp4";

    /**
     * Kept as a field so the scrolling text view is set up once in initView.
     */
    private TextView contentView;

    public abstract void setStep();

    public abstract void nextStep(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oobe);
        // Registered here and unregistered in onDestroy, so setNext receives events while the
        // screen exists.
        EventBus.getDefault().register(this);
        // Order matters: setStep fills step for setupStepContent, which sets title for
        // setupTitleBar and subtitle, contentText and videoUrl for initView.
        setStep();
        setupStepContent();
        setupTitleBar();
        initView();
    }

    private void initView() {
        TextView subtitleView = activity().findViewById(R.id.tv_subtitle);
        subtitleView.setText(subtitle);

        contentView = activity().findViewById(R.id.tv_content);
        // Lets long step text scroll inside its own view rather than growing the layout.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(contentText);

        videoPlayer = activity().findViewById(R.id.jz_videoplayer);
        // Sets the player to a 4 by 3 aspect.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.T(videoUrl, 0);
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        videoPlayer.d0();
        activity().findViewById(R.id.tv_button).setOnClickListener(this);
    }

    private void setupStepContent() {
        // For example, Oobe2Activity sets step to 2, so this picks the step-two subtitle and text
        // and cartridgeVideoUrl. The title is the same for all three steps.
        switch (step) {
            case 1:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_one_sub);
                contentText = getString(R.string.install_oobe_one_txt);
                videoUrl = powerVideoUrl;
                break;
            case 2:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_two_sub);
                contentText = getString(R.string.install_oobe_two_txt);
                videoUrl = cartridgeVideoUrl;
                break;
            case 3:
                title = getString(R.string.install_oobe_title);
                subtitle = getString(R.string.install_oobe_three_sub);
                contentText = getString(R.string.install_oobe_three_txt);
                videoUrl = paperVideoUrl;
                break;
        }
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView tvTitle = activity().findViewById(R.id.title_bar_title);
        // title was filled by setupStepContent, which onCreate runs just before this.
        tvTitle.setText(title);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            this.onBackPressed();
        } else if (id == R.id.tv_button) {
            nextStep(v);
        }

        // Runs after either branch and also for clicks that match neither.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        // Hides the player's top bar on pause.
        videoPlayer.findViewById(R.id.layout_top).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // If the player reports it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(MessageEvent messageEvent){
        // Event type 7 finishes this screen. Each setup screen still registered receives the same
        // event, so one post can close all open steps.
        if (messageEvent.getType() == 7){
            this.finish();
        }
    }
}
