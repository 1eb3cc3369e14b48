/*
 * Base activity for the device-share screens: it holds the intent extra keys they pass to each
 * other and stores itself as a Context before the parent's onCreate runs.
 */
package com.gallanor.deviceshare;

import android.content.Context;
import android.os.Bundle;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
    public static final String KEY_DEVICE = "intent_key_device";
    public static final String KEY_USER_INFO = "user_info_entity";
    protected Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }
}
