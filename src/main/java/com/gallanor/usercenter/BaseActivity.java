/*
 * Empty subclass of CommonActivity that this module's activities extend as their base.
 */
package com.gallanor.usercenter;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
