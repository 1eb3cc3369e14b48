/*
 * Base activity that sets context to itself before super.onCreate, so code run from the parent's
 * onCreate already sees it.
 */
package com.gallanor.connectdevice;

import android.content.Context;
import android.os.Bundle;

import com.gallanor.common.CommonActivity;

public class BaseActivity extends CommonActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }
}
