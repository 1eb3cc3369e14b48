/*
 * Shared screen for the setup steps. A subclass sets step, initData maps it to a title, subtitle,
 * content text and video URL, and the view setup shows them and starts the video at once. The next
 * button defers to the subclass, while the return button goes through a back handler that first
 * lets the video player take the press. Each step screen stays registered for events from onCreate
 * to onDestroy and finishes itself when an event of type 7 arrives.
 */
package com.gallanor.awc.activity.oobe;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;
import com.gallanor.mibase.event.MessageEvent;
import com.gallanor.mibase.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OobeBaseActivity extends BaseActivity implements View.OnClickListener {

    private TextView contentView;

    protected String titleText, subtitleText, contentText;

    /**
     * The three video URLs share one base and differ only by file path, and initData picks one per
     * step.
     */
    protected String powerVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/cardbord_power.mp4";
    protected String cartridgeVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/cartridgeon.mp4";
    protected String paperVideoUrl = Common.FDS_BASE_URL + "/gallanor-static/ginger/video/paperin.mp4";
    protected String videoPath;

    /**
     * Reads step, so setStep must run first. Any step other than 1 to 3 leaves the three texts and
     * videoPath null.
     */
    private void initData() {
        switch (step) {
            case 1:
                titleText = getString(R.string.install_oobe_title);
                subtitleText = getString(R.string.install_oobe_one_sub);
                contentText = getString(R.string.install_oobe_one_txt);
                videoPath = powerVideoUrl;
                break;
            case 2:
                titleText = getString(R.string.install_oobe_title);
                subtitleText = getString(R.string.install_oobe_two_sub);
                contentText = getString(R.string.install_oobe_two_txt);
                videoPath = cartridgeVideoUrl;
                break;
            case 3:
                titleText = getString(R.string.install_oobe_title);
                subtitleText = getString(R.string.install_oobe_three_sub);
                contentText = getString(R.string.install_oobe_three_txt);
                videoPath = paperVideoUrl;
                break;
            default:
                break;
        }
    }

    protected JZVideoPlayerStandard videoPlayer;

    /**
     * Set only by the subclass's setStep. As an int field it starts at 0, which initData treats
     * like any unknown step.
     */
    protected int step;

    public abstract void setStep();

    private void initView() {
        TextView subtitleTextView = findViewById(R.id.tv_subtitle);
        subtitleTextView.setText(subtitleText);

        contentView = findViewById(R.id.tv_content);
        // Lets long content scroll inside the text view itself.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(contentText);

        videoPlayer = findViewById(R.id.jz_videoplayer);
        // Sets a 4:3 aspect ratio on the player before it is set up with the URL.
        videoPlayer.widthRatio = 4;
        videoPlayer.heightRatio = 3;
        videoPlayer.setUp(videoPath, 0, "");
        videoPlayer.thumbImageView.setImageResource(R.mipmap.ginger_video_printer);
        // Playback starts as soon as the screen is built, without a tap.
        videoPlayer.startVideo();

        // This button and the title bar's return button both route through onClick below.
        findViewById(R.id.tv_button).setOnClickListener(this);
    }

    public abstract void nextStep(View view);

    private void setupTitleBar() {
        View title = findViewById(R.id.common_title_bar);
        setImmersionBar(title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleBar_title = findViewById(R.id.title_bar_title);
        // Uses titleText from initData, so this must run after it.
        titleBar_title.setText(titleText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oobe);
        // Registering here and unregistering in onDestroy keeps the subscription for the screen's
        // whole life, including while later steps are on top.
        EventBus.getDefault().register(this);
        setStep();
        initData();
        setupTitleBar();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all videos, not only this screen's, so playback stops when another step opens
        // on top.
        JZVideoPlayer.releaseAllVideos();

        JZVideoPlayerStandard videoPlayerStandard = videoPlayer;
        View topContainer = videoPlayerStandard.findViewById(R.id.layout_top);
        // Hides the player's top container once playback has been released.
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            // Return goes through onBackPressed, so the video player gets the first chance to
            // consume the press.
            onBackPressed();
        } else if (id == R.id.tv_button) {
            nextStep(v);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNext(MessageEvent messageEvent) {
        // Only type 7 is handled and other types are ignored. Since every step on the stack is
        // subscribed, one such post finishes all of them.
        if (messageEvent.getType() == 7) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
