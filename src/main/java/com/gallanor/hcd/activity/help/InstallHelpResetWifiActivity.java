/*
 * Help page for resetting the printer's Wi-Fi, built on InstallHelpBaseActivity. It fills the
 * subtitle and three help texts, and shows the second as smaller gray tip text.
 */
package com.gallanor.hcd.activity.help;

import android.widget.TextView;

import com.gallanor.hcd.R;

public class InstallHelpResetWifiActivity extends InstallHelpBaseActivity {

    @Override
    protected void setupAddPrinterView(TextView addPrinterView) {
    }

    @Override
    protected void setupHelpTexts(TextView subTitleView, TextView helpText1, TextView helpText2,
                                  TextView helpText3, TextView helpText4) {
        subTitleView.setText(R.string.install_reset_help_txt);
        helpText1.setText(getString(R.string.hcd_reset_help_txt));
        helpText2.setTextSize(12f);
        // Opaque gray in ARGB form, marking this line as a secondary tip.
        helpText2.setTextColor(0xff999999);
        helpText2.setText(getString(R.string.hcd_device_reset_tips_text));
        helpText3.setText(R.string.hcd_power_off_and_retry_txt);
    }
}
