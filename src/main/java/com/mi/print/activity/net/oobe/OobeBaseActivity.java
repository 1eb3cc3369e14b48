/*
 * Base for the three-step setup screens: onCreate inflates one layout, registers on the event bus,
 * asks the subclass for its step number, maps that step to a title, subtitle, description and
 * video URL, then builds the title bar and content from them. The bottom button calls the
 * subclass's nextStep, and the return button goes through the overridden back handling. A bus
 * event of type 7 received on the main thread finishes the screen.
 */
package com.mi.print.activity.net.oobe;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.android.common.AppPaths;
import com.gallanor.common.android.event.FragmentSwitchEvent;
import com.mi.print.BaseActivity;
import com.mi.print.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OobeBaseActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set by the subclass in observeCalibrationEvent; only 1, 2 and 3 are mapped to content.
   */
  protected int step;
  protected String title;
  protected String subtitle;
  protected String description;

  /**
   * Each step's video is a fixed path under the configured server URL; resetOobeState copies one
   * of them into videoUrl.
   */
  protected String cardbordVideoUrl = AppPaths.serverUrl + "/gallanor-static/ginger/video/cardbord_power.mp4";
  protected String cartridgeVideoUrl = AppPaths.serverUrl + "/gallanor-static/ginger/video/cartridgeon.mp4";
  protected String paperVideoUrl = AppPaths.serverUrl + "/gallanor-static/ginger/video/paperin.mp4";
  protected String videoUrl;
  private TextView descriptionView;
  protected JZVideoPlayerStandard videoPlayer;

  public abstract void observeCalibrationEvent();

  /**
   * Any step outside 1 to 3 matches no case, so title, subtitle, description and videoUrl stay
   * null.
   */
  private void resetOobeState() {
    switch (step) {
      case 1:
        title = getString(R.string.install_card_title);
        subtitle = getString(R.string.open_carton_put_it_on_desk);
        description = getString(R.string.pull_down_box_cave);
        videoUrl = cardbordVideoUrl;
        break;
      case 2:
        title = getString(R.string.install_card_title);
        subtitle = getString(R.string.install_cartridge);
        description = getString(R.string.install_cartridge_desc);
        videoUrl = cartridgeVideoUrl;
        break;
      case 3:
        title = getString(R.string.install_card_title);
        subtitle = getString(R.string.install_paper);
        description = getString(R.string.insert_and_spread_paper);
        videoUrl = paperVideoUrl;
        break;
    }
  }

  private void initTitleBar() {
    statusBarHelper.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.aty_install_title_bar));
    getActivity().findViewById(R.id.common_title_layout_btn_return).setOnClickListener(this);
    ((TextView) getActivity().findViewById(R.id.common_title_layout_txv_title)).setText(title);
  }

  private void initContent() {
    ((TextView) getActivity().findViewById(R.id.txv_subtitle)).setText(subtitle);
    descriptionView = (TextView) getActivity().findViewById(R.id.txv_content);
    // Lets a long description scroll inside its view.
    descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
    descriptionView.setText(description);
    videoPlayer = (JZVideoPlayerStandard) getActivity().findViewById(R.id.video_player);
    JZVideoPlayer player = videoPlayer;
    player.m = 4;
    player.n = 3;
    // videoUrl is handed to the player here, so resetOobeState must have run before this.
    player.a(videoUrl, 0, new Object[0]);
    videoPlayer.d0.setImageResource(R.mipmap.preview_video);
    videoPlayer.B();
    getActivity().findViewById(R.id.button_bottom).setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    // When this static check returns true the back press is consumed and the activity stays open.
    if (JZVideoPlayer.E()) {
      return;
    }
    super.onBackPressed();
  }

  public abstract void nextStep(View v);

  @Override
  public void onClick(View v) {
    int btnID = v.getId();
    switch (btnID) {
      case R.id.common_title_layout_btn_return:
        onBackPressed();
        break;
      case R.id.button_bottom:
        nextStep(v);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oobe);
    // Registered here and unregistered in onDestroy, so setNext receives events between creation
    // and destruction.
    EventBus.getDefault().register(this);
    // The order matters: step must be set before resetOobeState switches on it, and both init
    // methods read the strings it fills.
    observeCalibrationEvent();
    resetOobeState();
    initTitleBar();
    initContent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    JZVideoPlayer.G();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setNext(FragmentSwitchEvent event) {
    // Only type 7 is acted on; every other event type is ignored.
    if (event.getType() == 7) {
      finish();
    }
  }
}
