/*
 * Shows the device-reset step of network setup: an animated image, a confirmation checkbox, a Next
 * button and an underlined help link. Next starts disabled and follows the checkbox state, so the
 * user must tick the box before moving on to SelectWifiActivity. The help link opens
 * InstallHelpResetWifiActivity instead. onCreate sets the layout, then builds the title bar before
 * the body views, and each tap logs a DataCollectAgent event before it navigates.
 */
package com.gallanor.ginger.activity.net;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.net.help.InstallHelpResetWifiActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pl.droidsonroids.gif.GifImageView;

public class DeviceResetActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox resetConfirmCheck;
    private TextView nextButton;
    protected TextView titleText, helpText;
    private GifImageView resetGif;

    private void initView() {
        resetConfirmCheck = findViewById(R.id.cb_reset_confirm);
        nextButton = findViewById(R.id.tv_next);
        resetGif = findViewById(R.id.giv_device_reset);
        resetGif.setImageResource(R.mipmap.ic_ginger_reset);
        // Next stays disabled until the checkbox listener below enables it, so the confirmation
        // cannot be skipped.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new DelayedClickListener(this));
        resetConfirmCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logs a check or uncheck event, then copies the new state onto Next: ticking
                // enables it and unticking disables it again.
                DataCollectAgent.trackEvent(isChecked ? "GINGER_TAP_EVENT_SETUP_RESET_PAGE_CHECK_BUTTON" : "GINGER_TAP_EVENT_SETUP_RESET_PAGE_UNCHECK_BUTTON");
                nextButton.setEnabled(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        helpText = findViewById(R.id.tv_reset_help);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on right after it.
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpText.getPaint().setAntiAlias(true);
        helpText.setOnClickListener(new DelayedClickListener(this));
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleText = findViewById(R.id.title_bar_title);
        titleText.setText(R.string.hcd_tips_title);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids are compared one by one; a click on any other view does nothing here except reach
        // the auto-track call at the end.
        if(v.getId() == R.id.title_bar_return) {
            this.onBackPressed();
        } else if(v.getId() == R.id.tv_next) {
            DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_NEXT_BUTTON");
            startActivity(new Intent(this, SelectWifiActivity.class));
        } else if(v.getId() == R.id.tv_reset_help) {
            DataCollectAgent.trackEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_UNABLE_RESET_BUTTON");
            startActivity(new Intent(this, InstallHelpResetWifiActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ginger_activity_device_reset);
        initTitleBar();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Arriving through a new intent clears the confirmation; if the box was ticked, the
        // listener from initView fires, disables Next and logs an uncheck event, so the user must
        // confirm again.
        resetConfirmCheck.setChecked(false);
    }
}
