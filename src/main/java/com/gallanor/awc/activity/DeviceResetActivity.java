/*
 * Shows reset instructions with an animated image and makes the user tick a confirmation box
 * before Next leads to SelectWifiActivity. Next starts disabled and follows the checkbox state. A
 * help link opens InstallHelpResetWifiActivity. Both go through DelayedClickListener wrapping this
 * activity's onClick, while the title-bar back button calls it directly. onNewIntent unticks the
 * box, so returning to an existing instance means confirming again.
 */
package com.gallanor.awc.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;
import com.gallanor.awc.activity.help.InstallHelpResetWifiActivity;
import com.gallanor.collect.DataCollectAgent;
import com.gallanor.foundation.listener.DelayedClickListener;

import pl.droidsonroids.gif.GifImageView;

public class DeviceResetActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox confirmCheckBox;
    private TextView nextButton;
    private GifImageView resetGifView;
    protected TextView resetHelpView;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        titleBarTitle = (TextView) findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.hcd_tips_title);
    }
    protected TextView titleBarTitle;
    private void initView() {
        confirmCheckBox = (CheckBox) findViewById(R.id.cb_reset_confirm);
        nextButton = (TextView) findViewById(R.id.tv_next);
        resetGifView = (GifImageView) findViewById(R.id.giv_device_reset);
        resetGifView.setImageResource(R.mipmap.ic_ginger_reset);
        // Disabled until the box is ticked; the checkbox listener keeps the two in step from then
        // on.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new DelayedClickListener(this));
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (selected) {
                    DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_CHECK_BUTTON");
                } else {
                    DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_UNCHECK_BUTTON");
                }
                // Each tick or untick is logged and mirrored in the button's enabled state.
                nextButton.setEnabled(selected);
            }
        });
        resetHelpView = (TextView) findViewById(R.id.tv_reset_help);
        resetHelpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        resetHelpView.getPaint().setAntiAlias(true);
        resetHelpView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_bar_return) {
            onBackPressed();
        } else if (i == R.id.tv_next) {
            DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_NEXT_BUTTON");
            startActivity(new Intent(this, SelectWifiActivity.class));
        } else if (i == R.id.tv_reset_help) {
            DataCollectAgent.onEvent("GINGER_TAP_EVENT_SETUP_RESET_PAGE_UNABLE_RESET_BUTTON");
            startActivity(new Intent(this, InstallHelpResetWifiActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ginger_activity_device_reset);
        initTitleBar();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setChecked fires the checkbox listener when the state changes, so Next is disabled again
        // and an uncheck event is logged.
        confirmCheckBox.setChecked(false);
    }

}
