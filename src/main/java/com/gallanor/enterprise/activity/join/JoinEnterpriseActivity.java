/*
 * Entry screen offering two ways to join a team: scanning a QR code or typing an invite code. The
 * QR option first requests camera permission through EasyPermissionUtil, and ScanQrCodeActivity is
 * started only from its callback. The invite-code option opens InputInviteCodeActivity directly.
 * All clicks, including the title-bar back arrow, reach onClick through DelayedClickListener and
 * are dispatched by view id.
 */
package com.gallanor.enterprise.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.enterprise.BaseActivity;
import com.gallanor.enterprise.R;
import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.mibase.activity.scan_print.ScanQrCodeActivity;

public class JoinEnterpriseActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout qrCodeLayout;
    private LinearLayout inviteCodeLayout;

    private void initTitleBar() {
        View titleBarLayout = findViewById(R.id.title_bar);
        // Sets this screen's title bar to the grey background colour before it is handed to
        // setImmersionBar.
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.common_bg_grey));
        setImmersionBar(titleBarLayout);
        TextView titleTextView = findViewById(R.id.title_bar_title);
        titleTextView.setText(R.string.join_team_title);
        // 返回
        findViewById(R.id.title_bar_return).setOnClickListener(new DelayedClickListener(this));
    }

    private void initView() {
        qrCodeLayout = findViewById(R.id.ll_join_enterprise_qrcode);
        inviteCodeLayout = findViewById(R.id.ll_join_enterprise_invite_code);
        // 监听
        qrCodeLayout.setOnClickListener(new DelayedClickListener(this));
        inviteCodeLayout.setOnClickListener(new DelayedClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_bar_return) {
            // This activity does not override onBackPressed, so the arrow behaves like the system
            // back key.
            onBackPressed();
        } else if (id == R.id.ll_join_enterprise_qrcode) {
            requestCameraPermissionAndScan();

        } else if (id == R.id.ll_join_enterprise_invite_code) {
            // No extras are passed, and the next screen starts with an empty code field.
            Intent intent = new Intent(this, InputInviteCodeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_activity_join_enterprise);
        initTitleBar();
        initView();
    }

    private void requestCameraPermissionAndScan() {
        // launchQrScanner is called only from this callback, so the scanner is never started
        // directly from a tap.
        EasyPermissionUtil.requestCameraPermission(this, () -> {
            launchQrScanner();
        });
    }

    private void launchQrScanner() {
        // The scanner is started without extras, and its result is not handled here.
        Intent intent = new Intent(this, ScanQrCodeActivity.class);
        startActivity(intent);
    }
}
