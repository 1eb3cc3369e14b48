/*
 * Subclass of CommonActivity that adds no fields or methods, so it behaves exactly like its
 * superclass.
 */
package com.gallanor.print_error;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

}
