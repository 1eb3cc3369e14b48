/*
 * Last page of the install walkthrough: with step 3 the base screen shows the step-three texts and
 * video, resume and pause bracket page analytics, and next records a tap and leaves the
 * walkthrough for DeviceResetActivity.
 */
package com.gallanor.hcd.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.hcd.HcdDataCollect;
import com.gallanor.hcd.activity.DeviceResetActivity;

public class Oobe3Activity extends OobeBaseActivity{

    @Override
    public void onPause() {
        super.onPause();
        HcdDataCollect.recordEndEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
    }

    @Override
    public void onResume() {
        super.onResume();
        HcdDataCollect.recordStartEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_THREE");
    }

    @Override
    public void setStep() {
        this.step = 3;
    }

    @Override
    public void nextStep(View view) {
        HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_INSTALL_NEXT_THREE");
        startActivity(new Intent(this, DeviceResetActivity.class));
    }
}
