/*
 * Shows a static help page for device discovery. onCreate inflates its layout and sets up the
 * title bar, whose back arrow is routed through onClick to onBackPressed. createIntent builds a
 * plain launch Intent that carries no extras.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.connectdevice.BaseActivity;
import com.gallanor.connectdevice.R;

public class DiscoverDeviceHelpActivity extends BaseActivity implements View.OnClickListener {

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title_bar);
        setImmersionBar(titleBar);
        TextView view = findViewById(R.id.title_bar_title);
        // Uses the same title string as the device list screen.
        view.setText(com.gallanor.connectdevice.R.string.add_device_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gallanor.connectdevice.R.layout.activity_discover_device_help);
        initTitleBar();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, DiscoverDeviceHelpActivity.class);
    }
}
