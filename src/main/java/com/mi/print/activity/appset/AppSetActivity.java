/*
 * Builds the app settings screen: onCreate sets the layout, then sets up the title bar and back
 * card, then wires the legal-information and permission-management rows. Every tap on these views
 * goes to the single onClick, which either goes back or starts the matching activity.
 */
package com.mi.print.activity.appset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanor.common.android.widget.DebounceClickListener;
import com.mi.print.AppLegalActivity;
import com.mi.print.BaseActivity;
import com.mi.print.R;

/**
 * App设置页面
 *
 */
public class AppSetActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout legalLayout;
    private RelativeLayout permissionLayout;

    /**
     * Must run after setContentView, because findViewById finds nothing before the layout is set;
     * the back card gets this activity as its listener directly.
     */
    private void observeCalibrationEvent() {
        TextView common_title = findViewById(R.id.common_title);
        common_title.setText(R.string.title_common_settings);

        View card_back = findViewById(R.id.card_back);
        card_back.setOnClickListener(this);
        TitleBarHelper.setup(false, this, findViewById(R.id.regist_title));
    }

    private void resetOobeState() {
        legalLayout = findViewById(R.id.app_legal_information);
        permissionLayout = findViewById(R.id.app_permission_management);

        // Both rows pass this activity into DebounceClickListener, so their taps still reach
        // onClick and are told apart by view id.
        legalLayout.setOnClickListener(new DebounceClickListener(this));
        permissionLayout.setOnClickListener(new DebounceClickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; an id not listed falls through and is ignored.
        int i = v.getId();
        if (i == R.id.card_back) {
            onBackPressed();
        } else if (i == R.id.app_legal_information) {
            startActivity(new Intent(this, AppLegalActivity.class));
        } else if (i == R.id.app_permission_management) {
            startActivity(new Intent(this, PermissionManageActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_set);
        // The order matters: both setup methods look up views in the layout set just above.
        observeCalibrationEvent();

        resetOobeState();
    }

}
