/*
 * Registers three provider routes at once. Each is keyed by a distinct interface name and points
 * at its own implementation class, while all three share one group and path prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.mi.print.init.MiHomeServiceImpl;
import com.mi.print.init.PrinterStatusServiceImpl;
import com.mi.print.init.ProcessRestoreServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$miprint implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.gallanor.common_config.service.xiaomi.MiHomeService", RouteMeta.build(RouteType.PROVIDER, MiHomeServiceImpl.class, "/mi_home/MiHomeService", "mi_home", null, -1, -2147483648));
    // This key and the next come from a different interface package than the first key, yet all
    // three entries point into the same group.
    providers.put("com.gallanor.common_config.service.component.PrinterStatusService", RouteMeta.build(RouteType.PROVIDER, PrinterStatusServiceImpl.class, "/mi_home/PrinterStatusService", "mi_home", null, -1, -2147483648));
    providers.put("com.gallanor.common_config.service.component.ProcessRestoreService", RouteMeta.build(RouteType.PROVIDER, ProcessRestoreServiceImpl.class, "/mi_home/ProcessRestoreService", "mi_home", null, -1, -2147483648));
  }
}
