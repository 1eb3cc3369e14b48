/*
 * Shows a fixed help page for direct-connection passwords, opened through the router path in its
 * Route annotation. onCreate sets the layout before initTitleBar, because initTitleBar finds the
 * title bar views with findViewById, and those views exist only after setContentView.
 */
package com.gallanor.hpbase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.hpbase.R;
import com.gallanor.hpbase.base.BaseActivity;

@Route(path = "/hpbase/activity/HpDirectPasswordHelpActivity")
public class HpDirectPasswordHelpActivity extends BaseActivity implements View.OnClickListener {

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarTitle.setText(R.string.direct_help_title);
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hp_activity_direct_password_help);
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        // The return button is the only view given this listener, so other ids are ignored.
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        }
    }
}
