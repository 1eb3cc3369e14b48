/*
 * Registers one provider route, keying the interface's full class name to a RouteMeta with the
 * implementation, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.print_queue.PrintQueueServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$print_queue implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A wrong key string does not fail at build time; a lookup by the interface type would just
    // find no entry.
    providers.put("com.gallanor.common_config.service.component.PrintQueueService", RouteMeta.build(RouteType.PROVIDER, PrintQueueServiceImpl.class, "/print_queue/PrintQueueService", "print_queue", null, -1, -2147483648));
  }
}
