/*
 * Root index mapping one group name to its route-group class, which ARouter loads lazily on the
 * first navigation into that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$ginger_awc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ginger_awc",ARouter$$Group$$ginger_awc.class);
  }
}
