package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the mi_home route group, in the form ARouter's compiler gives each module. The
 * providers of ARouter$$Providers$$miprint resolve through this group.
 */
public class ARouter$$Root$$miprint implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mi_home", ARouter$$Group$$mi_home.class);
  }
}
