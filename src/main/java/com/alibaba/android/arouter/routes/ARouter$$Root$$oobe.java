package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the oobe module's route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$oobe implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("oobe", ARouter$$Group$$oobe.class);
  }
}
