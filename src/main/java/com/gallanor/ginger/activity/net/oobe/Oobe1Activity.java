/*
 * First of three setup steps. It sets step 1 so the base class picks the power video and the
 * step-one texts, and its button logs a tap and opens the second step.
 */
package com.gallanor.ginger.activity.net.oobe;

import android.view.View;

import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe1Activity extends OobeBaseActivity {

	@Override
	public void setStep() {
		// Called by the base onCreate before setupStepContent, which switches on this value.
		this.step = 1;
	}

	@Override
	public void nextStep(View v) {
		// next
		MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_ONE");
		// Opens Oobe2Activity through the BaseActivity helper, passing null and the target's class
		// name.
		startActivity(null, Oobe2Activity.class.getName());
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
