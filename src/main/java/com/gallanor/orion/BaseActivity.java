/*
 * Shares CommonActivity behavior across Orion screens and defines one intent-extra key name.
 */
package com.gallanor.orion;

import com.gallanor.common.CommonActivity;

/**
 * 基类
 */

public class BaseActivity extends CommonActivity {
    protected static final String intentKeyType = "intent_key_type";
}
