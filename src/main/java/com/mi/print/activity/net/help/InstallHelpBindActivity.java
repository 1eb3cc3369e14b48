/*
 * Fills the troubleshooting screen with help for a printer bound to another phone; it adds no page
 * tracking.
 */
package com.mi.print.activity.net.help;

import android.widget.TextView;

import com.mi.print.R;

public class InstallHelpBindActivity extends InstallHelpBaseActivity {


  @Override protected void bindTitleView(TextView titleView) {
  }

  @Override protected void bindItemViews(TextView boldView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5) {
    boldView.setText(R.string.bind_other_phone_title);
    textView2.setText(getString(R.string.bind_other_phone_solution1));
    // getText keeps any styling in the string resource, whereas getString on the line above yields
    // plain text.
    textView3.setText(getText(R.string.bind_other_phone_solution2));
    textView4.setText(getText(R.string.bind_other_phone_solution3));
  }

}
