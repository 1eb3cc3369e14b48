/*
 * Second setup step. It sets step 2 so the base class picks the cartridge video and the step-two
 * texts, and its button logs a tap and opens the third step.
 */
package com.gallanor.ginger.activity.net.oobe;

import android.view.View;

import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe2Activity extends OobeBaseActivity {

	@Override
	public void setStep() {
		// Read by the base setupStepContent right after this call in onCreate.
		this.step = 2;
	}

	@Override
	public void nextStep(View v) {
		// next
		MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_TWO");
		// Goes on to Oobe3Activity by class name, with null as the first argument.
		startActivity(null, Oobe3Activity.class.getName());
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
