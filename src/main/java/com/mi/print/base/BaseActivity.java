/*
 * Adds nothing to CommonActivity; gives activities one shared base type.
 */
package com.mi.print.base;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

}
