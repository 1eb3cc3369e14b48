/*
 * Shows the reset-printer instructions and holds the user there until they confirm. The next-step
 * button stays disabled until the agree checkbox is ticked, then opens AddPrinterActivity; the
 * help link opens InstallHelpResetWifiActivity. onCreate binds the title bar and views, and
 * onResume and onPause bracket the page for EventTracker.
 */
package com.mi.print.activity.net;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.common.android.utils.EventTracker;
import com.mi.print.BaseActivity;
import com.mi.print.R;
import com.mi.print.activity.net.help.InstallHelpResetWifiActivity;

public class ResetWifiActivity extends BaseActivity implements View.OnClickListener {

    private TextView helpLink;
    private TextView nextStepButton;
    private CheckBox agreeCheckBox;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.helpLink:
                // Both taps are logged before navigating, and neither passes extras.
                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET");
                navigateTo(null, InstallHelpResetWifiActivity.class.getName());
                break;
            case R.id.nextStepButton:
                EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET_NEXTSTEP");
                navigateTo(null, AddPrinterActivity.class.getName());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_wifi);
        // TitleBarHelper is set up here with no arguments, then again with the title bar container
        // in observeCalibrationEvent.
        TitleBarHelper.setup();
        observeCalibrationEvent();
        resetOobeState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pageEnd uses the same page name as pageStart in onResume, so each visible period is
        // bracketed.
        EventTracker.pageEnd("GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();

        EventTracker.pageStart("GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER");
    }

    private void observeCalibrationEvent() {
        TitleBarHelper.setup(false, getActivity(), getActivity().findViewById(R.id.navigation_bar_container));
        getActivity().findViewById(R.id.backView).setOnClickListener(this);
        ((TextView)getActivity().findViewById(R.id.titleTextView)).setText(R.string.reset_printer);
    }

    private void resetOobeState() {
        helpLink = (TextView) getActivity().findViewById(R.id.helpLink);
        helpLink.setOnClickListener(this);

        nextStepButton = (TextView)getActivity().findViewById(R.id.nextStepButton);
        nextStepButton.setOnClickListener(this);
        // Starts disabled; only the checkbox listener below turns it on.
        nextStepButton.setEnabled(false);

        agreeCheckBox = (CheckBox)getActivity().findViewById(R.id.agreeCheckBox);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The event is logged only when the box becomes checked, but the button follows
                // the box both ways, so unticking disables it again.
                if (b) {
                    EventTracker.logEvent(getActivity(), "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET_CONFIRMREAD");
                }
                nextStepButton.setEnabled(b);
            }
        });
    }

}
