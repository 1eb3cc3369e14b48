/*
 * Declares a single provider route for ARouter, tying an interface name to its implementation
 * class under group and path segment "jigsaw".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.jigsaw.JigsawServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$jigsaw implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Priority -1 and extras Integer.MIN_VALUE are the same values the other provider entries use.
    providers.put("com.gallanor.common_config.service.component.JigsawService", RouteMeta.build(RouteType.PROVIDER, JigsawServiceImpl.class, "/jigsaw/JigsawService", "jigsaw", null, -1, -2147483648));
  }
}
