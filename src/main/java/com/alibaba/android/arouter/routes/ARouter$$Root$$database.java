/*
 * Root index mapping one group name to its route-group class, for ARouter to load on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$database implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group key "data_base" differs from the "database" suffix of this class.
    routes.put("data_base",ARouter$$Group$$data_base.class);
  }
}
