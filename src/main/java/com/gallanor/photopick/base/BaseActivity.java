/*
 * Activity base type extending CommonActivity and holding one shared string key.
 */
package com.gallanor.photopick.base;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

    public static final String PICK_PHOTO_PARAMS_KEY = "intent_key_pick_photo_params";

}
