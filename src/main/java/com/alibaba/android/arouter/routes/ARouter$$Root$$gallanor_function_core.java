package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the route groups of module gallanor_function_core, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$gallanor_function_core implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Function", ARouter$$Group$$Function.class);
    routes.put("gallanor_function_core", ARouter$$Group$$gallanor_function_core.class);
  }
}
