/*
 * Empty activity base for this module that inherits everything from CommonActivity.
 */
package com.gallanor.debug.activity;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

}
