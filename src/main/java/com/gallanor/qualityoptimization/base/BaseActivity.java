/*
 * Shared base for this module's activities, adding nothing to CommonActivity.
 */
package com.gallanor.qualityoptimization.base;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
