/*
 * Registers one provider route: the key "/baping/BaPingService" maps to BaPingServiceImpl in group
 * "baping", so a lookup by that path yields the service implementation rather than a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.baping.BaPingServiceImpl;

import java.util.Map;

public class ARouter$$Group$$baping implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/baping/BaPingService", RouteMeta.build(RouteType.PROVIDER, BaPingServiceImpl.class, "/baping/bapingservice", "baping", null, -1, Integer.MIN_VALUE));
  }
}
