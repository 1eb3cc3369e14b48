/*
 * Fills the shared install-help layout with a sub heading and three help texts for the Wi-Fi help
 * case. It reports page start on resume and page end on pause to the analytics helper. The fourth
 * help view and the add-printer view keep what the layout and base class give them.
 */
package com.gallanor.ginger.activity.net.help;

import android.os.Bundle;
import android.widget.TextView;

import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class InstallHelpAvailableWifiActivity extends InstallHelpBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void configureAddPrinterView(TextView addPrinterView) {

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Uses the same page name as onResume, so each visit to this screen is reported as one
        // start and end pair.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_USEFUL_WIFI");

    }

    @Override
        protected void fillHelpTexts(TextView subTextView, TextView helpText1View, TextView helpText2View, TextView helpText3View, TextView helpText4View) {
        subTextView.setText(R.string.install_networkhelp_sub);
        helpText1View.setText(R.string.install_help7_txt);
        helpText2View.setText(R.string.install_help8_txt);
        helpText3View.setText(R.string.install_help9_txt);
    }
}
