package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the print_queue route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$print_queue implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("print_queue", ARouter$$Group$$print_queue.class);
  }
}
