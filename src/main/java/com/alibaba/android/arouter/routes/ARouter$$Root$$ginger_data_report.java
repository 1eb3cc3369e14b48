package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the ginger_report route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$ginger_data_report implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ginger_report", ARouter$$Group$$ginger_report.class);
  }
}
