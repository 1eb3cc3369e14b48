/*
 * Help screen for when no printer is found, and it fills all four help views. Three strings are
 * joined into the second view with blank lines between them. The third view becomes tappable and
 * opens the manual IP entry screen. A page start is reported on resume and a page end on pause,
 * both under one key.
 */
package com.gallanor.awc.activity.help;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gallanor.awc.R;
import com.gallanor.awc.activity.InputIPActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class InstallHelpPrinterActivity extends InstallHelpBaseActivity {

    @Override
    protected void styleAddPrinterTip(TextView addPrinterTip) {}

    @Override
    protected void setHelpTexts(TextView subtitleView, TextView helpText1, TextView helpText2, TextView helpText3, TextView helpText4) {
        subtitleView.setText(R.string.install_add_help1_sub);
        helpText1.setText(R.string.install_help1_txt);
        // Joins three resources with a blank line between each, so "A", "B" and "C" become
        // "A\n\nB\n\nC".
        helpText2.setText(getString(R.string.install_help2_txt) + "\n\n" + getString(R.string.install_help2_2_txt)
                + "\n\n" + getString(R.string.install_help3_txt));
        // The tip string is parsed as HTML so its markup is rendered, and the trailing break adds
        // a line after it.
        helpText3.setText(Html.fromHtml(getString(R.string.install_ip_tips_txt) + "<br />"));
        helpText3.setOnClickListener(this::openIpInput);

        helpText4.setText(R.string.install_notFindDevice_help6_txt);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_HELP_NOT_FIND_PRINTER");
    }

    /**
     * Starts InputIPActivity on top of this screen without finishing it, so back returns here.
     */
    private void openIpInput(View view) {
        startActivity(new Intent(this, InputIPActivity.class));
    }
}
