/*
 * Fills the shared install-help screen with a subtitle and three help paragraphs for one
 * troubleshooting case. It also reports a page start on resume and a page end on pause, both under
 * the same key. The base class builds the views and calls the hooks here during onCreate.
 */
package com.gallanor.awc.activity.help;

import android.os.Bundle;
import android.widget.TextView;

import com.gallanor.awc.R;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class InstallHelpAvailableWifiActivity extends InstallHelpBaseActivity {
    /**
     * Adds nothing to the base setup, whose onCreate already inflates the layout and calls both
     * hooks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Left empty, so the add-printer tip stays hidden as the base left it.
     */
    @Override
    protected void styleAddPrinterTip(TextView addPrinterTip) {}


    /**
     * The fourth help view is not set here, so it keeps whatever the layout gives it.
     */
    @Override
    protected void setHelpTexts(TextView subtitleView, TextView helpText1, TextView helpText2, TextView helpText3, TextView helpText4) {
        subtitleView.setText(R.string.install_networkhelp_sub);
        helpText1.setText(R.string.install_help7_txt);
        helpText2.setText(R.string.install_help8_txt);
        helpText3.setText(R.string.install_help9_txt);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");
    }
}
