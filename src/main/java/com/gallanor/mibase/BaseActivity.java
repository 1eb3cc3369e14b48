/*
 * An empty subclass of CommonActivity that adds no fields or methods of its own.
 */
package com.gallanor.mibase;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

}
