/*
 * Last setup step, where step 3 makes the base load the third text set and the paper video URL.
 * Next logs the tap and leaves the step sequence for the device reset screen while keeping this
 * screen on the back stack. Page start and end are reported on resume and pause under one key.
 */
package com.gallanor.awc.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.awc.activity.DeviceResetActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe3Activity extends OobeBaseActivity {

    @Override
    public void setStep() {
        step = 3;
    }

    @Override
    public void nextStep(View view) {
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_THREE");
        startActivity(new Intent(Oobe3Activity.this, DeviceResetActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
    }
}
