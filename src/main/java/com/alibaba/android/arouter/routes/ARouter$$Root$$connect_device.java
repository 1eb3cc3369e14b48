/*
 * Root index: the group name keys the route-group class whose routes ARouter loads the first time
 * that group is navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$connect_device implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("connect_device",ARouter$$Group$$connect_device.class);
  }
}
