package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the jigsaw route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$jigsaw implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("jigsaw", ARouter$$Group$$jigsaw.class);
  }
}
