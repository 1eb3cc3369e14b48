/*
 * Last setup step: step 3 selects the paper text and video in the base class, and the bottom
 * button logs a tap event and leaves the setup sequence for SelectWifiActivity.
 */
package com.mi.print.activity.net.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.common.android.utils.EventTracker;
import com.mi.print.activity.net.SelectWifiActivity;

public class Oobe3Activity extends OobeBaseActivity{

  @Override
  public void observeCalibrationEvent() {
    // Must be 3 to match a case in the base switch; other values leave the texts and video URL
    // unset.
    step = 3;
  }

  @Override
  public void nextStep(View v) {
    EventTracker.onEvent(getActivity(), "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_THREE");
    startActivityByClassName((Intent) null, SelectWifiActivity.class.getName());
  }

  @Override
  public void onPause() {
    super.onPause();
    EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
  }

  @Override
  public void onResume() {
    super.onResume();
    EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
  }

}
