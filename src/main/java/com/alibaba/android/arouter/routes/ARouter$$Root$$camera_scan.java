/*
 * Root index with two groups, each name mapped to its own route-group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$camera_scan implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("camera_scan",ARouter$$Group$$camera_scan.class);
    // A second group in the same root; its name reverses the words of the first.
    routes.put("scan_camera",ARouter$$Group$$scan_camera.class);
  }
}
