/*
 * Shared base for this module's screens; it adds nothing to CommonActivity.
 */
package com.gallanor.jigsaw;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
