/*
 * Fills the shared troubleshooting screen with the available-Wi-Fi help text and reports page
 * start and end to the event tracker under one page key.
 */
package com.mi.print.activity.net.help;

import android.os.Bundle;
import android.widget.TextView;

import com.gallanor.common.android.utils.EventTracker;
import com.mi.print.R;

public class InstallHelpAvailableWifiActivity extends InstallHelpBaseActivity {

  /**
   * Left empty, so the tip view stays hidden as the base class set it.
   */
  @Override protected void bindTitleView(TextView titleView) {

  }

  @Override protected void bindItemViews(TextView boldView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5) {
    boldView.setText(R.string.available_wifi_title);
    textView2.setText(R.string.get_irregular_response);
    textView3.setText(R.string.find_network_tap_setting);
    // The fifth view is not set here, so it shows whatever the layout gives it.
    textView4.setText(R.string.connect_the_wifi_access_point);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onPause() {
    super.onPause();
    EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");
  }

  @Override public void onResume() {
    super.onResume();
    EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");
  }

}
