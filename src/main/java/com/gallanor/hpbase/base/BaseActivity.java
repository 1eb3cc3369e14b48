package com.gallanor.hpbase.base;

import com.gallanor.common.CommonActivity;

/**
 Hp 基础Activity基类
 */
public class BaseActivity extends CommonActivity {
}
