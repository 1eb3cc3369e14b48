/*
 * Debug settings screen for the React Native module: it saves the packager machine's IP and a
 * debug on/off flag into the preferences file "share_preferences_file", which TestActivity later
 * reads. onCreate binds the views, forces the switch on, and wires two listeners. Toggling the
 * switch writes the debug flag at once. The save button writes only the trimmed IP, then closes
 * the screen.
 */
package com.gallanor.rn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.log.LogUtils;
import com.gallanor.rn.widget.SwitchView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/mi_rn/activity/RnDebugActivity")
public class DebugActivity extends AppCompatActivity {

    /**
     * Helper over the same preferences file and key names that TestActivity reads, so the values
     * saved here choose its launch path.
     */
    private SharedPreferencesHelper prefsHelper;

    private EditText packageInput;
    private EditText modelInput;
    private EditText ipInput;
    private Button saveButton;
    private SwitchView debugSwitch;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1007 is logged. Every other result is passed to the
        // superclass and otherwise ignored.
        if (requestCode == 1007){
            LogUtils.log("onActivityResult====>" + data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceStarte) {
        super.onCreate(savedInstanceStarte);
        setContentView(R.layout.rn_activity_debug);
        prefsHelper = new SharedPreferencesHelper("share_preferences_file");
        packageInput = findViewById(R.id.edit_package);
        modelInput = findViewById(R.id.edit_model);
        ipInput = findViewById(R.id.edit_ip);
        saveButton = findViewById(R.id.btn_save);
        debugSwitch = findViewById(R.id.sw_text);
        // The switch shows "on" every time the screen opens, whatever value is stored.
        // TestActivity also treats a missing flag as true.
        debugSwitch.setOpened(true);
        debugSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener must set the view state itself. Without this call the switch would
                // not visibly change when tapped.
                view.setOpened(true);
                prefsHelper.put("SHARE_PREFERENCES_KEY_DEBUG_OPEN", true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                prefsHelper.put("SHARE_PREFERENCES_KEY_DEBUG_OPEN", false);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Trimmed because TestActivity appends ":8081" to this value, so stray spaces
                // would corrupt the host string.
                String ip = ipInput.getText().toString().trim();
                Log.e("ip", ip);
                prefsHelper.put("nuwa_share_preferences_SAVE_IP", ip);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
