/*
 * Base activity that stores itself in the protected context field before calling the parent
 * onCreate, for subclasses to use.
 */
package com.gallanor.devicemanager.activity;

import android.content.Context;
import android.os.Bundle;

import com.gallanor.common.CommonActivity;

/**
 * @ClassName BaseActivity
 * @Description 封装BaseActvity
 */
public class BaseActivity extends CommonActivity {

  protected Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    context = this;
    super.onCreate(savedInstanceState);
  }
}
