/*
 * Base activity for this module; it adds nothing beyond CommonActivity.
 */
package com.gallanor.awc;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
