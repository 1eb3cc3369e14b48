package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of module ginger, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$ginger implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ginger", ARouter$$Group$$ginger.class);
  }
}
