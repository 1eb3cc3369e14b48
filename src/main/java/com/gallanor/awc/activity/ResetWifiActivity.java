/*
 * Makes the user confirm the reset instructions before going on. The next button starts disabled
 * and follows the checkbox state. The underlined help text opens InstallHelpResetWifiActivity, and
 * the next button hands DeviceResetActivity to ActivityStack.backToActivity. Each tap and the time
 * the page spends in front are reported through MobclickAgentUtils.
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
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.gallanor.foundation.app.ActivityStack;

public class ResetWifiActivity extends BaseActivity implements View.OnClickListener {

    private TextView helpTextView;
    private TextView nextButton;
    private CheckBox confirmCheckBox;

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.install_reset_title);
    }

    private void initView() {
        helpTextView = findViewById(R.id.tv_reset_help);
        // setFlags replaces every paint flag with the underline flag alone, so the next line has
        // to switch anti-aliasing back on.
        helpTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpTextView.getPaint().setAntiAlias(true);
        helpTextView.setOnClickListener(this);
        nextButton = findViewById(R.id.tv_reset_next);
        nextButton.setOnClickListener(this);
        // Disabled until the checkbox is ticked, so the next step cannot be reached without
        // confirming.
        nextButton.setEnabled(false);
        confirmCheckBox = findViewById(R.id.cb_reset_wifi);
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // The tap event is logged only when the box is ticked, not when it is cleared; the
                // button state mirrors the box either way.
                if (isChecked) {
                    MobclickAgentUtils.logTapEvent(ResetWifiActivity.this,
                            "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET_CONFIRMREAD");
                }
                nextButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.tv_reset_help) {
            MobclickAgentUtils.logTapEvent(this,
                    "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET");
            Intent intent = new Intent(this, InstallHelpResetWifiActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_reset_next) {
            MobclickAgentUtils.logTapEvent(this,
                    "GINGER_TAP_EVENT_CONFIG_CANNOT_RESET_NEXTSTEP");
            // Control goes to ActivityStack.backToActivity with the DeviceResetActivity class
            // rather than to a newly started activity.
            ActivityStack.backToActivity(DeviceResetActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_wifi);
        setImmersionBar(findViewById(R.id.title_bar));
        initTitleBar();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startPage in onResume, so each stretch in front is reported once under the
        // same page name.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_RESET_PRINTER");
    }
}
