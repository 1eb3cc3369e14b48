/*
 * Standalone Wi-Fi help screen that does not use the shared help base. It shows its own layout and
 * only sets up the title bar, whose return button goes back. All help content comes from the
 * layout itself.
 */
package com.gallanor.awc.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.awc.BaseActivity;
import com.gallanor.awc.R;

public class InstallHelpWifiActivity extends BaseActivity implements View.OnClickListener {

    private void initTitleBar() {
        View title = findViewById(R.id.title_bar);
        setImmersionBar(title);

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleBar_title = findViewById(R.id.title_bar_title);
        titleBar_title.setText(R.string.homepage_tile);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, because initTitleBar looks up the title bar views in
        // this layout.
        setContentView(R.layout.activity_install_help_wifi);

        initTitleBar();
    }
}
