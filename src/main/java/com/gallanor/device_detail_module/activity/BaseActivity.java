/*
 * Empty subclass of CommonActivity that this module's activities extend.
 */
package com.gallanor.device_detail_module.activity;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
