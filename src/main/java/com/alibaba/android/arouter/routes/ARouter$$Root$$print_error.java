package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the print_error route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$print_error implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("print_error", ARouter$$Group$$print_error.class);
  }
}
