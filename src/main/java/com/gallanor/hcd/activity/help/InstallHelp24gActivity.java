/*
 * Help page showing the 2.4G network guidance layout. It adds an underlined link that opens
 * InstallHelpMiRouterActivity, and the title bar's return button goes back.
 */
package com.gallanor.hcd.activity.help;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.hcd.BaseActivity;
import com.gallanor.hcd.R;

public class InstallHelp24gActivity extends BaseActivity implements View.OnClickListener {
    private TextView routerHelpView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcd_activity_install_help_2_4g);

        initTitleBar();
        initView();

    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));

        findViewById(R.id.title_bar_return).setOnClickListener(this);
        TextView titleView = findViewById(R.id.title_bar_title);
        titleView.setText(R.string.hcd_2_4_net);
    }

    private void initView() {
        routerHelpView = findViewById(R.id.tv_help_mi_router);
        // Underline and anti-aliasing make the text look like a link.
        routerHelpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        routerHelpView.getPaint().setAntiAlias(true);
        // The listener wraps this activity, so taps on the link arrive in onClick below.
        routerHelpView.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id between the back button and the router help link.
        if (v.getId() == R.id.title_bar_return) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_help_mi_router) {
            Intent intent = new Intent(InstallHelp24gActivity.this, InstallHelpMiRouterActivity.class);
            startActivity(intent);
        }
    }
}
