/*
 * Base activity that stores itself in activityContext before the parent onCreate runs, so the
 * field is already set during creation.
 */
package com.gallanor.functioncore.activity;

import android.content.Context;
import android.os.Bundle;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {
    protected Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        super.onCreate(savedInstanceState);
    }

}
