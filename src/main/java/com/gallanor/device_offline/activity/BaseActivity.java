/*
 * Common base for this module's offline screens; adds nothing to CommonActivity.
 */
package com.gallanor.device_offline.activity;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
