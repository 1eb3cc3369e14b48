/*
 * Shows whether camera, bluetooth, location, storage and microphone access is granted, and sends
 * the user to the system app-details page to change it. onResume calls initData every time the
 * screen comes to the foreground, so changes made in system settings appear after the user
 * returns. Each refresh method marks a row selected and shows the disallow text when its
 * permission is missing, or unselected with the allow text when it is granted. The bluetooth row
 * is shown as allowed without any check. Every row click opens the same settings page.
 */
package com.gallanor.usercenter.activity.legal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallanor.foundation.listener.DelayedClickListener;
import com.gallanor.usercenter.BaseActivity;
import com.gallanor.usercenter.R;

public class PrivacyPermissionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row pairs a layout with a state label. The refresh methods always give both the same
     * selected flag.
     */
    private LinearLayout cameraLayout;
    private TextView cameraState;
    private LinearLayout bluetoothLayout;
    private TextView bluetoothState;
    private LinearLayout locationLayout;
    private TextView locationState;
    private LinearLayout storageLayout;
    private TextView storageState;
    private LinearLayout micLayout;
    private TextView micState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_privacy_permission);

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setImmersionBar(findViewById(R.id.title_bar));
        TextView title = findViewById(R.id.title_bar_title);
        title.setText(R.string.permission_management_title);
        DelayedClickListener delayedClickListener = new DelayedClickListener(this);
        findViewById(R.id.title_bar_return).setOnClickListener(delayedClickListener);
    }

    private void initView() {
        cameraLayout = findViewById(R.id.ll_camera);
        cameraState = findViewById(R.id.tv_camera_state);
        bluetoothLayout = findViewById(R.id.ll_bluetooth);
        bluetoothState = findViewById(R.id.tv_bluetooth_state);
        locationLayout = findViewById(R.id.ll_location);
        locationState = findViewById(R.id.tv_location_state);
        storageLayout = findViewById(R.id.ll_sdcard);
        storageState = findViewById(R.id.tv_sdcard_state);
        micLayout = findViewById(R.id.ll_mic);
        micState = findViewById(R.id.tv_mic_state);

        cameraLayout.setOnClickListener(new DelayedClickListener(this));
        bluetoothLayout.setOnClickListener(new DelayedClickListener(this));
        locationLayout.setOnClickListener(new DelayedClickListener(this));
        storageLayout.setOnClickListener(new DelayedClickListener(this));
        micLayout.setOnClickListener(new DelayedClickListener(this));
    }

    /**
     * Refreshing here rather than in onCreate picks up changes made in the system settings page,
     * because returning from it resumes this activity. onCreate has already run by this point, so
     * the views exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        refreshCameraState();
        refreshBluetoothState();
        refreshLocationState();
        refreshStorageState();
        refreshMicState();
    }

    private void refreshCameraState() {
        int permissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
        // Selected means denied. A granted permission clears the flag and shows the allow text.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            cameraLayout.setSelected(false);
            cameraState.setSelected(false);
            cameraState.setText(R.string.privacy_permission_state_allow);
        } else {
            cameraLayout.setSelected(true);
            cameraState.setSelected(true);
            cameraState.setText(R.string.privacy_permission_state_disallow);
        }
    }

    private void refreshBluetoothState() {
        // No permission is queried here; the row is always shown as allowed.
        bluetoothLayout.setSelected(false);
        bluetoothState.setSelected(false);
        bluetoothState.setText(R.string.privacy_permission_state_allow);
    }

    private void refreshLocationState() {
        // Only fine location is checked, so a user who granted only coarse location sees this row
        // as denied.
        int permissionCheck = checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            locationLayout.setSelected(false);
            locationState.setSelected(false);
            locationState.setText(R.string.privacy_permission_state_allow);
        } else {
            locationLayout.setSelected(true);
            locationState.setSelected(true);
            locationState.setText(R.string.privacy_permission_state_disallow);
        }
    }

    private void refreshStorageState() {
        int permission = checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permission2 = checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Read and write must both be granted. For example, read granted and write denied gives
        // the disallow state.
        if (permission == PackageManager.PERMISSION_GRANTED &&
                permission2 == PackageManager.PERMISSION_GRANTED) {
            storageLayout.setSelected(false);
            storageState.setSelected(false);
            storageState.setText(R.string.privacy_permission_state_allow);
        } else {
            storageLayout.setSelected(true);
            storageState.setSelected(true);
            storageState.setText(R.string.privacy_permission_state_disallow);
        }
    }

    private void refreshMicState() {
        int permissionCheck = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            micLayout.setSelected(false);
            micState.setSelected(false);
            micState.setText(R.string.privacy_permission_state_allow);
        } else {
            micLayout.setSelected(true);
            micState.setSelected(true);
            micState.setText(R.string.privacy_permission_state_disallow);
        }
    }

    private void openAppSettings() {
        // The package URI built from getPackageName points the settings screen at this app's own
        // details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Any exception from startActivity, such as no activity handling the intent, is printed,
        // and the tap then has no other effect.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_return) {
            onBackPressed();
        } else if (id == R.id.ll_camera) {
            openAppSettings();
        } else if (id == R.id.ll_bluetooth) {
            openAppSettings();
        } else if (id == R.id.ll_location) {
            openAppSettings();
        } else if (id == R.id.ll_sdcard) {
            openAppSettings();
        } else if (id == R.id.ll_mic) {
            openAppSettings();
        }
    }

    /**
     * Builds the explicit intent that LegalActivity uses to open this page.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PrivacyPermissionActivity.class);
    }
}
