/*
 * Shows a full-screen popup asking the user to turn on location while it is off, and after the
 * user cancels it, keeps it hidden for fifteen days. A single shared instance holds the activity
 * most recently passed to getInstance, and showGpsGuide checks three conditions in order before
 * inflating the popup: location off, quiet period over, and the activity's window attached. The
 * cancel button stores the current time in shared preferences to start the quiet period, while the
 * confirm button opens the system location settings and stores nothing.
 */
package com.gallanor.ginger.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallanor.common_config.constants.ConstantCommon;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.ginger.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pl.droidsonroids.gif.GifImageView;

public class GpsUtil {
    public static final int REQUEST_CODE = 102;
    private Activity activity;
    private static GpsUtil instance;
    private PopupWindow popupWindow;
    private SharedPreferencesHelper preferences;

    private GpsUtil(Activity activity) {
        this.activity = activity;
        preferences = new SharedPreferencesHelper("share_preferences_file");
    }

    /**
     * Every call swaps in the given activity, so the location checks and the popup use the
     * caller's latest activity; the preferences helper is created only once, with the first
     * instance.
     */
    public static GpsUtil getInstance(Activity activity) {
        if (instance == null) {
            synchronized (GpsUtil.class) {
                if (instance == null) instance = new GpsUtil(activity);
            }
        }
        instance.activity = activity;
        return instance;
    }

    private boolean isActivityAttached() {
        // A null window token means the decor view is not attached to a window, and showing a
        // PopupWindow then fails, so this blocks calls made before the activity is on screen or
        // after it closes.
        return this.activity != null && this.activity.getWindow().getDecorView().getWindowToken() != null;
    }

    private boolean shouldShowGpsGuide() {
        // The stored value is turned into a long through its string form; a missing key defaults
        // to 0, which puts the last cancel far in the past, so the guide is allowed on first use.
        long lastCheckTime = Long.valueOf(preferences.get(ConstantCommon.SHARE_PREFERENCES_KEY_CHECK_OPEN_GPS, 0L).toString());
        // 1296000000 ms is 15 × 24 × 3600 × 1000; the guide returns only once strictly more than
        // that has passed since the last cancel.
        if ((System.currentTimeMillis() - lastCheckTime) > 1296000000L) { // 15 days
            return true;
        }
        return false;
    }

    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        // From API 28 the single system location switch is checked; earlier releases count
        // location as on if either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isGpsAvailable() {
        // Delegates to isGpsEnabled; showGpsGuide goes through this method.
        return isGpsEnabled();
    }

    /**
     * 引导用户开启GPS
     */
    public void showGpsGuide() {
        // 打开 && 不再提醒则不显示
        if (isGpsAvailable() || !shouldShowGpsGuide() || !isActivityAttached()) {
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.layout_open_gps, null, false);
        // The popup fills the whole window and covers the activity until one of its two buttons
        // dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GifImageView gps_guide_imageview = view.findViewById(R.id.gps_guide_imageview);
        gps_guide_imageview.setImageResource(R.drawable.gps_guide);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Record when the prompt is no open and no longer prompted
                preferences.put(ConstantCommon.SHARE_PREFERENCES_KEY_CHECK_OPEN_GPS,System.currentTimeMillis());
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView gotoOpenGPS = view.findViewById(R.id.confirm);
        gotoOpenGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen reports back to the activity with request code 1009; no time
                // is stored here, so if location is still off the guide can show again on the next
                // call.
                activity.startActivityForResult(intent, 1009); //此为设置完成后返回到获取界面
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Anchored at the bottom of the decor view with no offset; the attachment check above must
        // pass before this call.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
