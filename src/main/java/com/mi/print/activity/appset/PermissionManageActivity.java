/*
 * Shows whether location, camera and storage permissions are granted, and lets each row open a
 * dialog that can lead to the app settings. onCreate sets the layout, sets up the title bar and
 * back card, then binds the three rows and their status labels. onResume refreshes the labels each
 * time the screen comes back, so changes made in settings appear on return. A tap on a row never
 * requests the permission itself; it only opens the dialog, with a message built from two string
 * resources.
 */
package com.mi.print.activity.appset;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.android.widget.DebounceClickListener;
import com.mi.print.BaseActivity;
import com.mi.print.R;

/**
 * 权限管理界面
 *
 */
public class PermissionManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout locationLayout;
    private LinearLayout cameraLayout;
    private LinearLayout storageLayout;

    private TextView locationStatusText;
    private TextView cameraStatusText;
    private TextView storageStatusText;

    private void reportPermission(String permission) {
        // The builder gets the cannot-print string, the given message, a cancel label with a null
        // listener, and a go-authorize label whose listener calls openAppSettings.
        new CircleDialog.Builder(this)
                .d(getString(R.string.count_not_print))
                .c(permission)
                .a(getString(R.string.cancel), (View.OnClickListener) null)
                .b(getString(R.string.go_authorize), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSettings();
                    }
                })
                .b();
    }

    private void observeCalibrationEvent() {

        TextView common_title = findViewById(R.id.common_title);
        common_title.setText(R.string.permission_title);

        View card_back = findViewById(R.id.card_back);
        card_back.setOnClickListener(this);
        TitleBarHelper.setup(false, this, findViewById(R.id.regist_title));

    }

    /**
     * These fields must be assigned before refreshPermissionStatus runs, because it sets text on
     * the three status labels; onCreate runs this before the first onResume.
     */
    private void resetOobeState() {
        locationLayout = findViewById(R.id.ll_local);
        cameraLayout = findViewById(R.id.ll_camera);
        storageLayout = findViewById(R.id.ll_storage);

        locationLayout.setOnClickListener(new DebounceClickListener(this));
        cameraLayout.setOnClickListener(new DebounceClickListener(this));
        storageLayout.setOnClickListener(new DebounceClickListener(this));

        locationStatusText = findViewById(R.id.tv_local_status);
        cameraStatusText = findViewById(R.id.tv_camera_status);
        storageStatusText = findViewById(R.id.tv_storage_status);
    }

    /**
     * Each label is set on its own, so one granted permission does not affect the others.
     */
    private void refreshPermissionStatus() {
        if (hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationStatusText.setText(R.string.authorized);
        } else {
            locationStatusText.setText(R.string.un_authorized);
        }

        if (hasPermission(android.Manifest.permission.CAMERA)) {
            cameraStatusText.setText(R.string.authorized);
        } else {
            cameraStatusText.setText(R.string.un_authorized);
        }

        // Storage is judged only by READ_EXTERNAL_STORAGE, and location above only by
        // ACCESS_FINE_LOCATION.
        if (hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storageStatusText.setText(R.string.authorized);
        } else {
            storageStatusText.setText(R.string.un_authorized);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.card_back) {
            onBackPressed();
        } else if (i == R.id.ll_local) {
            // The two strings are joined with no separator, so the message is the permission name
            // followed directly by the recommendation text.
            reportPermission(getString(R.string.location_permission)
                    + getString(R.string.use_print_recommend));
        } else if (i == R.id.ll_camera) {
            reportPermission(getString(R.string.camera_permission)
                    + getString(R.string.use_print_recommend));
        } else if (i == R.id.ll_storage) {
            reportPermission(getString(R.string.storage_permission)
                    + getString(R.string.use_print_recommend));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_manage);
        observeCalibrationEvent();

        resetOobeState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs in onResume rather than onCreate so the labels are read again after the user
        // returns from the settings page.
        refreshPermissionStatus();
    }
}
