/*
 * Empty activity base; it adds nothing to CommonActivity.
 */
package com.gallanor.oobe.base;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
