/*
 * Registers a single provider route, so a lookup by the keyed interface name yields the
 * implementation class, path and group below.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.scanres.ScanResServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$scan_res implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The null parameter-type map and priority -1 follow the same pattern as the other provider
    // entries.
    providers.put("com.gallanor.common_config.service.component.ScanResService", RouteMeta.build(RouteType.PROVIDER, ScanResServiceImpl.class, "/scan_res/ScanResService", "scan_res", null, -1, -2147483648));
  }
}
