package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.functioncore.service.FunctionCoreServiceImpl;

import java.util.Map;

/**
 * The key ends in "GallanorFunctionCoreService", but the registered class is
 * FunctionCoreServiceImpl. It also sits in a different group from "/Function/FunctionActivity".
 */
public class ARouter$$Group$$gallanor_function_core implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gallanor_function_core/GallanorFunctionCoreService", RouteMeta.build(RouteType.PROVIDER, FunctionCoreServiceImpl.class, "/gallanor_function_core/hanntofunctioncoreservice", "gallanor_function_core", null, -1, Integer.MIN_VALUE));
  }
}
