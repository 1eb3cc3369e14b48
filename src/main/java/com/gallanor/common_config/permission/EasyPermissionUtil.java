/*
 * Wraps the dialog-based permission requests of ComponentPermissionUtilKt so that callers pass
 * only an EasyPermissionListener, which is told about success alone. Each Fragment overload finds
 * the host activity and hands off to the FragmentActivity overload. Denials, permanent denials and
 * dialog callbacks are ignored, so a caller gets no callback when permission is refused. The
 * location request also checks that location services are on, and the Bluetooth request is skipped
 * entirely below Android 12.
 */
package com.gallanor.common_config.permission;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.permission.itf.EasyPermissionListener;
import com.gallanor.common_config.permission.itf.MultiPermissionListener;
import com.gallanor.common_config.permission.itf.SinglePermissionListener;
import com.gallanor.foundation.app.ApplicationKt;

import java.util.List;

public class EasyPermissionUtil {

    public static void requestCameraPermission(Fragment fragment, EasyPermissionListener listener) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so these
        // overloads must be called only while it is.
        requestCameraPermission(fragment.requireActivity(), listener);
    }

    public static void requestCameraPermission(FragmentActivity activity, EasyPermissionListener listener) {
        ComponentPermissionUtilKt.requestPermissionWithDialog(activity, Manifest.permission.CAMERA, new SinglePermissionListener() {
            @Override
            public void dialogCallback(PermissionDialogType dialogType) {

            }

            @Override
            public void onGranted(@NonNull String permission) {
                // The granted permission's name is dropped, because
                // EasyPermissionListener.onGranted takes no argument.
                listener.onGranted();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }
        });
    }

    public static void requestPermission(Fragment fragment, String permission, EasyPermissionListener listener) {
        requestPermission(fragment.requireActivity(), permission, listener);
    }

    /**
     * The generic single-permission form: permission is any manifest permission string, so passing
     * Manifest.permission.CAMERA matches requestCameraPermission.
     */
    public static void requestPermission(FragmentActivity activity, String permission, EasyPermissionListener listener) {
        ComponentPermissionUtilKt.requestPermissionWithDialog(activity, permission, new SinglePermissionListener() {
            @Override
            public void dialogCallback(PermissionDialogType dialogType) {

            }

            @Override
            public void onGranted(@NonNull String permission) {
                listener.onGranted();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }
        });
    }

    public static void requestWRPermission(Fragment fragment, EasyPermissionListener listener) {
        requestWRPermission(fragment.requireActivity(), listener);
    }

    public static void requestWRPermission(FragmentActivity activity, EasyPermissionListener listener) {
        // Both storage permissions are requested together, and the listener fires only when every
        // one of them is granted; a partial grant produces no callback.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ComponentPermissionUtilKt.requestPermissionsWithDialog(activity, permissions, new MultiPermissionListener() {
            @Override
            public void dialogCallback(PermissionDialogType dialogType) {

            }

            @Override
            public void onPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList, @NonNull List<String> deniedForeverList) {
                if (allGranted) {
                    listener.onGranted();
                }
            }
        });
    }

    public static void requestLocationPermission(Fragment fragment, EasyPermissionListener listener) {
        requestLocationPermission(fragment.requireActivity(), listener);
    }

    public static void requestLocationPermission(FragmentActivity activity, EasyPermissionListener listener) {
        ComponentPermissionUtilKt.requestPermissionWithDialog(activity, Manifest.permission.ACCESS_FINE_LOCATION, new SinglePermissionListener() {
            @Override
            public void dialogCallback(PermissionDialogType dialogType) {

            }

            @Override
            public void onGranted(@NonNull String permission) {
                // Granting the permission is not enough. With location services off, the location
                // settings dialog is shown instead and the listener is not called from here.
                boolean locationEnabled = isLocationEnabled();
                if (locationEnabled) {
                    listener.onGranted();
                } else {
                    SystemSetDialog.locationDialog(activity);
                }
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }
        });
    }

    /**
     * 检测定位是否打开
     */
    public static boolean isLocationEnabled() {
        // The location manager is taken from the application, so this check needs no activity.
        LocationManager locationManager = (LocationManager) ApplicationKt.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // From Android 9 (API 28) the single location switch is read; earlier versions count
        // location as on if either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        } else {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    public static void requestRecordAudioPermission(Fragment fragment, EasyPermissionListener listener) {
        requestRecordAudioPermission(fragment.requireActivity(), listener);
    }

    public static void requestRecordAudioPermission(FragmentActivity activity, EasyPermissionListener listener) {
        ComponentPermissionUtilKt.requestPermissionWithDialog(activity, Manifest.permission.RECORD_AUDIO, new SinglePermissionListener() {
            @Override
            public void dialogCallback(PermissionDialogType dialogType) {

            }

            @Override
            public void onGranted(@NonNull String permission) {
                listener.onGranted();
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }
        });
    }

    public static void requestBluetoothPermission_scan_connect(Fragment fragment, EasyPermissionListener listener) {
        requestBluetoothPermission_scan_connect(fragment.requireActivity(), listener);
    }

    public static void requestBluetoothPermission_scan_connect(FragmentActivity activity, EasyPermissionListener listener) {
        // On Android 12 and later both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
        // permissions, and both must be granted before the listener fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12
            ComponentPermissionUtilKt.requestPermissionsWithDialog(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, new MultiPermissionListener() {
                @Override
                public void dialogCallback(PermissionDialogType dialogType) {

                }

                @Override
                public void onPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList, @NonNull List<String> deniedForeverList) {
                    if (allGranted) {
                        listener.onGranted();
                    }
                }
            });
        } else {
            // Older versions have no runtime scan or connect permissions, so the listener is
            // called at once without any dialog.
            listener.onGranted();
        }
    }

}
