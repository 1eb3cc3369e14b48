/*
 * Module base activity; it adds nothing to CommonActivity and only inherits its behavior.
 */
package com.gallanor.component.print_preview;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {


}
