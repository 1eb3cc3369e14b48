/*
 * Last setup step. It sets step 3 so the base class picks the paper video and the step-three
 * texts, and its button logs a tap and leaves the flow for DeviceResetActivity.
 */
package com.gallanor.ginger.activity.net.oobe;

import android.content.Intent;
import android.view.View;

import com.gallanor.ginger.activity.net.DeviceResetActivity;
import com.gallanor.collect.utils.MobclickAgentUtils;

public class Oobe3Activity extends OobeBaseActivity {

	@Override
	public void setStep() {
		// Read by the base setupStepContent, which maps 3 to the paper video.
		this.step = 3;
	}

	@Override
	public void nextStep(View v) {
		// next
		MobclickAgentUtils.logTapEvent(activity(), "GINGER_TAP_EVENT_OOBE_INSTALL_NEXT_THREE");
		// Uses a plain explicit Intent here, not the by-name helper used by steps 1 and 2.
		Intent intent = new Intent(Oobe3Activity.this, DeviceResetActivity.class);
		startActivity(intent);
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
