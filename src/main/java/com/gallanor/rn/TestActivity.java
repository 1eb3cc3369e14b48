/*
 * Test launcher for the React Native screen, with two buttons. The first reads the debug flag
 * saved by DebugActivity, defaulting to true. If debug is on, it writes the saved IP plus port
 * 8081 as the packager host into the default preferences and opens RnActivity directly. If debug
 * is off, it runs an RnUpdateHelper check and opens RnActivity from onUpdateFinished. The second
 * button opens CameraScanActivity with the stored storage base path as its sandbox folder.
 */
package com.gallanor.rn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.rn.download.RnUpdateHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/mi_rn/activity/TestActivity")
public class TestActivity extends AppCompatActivity implements RnUpdateHelper.OnRnUpdateListener {

    private Button nativeButton;
    private Button settingsButton;
    private SharedPreferencesHelper prefsHelper;
    private SharedPreferences defaultPrefs;
    /**
     * Holds the IP last read on the debug path. It stays empty until that branch runs.
     */
    String localIp = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsHelper = new SharedPreferencesHelper("share_preferences_file");
        nativeButton = findViewById(R.id.btn_native);
        nativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cast requires the stored value to be a Boolean. The true default sends a
                // fresh install down the debug path.
                boolean isDebug = (boolean) prefsHelper.get("SHARE_PREFERENCES_KEY_DEBUG_OPEN", true);
                if (isDebug) {
                    localIp = (String) prefsHelper.get("nuwa_share_preferences_SAVE_IP", "");
                    Log.e("loacal ip", localIp);
                    defaultPrefs.edit().putString("debug_http_host", localIp + ":8081").apply();
                    Intent intent = new Intent(TestActivity.this, RnActivity.class);
                    startActivity(intent);
                } else {

                    // A new helper is built on each click, with this activity as its listener, so
                    // RnActivity opens only after onUpdateFinished.
                    RnUpdateHelper rnUpdateHelper = new RnUpdateHelper(TestActivity.this);
                    rnUpdateHelper.setOnRnUpdateListener(TestActivity.this);
                    rnUpdateHelper.checkUpdate("85", "wbBundle.zip", "wbversion.txt");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        settingsButton = findViewById(R.id.btn_set);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Empty string when no base path has been stored; it is passed on unchanged as the
                // sandbox folder.
                String filePath = (String) prefsHelper.get("RN_STORAGE_BASEPATH", "");
                Intent CameraIntent = new Intent(TestActivity.this, CameraScanActivity.class);
                CameraIntent.putExtra("isPushAnimated", false);
                CameraIntent.putExtra("isGaveUp", false);
                CameraIntent.putExtra("sandBoxFolder", filePath);
                startActivityForResult(CameraIntent, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onUpdateFinished(int code) {
        Intent intent = new Intent(this, RnActivity.class);
        startActivity(intent);
    }
}
