/*
 * Adds a single ARouter provider entry, so a service interface keyed by its fully qualified name
 * resolves to the implementation class given below.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.gdr.GingerReportServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$ginger_data_report implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group is not this class's name suffix; it matches the first segment of the path.
    providers.put("com.gallanor.common_config.service.xiaomi.IGingerReportService", RouteMeta.build(RouteType.PROVIDER, GingerReportServiceImpl.class, "/ginger_report/GingerReportService", "ginger_report", null, -1, -2147483648));
  }
}
