/*
 * Root index for ARouter: maps a group name to the group class that registers that group's routes
 * when they are first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$DeviceManager implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("device_manager",ARouter$$Group$$device_manager.class);
  }
}
