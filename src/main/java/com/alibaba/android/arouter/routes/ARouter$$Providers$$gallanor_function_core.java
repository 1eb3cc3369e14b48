/*
 * Registers one provider route with ARouter. The key is the service interface's fully qualified
 * name, and the value records the implementation class, route path and group used to resolve that
 * interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.functioncore.service.FunctionCoreServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$gallanor_function_core implements IProviderGroup {
  /**
   * Receives the provider index map from its caller. Map.put replaces any earlier entry stored
   * under the same interface name.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "gallanor_function_core" matches the path's first segment. Extras is -2147483648,
    // which is Integer.MIN_VALUE, and priority is -1.
    providers.put("com.gallanor.common_config.service.component.FunctionCoreService", RouteMeta.build(RouteType.PROVIDER, FunctionCoreServiceImpl.class, "/gallanor_function_core/GallanorFunctionCoreService", "gallanor_function_core", null, -1, -2147483648));
  }
}
