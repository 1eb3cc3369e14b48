package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the React Native module's route group, in the form ARouter's compiler gives each module.
 */
public class ARouter$$Root$$rn implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mi_rn", ARouter$$Group$$mi_rn.class);
  }
}
