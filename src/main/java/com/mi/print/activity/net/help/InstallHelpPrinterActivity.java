/*
 * Fills the troubleshooting screen with help for when no printer is found, including a tappable
 * last item that opens manual IP entry, and reports page start and end to the event tracker.
 */
package com.mi.print.activity.net.help;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.gallanor.common.android.utils.EventTracker;
import com.mi.print.R;
import com.mi.print.activity.net.InputIPActivity;

public class InstallHelpPrinterActivity extends InstallHelpBaseActivity {

  @Override protected void bindTitleView(TextView titleView) {
  }

  @Override protected void bindItemViews(TextView boldView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5) {
    boldView.setText(R.string.noprinter_title);
    textView2.setText(R.string.Repeat_power_solution1);
    textView3.setText(R.string.no_printer_manually);
    textView4.setText(R.string.You_can_connect_connect_by_directly);
    // Two string resources joined with an HTML line break and parsed, so they show as two lines in
    // one view.
    textView5.setText(Html.fromHtml(getString(R.string.no_printer_manual) + "<br />" + getString(R.string.No_printer_find)));
    // Tapping the combined text starts InputIPActivity without finishing this screen, so back
    // returns here.
    textView5.setOnClickListener((v) -> startActivity(new Intent(InstallHelpPrinterActivity.this, InputIPActivity.class)));

  }

  @Override protected void onPause() {
    super.onPause();
    EventTracker.onPageEnd("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER");
  }

  @Override public void onResume() {
    super.onResume();
    EventTracker.onPageStart("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER");
  }
}
