/*
 * Root index mapping one group to its route-group class; the key "Device_detail" starts with a
 * capital letter, so it differs from a lowercase spelling.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$device_detail_module implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("Device_detail",ARouter$$Group$$Device_detail.class);
  }
}
