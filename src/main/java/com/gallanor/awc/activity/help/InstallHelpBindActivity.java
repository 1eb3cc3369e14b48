/*
 * Help screen for a failed bind that sets the subtitle and three paragraphs, leaves the
 * add-printer tip hidden and reports no page events.
 */
package com.gallanor.awc.activity.help;

import android.widget.TextView;

import com.gallanor.awc.R;

public class InstallHelpBindActivity extends InstallHelpBaseActivity {
    @Override
    protected void styleAddPrinterTip(TextView addPrinterTip) {

    }

    @Override
    protected void setHelpTexts(TextView subtitleView, TextView helpText1, TextView helpText2, TextView helpText3, TextView helpText4) {
        subtitleView.setText(R.string.install_bind_fail_sub);
        helpText1.setText(getString(R.string.install_help14_txt));
        // getText keeps any styled spans from the resource, while the getString call above yields
        // plain text without them.
        helpText2.setText(getText(R.string.install_help15_txt));
        helpText3.setText(getText(R.string.install_help16_txt));
    }
}
