/*
 * Install-help page for a failed bind. It shows a sub heading and three help texts in the shared
 * layout, leaves the add-printer view hidden and leaves the fourth text untouched.
 */
package com.gallanor.ginger.activity.net.help;

import android.widget.TextView;

import com.gallanor.ginger.R;

public class InstallHelpBindActivity extends InstallHelpBaseActivity {

    @Override
    protected void configureAddPrinterView(TextView addPrinterView) {

    }

    @Override
    protected void fillHelpTexts(TextView subTextView, TextView helpText1View, TextView helpText2View, TextView helpText3View, TextView helpText4View) {
        subTextView.setText(R.string.install_bind_fail_sub);
        helpText1View.setText(getString(R.string.install_help14_txt));
        // getText keeps any styled spans in the resource, while getString above yields plain text.
        helpText2View.setText(getText(R.string.install_help15_txt));
        helpText3View.setText(getText(R.string.install_help16_txt));
    }

}
