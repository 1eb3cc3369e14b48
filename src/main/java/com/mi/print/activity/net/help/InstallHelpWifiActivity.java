/*
 * Fills the troubleshooting screen with help for finding the printer's Wi-Fi, setting the bold
 * heading and three steps, and reports page start and end to the event tracker.
 */
package com.mi.print.activity.net.help;

import android.widget.TextView;

import com.gallanor.common.android.utils.EventTracker;
import com.mi.print.R;

public class InstallHelpWifiActivity extends InstallHelpBaseActivity {

  @Override
  protected void bindTitleView(TextView titleView) {}

  @Override protected void bindItemViews(TextView boldView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5) {
    boldView.setText(R.string.noprinter_bold);
    textView2.setText(R.string.You_may_find_there_near_the_power_solution1);
    textView3.setText(R.string.You_may_find_there_near_the_power_solution2);
    textView4.setText(R.string.You_may_find_there_near_the_power_solution3);
  }

  @Override protected void onPause() {
    super.onPause();
    EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER_WIFI");
  }

  @Override public void onResume() {
    super.onResume();
    EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER_WIFI");
  }
}
