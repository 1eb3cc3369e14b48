/*
 * Fragment whose protected methods run runtime permission and Bluetooth enabling requests behind a
 * confirmation dialog and pass the outcome to an OnPermissionListener. Requests are started from
 * the fragment itself, so the system delivers the answers to this fragment's
 * onRequestPermissionsResult and onActivityResult. One stored listener and one Bluetooth request
 * code are shared by all requests, so the most recent call decides who is told. The lifecycle
 * overrides call super and then forward each event to the analytics helper.
 */
package com.gallanor.common.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common.R;
import com.gallanor.common_config.permission.PermissionReporter;
import com.gallanor.foundation.listener.OnPermissionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class PermissionFragment extends Fragment {
    //开启蓝牙权限开启请求码
    protected int mRequestCodeBtEnable = 10009;

    /**
     * Written by requestPermission and checkAndRequestBtEnable and read later by both result
     * callbacks. Only onRequestPermissionsResult checks it for null.
     */
    private OnPermissionListener mPermissionListener;

    private boolean checkPermission(String permission) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this may be called only while the fragment is attached.
        return ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestBtEnable(int requestCode){
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Fragment.startActivityForResult routes the Bluetooth prompt's answer to this fragment's
        // onActivityResult with the same request code.
        startActivityForResult(mIntent, requestCode);

    }

    private void requestPermission(final String[] permission, String message, final int requestCode, OnPermissionListener permissionListener) {
        // Kept so that onRequestPermissionsResult, which runs after the system prompt, can report
        // to the caller.
        mPermissionListener = permissionListener;
        // The dialog cannot be closed by back or by an outside touch. The refuse button has no
        // click listener, so refusing triggers neither listener method.
        new CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.permission_title))
                .setText(message)
                .setPositive(getString(R.string.button_allow), new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Fragment.requestPermissions, so the system delivers the answer to this
                        // fragment's onRequestPermissionsResult.
                        requestPermissions(permission, requestCode);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegative(getString(R.string.button_refuse), null)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    private void startSystemSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The details settings action needs a URI of the form "package:" followed by the host
        // app's package name to open that app's own settings page.
        Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 需要蓝牙开启权限时使用
     */
    @SuppressLint("MissingPermission")
    protected void checkAndRequestBtEnable(int requestCode, String message, OnPermissionListener permissionListener){
        // Stored before branching so that the later onActivityResult can recognise the code and
        // reach the listener.
        mRequestCodeBtEnable = requestCode;
        mPermissionListener = permissionListener;
        // When Bluetooth is already on, the listener is told at once and no dialog is shown.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mPermissionListener.onPermissionGranted(mRequestCodeBtEnable);
            PermissionReporter.reportPermission(requireActivity(), BluetoothAdapter.ACTION_REQUEST_ENABLE);
        } else {
            new CircleDialog.Builder(requireActivity())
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
        // When the permission is already granted, the listener is called directly and not stored
        // in mPermissionListener.
        if (checkPermission(permission)) {
            permissionListener.onPermissionGranted(requestCode);
            PermissionReporter.reportPermission(requireActivity(), permission);
        } else {
            // Only the permission that was passed in is requested; nothing is added to it.
            String[] p = new String[]{permission};
            requestPermission(p, message, requestCode, permissionListener);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only the code from the most recent checkAndRequestBtEnable call. Other results
        // are left to super.
        if(requestCode == mRequestCodeBtEnable){
            // Any result other than RESULT_OK, including a cancelled prompt, is reported as
            // denied.
            if (resultCode == Activity.RESULT_OK){
                mPermissionListener.onPermissionGranted(mRequestCodeBtEnable);
                PermissionReporter.reportPermission(requireActivity(), BluetoothAdapter.ACTION_REQUEST_ENABLE);
            }else {
                mPermissionListener.onPermissionDenied(mRequestCodeBtEnable);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls super first, then records the new hidden state with the analytics helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Records the pause with the analytics helper after the fragment's own pause handling.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request yields empty arrays, and then neither listener method runs.
        if (grantResults.length == 0) return;
        if (mPermissionListener != null) {
            // Only the first entry counts. With grantResults [DENIED, GRANTED] the listener is
            // told denied.
            boolean succ = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (succ) {
                mPermissionListener.onPermissionGranted(requestCode);
                if (permissions.length > 0) {
                    // Only the first permission name is reported, even when several were
                    // requested.
                    PermissionReporter.reportPermission(requireActivity(), permissions[0]);
                }
            } else {
                mPermissionListener.onPermissionDenied(requestCode);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Records the resume with the analytics helper once super has run.
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view and saved state to the analytics helper after the normal view
        // setup.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint to the analytics helper after super stores it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Points the user to this app's system settings page so a refused permission can be switched
     * on there. The outcome does not come back to this fragment.
     */
    protected void showLackPermissionDialog(String message) {
        new CircleDialog.Builder(requireActivity())
                .setTitle(getString(R.string.no_permission_title))
                .setText(message)
                .setNegative(getString(R.string.button_no_processing), null)
                .setPositive(getString(R.string.btn_system_setting), new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the app details page built in startSystemSettings, and then
                        // records the click.
                        startSystemSettings();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }
}
