/*
 * Registered under a router path, this service returns to FunctionActivity by unwinding the
 * activity stack; init does nothing.
 */
package com.gallanor.functioncore.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallanor.common_config.service.component.FunctionCoreService;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.functioncore.activity.FunctionActivity;

@Route(path = "/gallanor_function_core/GallanorFunctionCoreService")
public class FunctionCoreServiceImpl implements FunctionCoreService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void back2FunctionCore() {
        ActivityStack.backToActivity(FunctionActivity.class);
    }
}
