/*
 * Install-help page for when no printer is found. It fills all four help texts and makes the third
 * one a tappable block that opens the manual IP entry screen. Page start and end are reported to
 * the analytics helper on resume and pause.
 */
package com.gallanor.ginger.activity.net.help;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gallanor.ginger.R;
import com.gallanor.ginger.activity.net.InputIPActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InstallHelpPrinterActivity extends InstallHelpBaseActivity {

    @SensorsDataInstrumented
    private void openInputIpActivity(View view) {
        Intent intent = new Intent(InstallHelpPrinterActivity.this, InputIPActivity.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void configureAddPrinterView(TextView addPrinterView) {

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

    @Override
    protected void fillHelpTexts(TextView subTextView, TextView helpText1View, TextView helpText2View, TextView helpText3View, TextView helpText4View) {
        subTextView.setText(R.string.install_add_help1_sub);
        helpText1View.setText(R.string.install_help1_txt);
        // Joins three string resources with a blank line between each, so they read as separate
        // paragraphs in one view.
        helpText2View.setText(getString(R.string.install_help2_txt) + "\n\n" + getString(R.string.install_help2_2_txt) + "\n\n" + getString(R.string.install_help3_txt));
        // The joined text is parsed as HTML, so the <br /> becomes a line break and any markup
        // inside the two resources is rendered.
        helpText3View.setText(Html.fromHtml(getString(R.string.install_ip_tips_txt) + "<br />" + getString(R.string.print_info_txt)));
        // The whole third view is the click target, not only part of its text.
        helpText3View.setOnClickListener(v -> openInputIpActivity(v));
        helpText4View.setText(R.string.install_notFindDevice_help6_txt);
    }
}
