/*
 * Second setup step, where step 2 makes the base load the second text set and the cartridge video
 * URL. Next logs the tap and opens the third step, leaving this one on the back stack. Page start
 * and end are reported on resume and pause.
 */
package com.gallanor.awc.activity.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe2Activity extends OobeBaseActivity {

    @Override
    public void setStep() {
        step = 2;
    }

    @Override
    public void nextStep(View view) {
        MobclickAgentUtils.logTapEvent(this, "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_TWO");
        startActivity(new Intent(Oobe2Activity.this, Oobe3Activity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgentUtils.endPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgentUtils.startPage("GINGER_PAGE_EVENT_CONFIG_OOBE_INSTALL_TWO");
    }
}
