/*
 * Registers the scan_printer service under one path, so ARouter can hand out
 * ScanPrinterServiceImpl when that path is navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.scan_printer.common.ScanPrinterServiceImpl;

import java.util.Map;

/**
 * The printer scan module's group: its service.
 */
public class ARouter$$Group$$scan_printer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same class is indexed by interface name in ARouter$$Providers$$scan_printer, whose path
    // points back to this entry.
    atlas.put("/scan_printer/ScanPrinterService", RouteMeta.build(RouteType.PROVIDER, ScanPrinterServiceImpl.class, "/scan_printer/scanprinterservice", "scan_printer", null, -1, Integer.MIN_VALUE));
  }
}
