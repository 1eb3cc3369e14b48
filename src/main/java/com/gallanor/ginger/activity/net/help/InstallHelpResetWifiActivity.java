/*
 * Install-help page for when the printer cannot be reset. It fills the sub heading and all four
 * help texts of the shared layout and reports page start and end to the analytics helper. The
 * add-printer view stays hidden.
 */
package com.gallanor.ginger.activity.net.help;

import android.widget.TextView;

import com.gallanor.ginger.R;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class InstallHelpResetWifiActivity extends InstallHelpBaseActivity {

    @Override
    protected void configureAddPrinterView(TextView addPrinterView) {

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Same page name as in onResume, so each visit is reported as a matching start and end.
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_HELP_CANNOT_RESET_PRINTER");

    }

    @Override
    protected void fillHelpTexts(TextView subTextView, TextView helpText1View, TextView helpText2View, TextView helpText3View, TextView helpText4View) {
        subTextView.setText(R.string.install_reset_help_txt);
        helpText1View.setText(R.string.install_help10_txt);
        helpText2View.setText(R.string.install_help11_txt);
        // Two resources joined by a blank line, shown as two paragraphs in the third view.
        helpText3View.setText(getString(R.string.install_help12_txt) + "\n\n" + getString(R.string.install_help13_txt));
        helpText4View.setText(R.string.ginger_reboot_txt);
    }
}
