/*
 * A static help screen that shows the activity_wifi_not_found_help layout under a fixed title,
 * with the title bar's return button as its only control.
 */
package com.gallanor.connectdevice.xiaomi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.connectdevice.BaseActivity;
import com.gallanor.connectdevice.R;

public class WifiNotFoundHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The intent carries no extras, because the screen needs no input.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, WifiNotFoundHelpActivity.class);
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.wifi_not_found_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_not_found_help);
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        // Only the return button is registered with this listener, so no other id arrives here.
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        }
    }
}
