/*
 * Second page of the install walkthrough: it sets step 2 so the base screen loads the step-two
 * texts and video, tracks page time between resume and pause, and starts the third page when next
 * is tapped.
 */
package com.gallanor.hcd.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.hcd.HcdDataCollect;

public class Oobe2Activity extends OobeBaseActivity {

    @Override
    public void onPause() {
        super.onPause();
        HcdDataCollect.recordEndEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO");
    }

    @Override
    public void onResume() {
        super.onResume();
        HcdDataCollect.recordStartEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO");
    }

    @Override
    public void setStep() {
        this.step = 2;
    }

    @Override
    public void nextStep(View view) {
        HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_INSTALL_NEXT_TWO");
        startActivity(new Intent(this, Oobe3Activity.class));
    }
}
