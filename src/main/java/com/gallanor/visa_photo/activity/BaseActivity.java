/*
 * Base for this module's screens that keeps a Context reference to itself.
 */
package com.gallanor.visa_photo.activity;

import android.content.Context;
import android.os.Bundle;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

    protected Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set if the parent's onCreate
        // calls anything that reads it.
        activity = this;
        super.onCreate(savedInstanceState);
    }
}
