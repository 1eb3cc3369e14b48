/*
 * Empty activity base for this module, adding nothing to CommonActivity.
 */
package com.gallanor.photo_edit;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
}
