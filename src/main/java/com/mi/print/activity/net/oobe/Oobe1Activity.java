/*
 * First setup step: step 1 makes the base class load the carton text and video, and the bottom
 * button logs a tap event and opens Oobe2Activity.
 */
package com.mi.print.activity.net.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.common.android.utils.EventTracker;

public class Oobe1Activity extends OobeBaseActivity{

  @Override
  public void observeCalibrationEvent() {
    // Runs from the base onCreate before the step switch reads this value.
    step = 1;
  }

  @Override
  public void nextStep(View v) {
    EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_ONE");
    startActivityByClassName((Intent) null, Oobe2Activity.class.getName());
  }

  @Override
  public void onPause() {
    super.onPause();
    EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
  }

  @Override
  public void onResume() {
    super.onResume();
    EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
  }

}
