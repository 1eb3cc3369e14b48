/*
 * Indexes ScanPrinterServiceImpl by its interface's full name, so a lookup by interface type finds
 * it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.scan_printer.common.ScanPrinterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$scan_printer implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path matches the entry in ARouter$$Group$$scan_printer, and -2147483648 is
    // Integer.MIN_VALUE.
    providers.put("com.gallanor.common_config.service.component.ScanPrinterService", RouteMeta.build(RouteType.PROVIDER, ScanPrinterServiceImpl.class, "/scan_printer/ScanPrinterService", "scan_printer", null, -1, -2147483648));
  }
}
