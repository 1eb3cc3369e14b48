/*
 * Root index entry; the group key "deviceshare" has no underscore, unlike this class's suffix, and
 * maps to the matching route-group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$device_share implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("deviceshare",ARouter$$Group$$deviceshare.class);
  }
}
