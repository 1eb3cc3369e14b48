package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of module mibase, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$mibase implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mibase", ARouter$$Group$$mibase.class);
  }
}
