/*
 * Builds three CircleDialog prompts that send the user to turn on Bluetooth, location or Wi-Fi.
 * Each positive button starts a system screen through startActivityForResult on the given
 * activity, so the result comes back to that activity's onActivityResult under the request code
 * used here. The negative buttons have no listener attached.
 */
package com.gallanor.common_config.permission;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.R;

public class SystemSetDialog {
    /**
     * Starting ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT on Android 12 and later; callers can
     * obtain it first through EasyPermissionUtil.requestBluetoothPermission_scan_connect.
     */
    @SuppressLint("MissingPermission")
    public static void bluetoothDialog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.turn_on_bluetooth_subtitle))
                .setText(activity.getString(R.string.turn_on_bluetooth_txt))
                .setNegative(activity.getString(R.string.button_cancel), null)
                .setPositive(activity.getString(R.string.button_turn_on2), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is reported before the system prompt to enable Bluetooth is
                        // launched.
                        PermissionReporter.reportPermission(activity, BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        Intent   enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Request code 1003 marks the Bluetooth prompt; the location and Wi-Fi
                        // screens use 1001 and 1002.
                        activity.startActivityForResult(enableBtIntent,1003);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    public static void locationDialog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.turn_on_location_subtitle))
                .setText(activity.getString(R.string.turn_on_location_txt))
                .setNegative(activity.getString(R.string.xh_app_dialog_button_later), null)
                .setPositive(activity.getString(R.string.btn_system_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system screen for location sources under request code 1001.
                        Intent enableBtIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(enableBtIntent,1001);
                    }
                })
                .show();
    }

    public static void WLANDialog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.turn_on_wlan_subtitle))
                .setText(activity.getString(R.string.turn_on_wlan_txt))
                .setNegative(activity.getString(R.string.xh_app_dialog_button_later), null)
                .setPositive(activity.getString(R.string.btn_system_setting), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system Wi-Fi settings under request code 1002.
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 1002);
                    }
                })
                .show();
    }
}
