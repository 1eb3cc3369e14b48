/*
 * Activity whose protected methods run runtime permission and Bluetooth enabling requests behind a
 * confirmation dialog and report the outcome to an OnPermissionListener. checkAndRequestPermission
 * and checkAndRequestBtEnable call the listener at once when access is already there. Otherwise
 * the dialog's allow button starts the system request, and the answer comes back through
 * onRequestPermissionsResult or onActivityResult. Both flows share one stored listener, so a later
 * request replaces the listener of one still pending. Grants are also passed to
 * PermissionReporter.
 */
package com.gallanor.common.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.R;
import com.gallanor.common_config.permission.PermissionExtKt;
import com.gallanor.common_config.permission.PermissionReporter;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PermissionActivity extends AppCompatActivity {
    //开启蓝牙权限开启请求码
    protected int mRequestCodeBtEnable = 10009;

    /**
     * Set by requestPermission and checkAndRequestBtEnable and read by both result callbacks. It
     * is null until one of them runs, which onRequestPermissionsResult checks for.
     */
    private OnPermissionListener mPermissionListener;

    private boolean checkPermission(String permission) {
        // Any state other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    private void requestBtEnable(int requestCode){
        // Opens the system prompt for turning Bluetooth on. The user's choice returns to
        // onActivityResult under this request code.
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(mIntent, requestCode);

    }

    private void requestPermission(final String[] permission, String message, final int requestCode, OnPermissionListener permissionListener) {
        // Stored because the system answer arrives later in onRequestPermissionsResult, which has
        // no other way to reach the caller's listener.
        mPermissionListener = permissionListener;
        // The dialog cannot be closed by back or by an outside touch, so the user must pick a
        // button. The refuse button has no click listener, so refusing calls neither listener
        // method.
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.permission_title))
                .setText(message)
                .setPositive(getString(R.string.button_allow), new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Shows the system prompt for every name in the array under one request
                        // code.
                        requestPermissions(permission, requestCode);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegative(getString(R.string.button_refuse), null)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * 需要蓝牙开启权限时使用
     */
    @SuppressLint("MissingPermission")
    protected void checkAndRequestBtEnable(int requestCode, String message, OnPermissionListener permissionListener){
        // Both fields are written before branching so that onActivityResult can match the code and
        // reach the listener later.
        mRequestCodeBtEnable = requestCode;
        mPermissionListener = permissionListener;
        // If Bluetooth is already on, success is reported at once and no dialog appears.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mPermissionListener.onPermissionGranted(mRequestCodeBtEnable);
            PermissionReporter.reportPermission(this, BluetoothAdapter.ACTION_REQUEST_ENABLE);
        } else {
            new CircleDialog.Builder(this)
                    .setTitle(getString(R.string.default_alert_title))
                    .setText(message)
                    .setPositive(getString(R.string.button_allow), new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            requestBtEnable(mRequestCodeBtEnable);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .setNegative(getString(R.string.button_refuse), null)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .show();
        }
    }

    protected void checkAndRequestPermission(final String permission, String message, final int requestCode, OnPermissionListener permissionListener) {
        // When the permission is already granted, the listener is called directly and not stored,
        // so mPermissionListener keeps whatever an earlier request left there.
        if (checkPermission(permission)) {
            permissionListener.onPermissionGranted(requestCode);
            //上报权限
            PermissionReporter.reportPermission(this, permission);
        } else {
            final String[] p;
            // Reading external storage is asked for together with writing it, in one system
            // prompt. The result callback still judges the request by its first entry only.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                p = new String[]{
                        permission,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
            } else {
                p = new String[]{permission};
            }
            requestPermission(p, message, requestCode, permissionListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the latest Bluetooth request code is matched; any other activity result goes to
        // super alone.
        if(requestCode == mRequestCodeBtEnable){
            // RESULT_OK means Bluetooth was turned on. Any other code, including a cancel, is
            // passed on as a denial.
            if (resultCode == RESULT_OK){
                mPermissionListener.onPermissionGranted(mRequestCodeBtEnable);
                PermissionReporter.reportPermission(this, BluetoothAdapter.ACTION_REQUEST_ENABLE);
            }else {
                mPermissionListener.onPermissionDenied(mRequestCodeBtEnable);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system returns empty arrays when a request is interrupted, and then no listener
        // method is called.
        if (grantResults.length == 0) {
            return;
        }
        if (mPermissionListener != null) {
            // Only the first result decides. With grantResults [GRANTED, DENIED] for read and
            // write storage, the listener is told granted and only permissions[0] is reported.
            boolean succ = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (succ) {
                mPermissionListener.onPermissionGranted(requestCode);
                if (permissions.length > 0) {
                    PermissionReporter.reportPermission(this, permissions[0]);
                }
            } else {
                mPermissionListener.onPermissionDenied(requestCode);
            }
        }
    }

    /**
     * Sends the user to the app's system settings page so that a permission refused earlier can be
     * switched on there. Nothing comes back to this class afterward.
     */
    protected void showLackPermissionDialog(String message) {
        new CircleDialog.Builder(this)
                .setTitle(getString(R.string.no_permission_title))
                .setText(message)
                .setNegative(getString(R.string.button_no_processing), null)
                .setPositive(getString(R.string.btn_system_setting), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        PermissionExtKt.launchAppDetailsSettings();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }
}
