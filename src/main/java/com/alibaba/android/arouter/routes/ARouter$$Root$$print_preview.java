package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the route groups of module print_preview, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$print_preview implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("print_preview", ARouter$$Group$$print_preview.class);
  }
}
