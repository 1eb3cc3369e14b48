/*
 * Help screen for resetting the printer's Wi-Fi that fills all four help views, with the third
 * joining two strings around a blank line. It leaves the add-printer tip hidden and reports page
 * start and end under one key on resume and pause.
 */
package com.gallanor.awc.activity.help;

import android.widget.TextView;

import com.gallanor.awc.R;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class InstallHelpResetWifiActivity extends InstallHelpBaseActivity {
    @Override
    protected void setHelpTexts(TextView subtitleView, TextView helpText1, TextView helpText2, TextView helpText3, TextView helpText4) {
        subtitleView.setText(R.string.install_reset_help_txt);
        helpText1.setText(R.string.install_help10_txt);
        helpText2.setText(R.string.install_help11_txt);
        // Two resources become one paragraph separated by an empty line, for example "A" and "B"
        // give "A\n\nB".
        helpText3.setText(getString(R.string.install_help12_txt) + "\n\n" + getString(R.string.install_help13_txt));
        helpText4.setText(R.string.ginger_reboot_txt);
    }

    @Override
    protected void styleAddPrinterTip(TextView addPrinterTip) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER");
    }
}
