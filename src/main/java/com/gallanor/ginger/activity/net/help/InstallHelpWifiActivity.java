/*
 * Shows a fixed Wi-Fi install-help layout with a title bar whose return button goes back. Unlike
 * the other help pages it does not extend InstallHelpBaseActivity, sets no help text in code and
 * sends no page events.
 */
package com.gallanor.ginger.activity.net.help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.ginger.BaseActivity;
import com.gallanor.ginger.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InstallHelpWifiActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All help content comes from this layout. setupTitleBar must follow so its view lookups
        // find the title bar.
        setContentView(R.layout.activity_install_help_wifi);

        setupTitleBar();
    }

    private void setupTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        activity().findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView tvTitle = activity().findViewById(R.id.title_bar_title);
        tvTitle.setText(R.string.homepage_tile);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the return button is handled, and the analytics click call runs for every click.
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            this.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
