package com.gallanor.idcard;

import com.gallanor.common.CommonActivity;

/**
 * Base activity for this module.
 */
public class BaseActivity extends CommonActivity {
}
