/*
 * Empty subclass of CommonActivity that this module's activities extend.
 */
package com.gallanor.hcd;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

}
