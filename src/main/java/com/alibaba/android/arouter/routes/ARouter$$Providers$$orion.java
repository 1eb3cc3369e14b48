/*
 * One provider entry: the interface name keys a RouteMeta whose destination is the implementation
 * class, under group and path segment "orion".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.orion.OrionImpl;

import java.util.Map;

public class ARouter$$Providers$$orion implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // RouteType.PROVIDER marks the entry as a service to instantiate rather than a page to start.
    providers.put("com.gallanor.common_config.service.component.OrionService", RouteMeta.build(RouteType.PROVIDER, OrionImpl.class, "/orion/OrionService", "orion", null, -1, -2147483648));
  }
}
