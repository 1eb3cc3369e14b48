package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$hp_connect_device implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // One group, "hcd", whose routes are held in ARouter$$Group$$hcd.
    routes.put("hcd",ARouter$$Group$$hcd.class);
  }
}
