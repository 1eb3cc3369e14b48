package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the scan_printer route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$scan_printer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("scan_printer", ARouter$$Group$$scan_printer.class);
  }
}
