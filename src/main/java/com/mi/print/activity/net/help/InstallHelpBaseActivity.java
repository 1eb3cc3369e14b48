/*
 * Base screen for the install troubleshooting pages: onCreate inflates one shared layout, wires
 * the title bar's return button, then looks up a hidden tip view and five content views and hands
 * them to the subclass to fill. Subclasses supply only text through bindTitleView and
 * bindItemViews, so every help page shares the same layout and back behaviour.
 */
package com.mi.print.activity.net.help;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mi.print.BaseActivity;
import com.mi.print.R;

public abstract class InstallHelpBaseActivity extends BaseActivity implements View.OnClickListener {

  private TextView tipView;
  private TextView boldView;
  private TextView textView2;
  private TextView textView3;
  private TextView textView4;
  private TextView textView5;

  /**
   * Sets up the status bar over the title bar and gives every help page the same troubleshooting
   * title; this activity is the return button's click listener.
   */
  private void observeCalibrationEvent() {
    statusBarHelper.setupStatusBar(false, getActivity(), getActivity().findViewById(R.id.aty_install_title_bar));
    getActivity().findViewById(R.id.common_title_layout_btn_return).setOnClickListener(this);
    ((TextView) getActivity().findViewById(R.id.common_title_layout_txv_title))
        .setText(R.string.noprinter_troubleshooting);
  }

  private void resetOobeState() {
    tipView = (TextView) getActivity().findViewById(R.id.noprinter_troubleshooting);
    // Hidden before the subclass sees it, so a subclass must make it visible itself if it wants to
    // use it.
    tipView.setVisibility(View.GONE);
    bindTitleView(tipView);

    boldView = (TextView) getActivity().findViewById(R.id.installhelp_txv_content1);
    boldView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    textView2 = (TextView) getActivity().findViewById(R.id.txv_content2);
    textView3 = (TextView) getActivity().findViewById(R.id.txv_content3);
    textView4 = (TextView) getActivity().findViewById(R.id.txv_content4);
    textView5 = (TextView) getActivity().findViewById(R.id.txv_content5);

    bindItemViews(boldView, textView2, textView3, textView4, textView5);
  }

  protected abstract void bindTitleView(TextView titleView);

  protected abstract void bindItemViews(TextView boldView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5);

  @Override public void onClick(View v) {
    int btnID = v.getId();
    switch (btnID) {
      case R.id.common_title_layout_btn_return:
        onBackPressed();
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_troble_shooting);
    observeCalibrationEvent();
    resetOobeState();
  }
}
