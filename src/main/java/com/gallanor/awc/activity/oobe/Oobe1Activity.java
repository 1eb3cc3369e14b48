/*
 * First of three setup steps, which picks step 1 so the base shows that step's text and video. Its
 * next button logs the tap and opens the second step. Page start and end are reported under one
 * key.
 */
package com.gallanor.awc.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe1Activity extends OobeBaseActivity {

    @Override
    public void setStep() {
        // Read by the base's initData right after this call in onCreate.
        step = 1;
    }

    @Override
    public void nextStep(View view) {
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_ONE");
        // This screen is not finished, so going back from step 2 returns here.
        startActivity(new Intent(Oobe1Activity.this, Oobe2Activity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_ONE");
    }
}
