/*
 * First page of the three-step install walkthrough: it fixes the step at 1 so the shared base
 * screen shows the step-one text and video, records page start and end around resume and pause,
 * and opens step two when next is tapped.
 */
package com.gallanor.hcd.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.hcd.HcdDataCollect;

@Route(path = "/hcd/activity/oobe/oobeStart")
public class Oobe1Activity extends OobeBaseActivity {

    @Override
    public void onPause() {
        super.onPause();
        HcdDataCollect.recordEndEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
    }

    @Override
    public void onResume() {
        super.onResume();
        HcdDataCollect.recordStartEvent("PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
    }

    @Override
    public void setStep() {
        this.step = 1;
    }

    @Override
    public void nextStep(View view) {
        HcdDataCollect.recordTapEvent("TAP_EVENT_OOBE_INSTALL_NEXT_ONE");
        startActivity(new Intent(this, Oobe2Activity.class));
    }
}
