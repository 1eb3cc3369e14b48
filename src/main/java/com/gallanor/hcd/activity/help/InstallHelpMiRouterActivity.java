/*
 * Static help page for router settings: it shows a fixed layout and a title, and its only action
 * is the return button.
 */
package com.gallanor.hcd.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.R;

public class InstallHelpMiRouterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_mi_router_help);

        initTitleBar();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(getString(R.string.hcd_mi_router_help));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }
}
