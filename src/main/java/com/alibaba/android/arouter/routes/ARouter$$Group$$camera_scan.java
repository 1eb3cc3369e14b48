/*
 * Registers a single provider route, mapping "/camera_scan/CameraScanService" to
 * CameraScanServiceImpl in group "camera_scan"; it is the only entry this method puts into the
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.camera.CameraScanServiceImpl;

import java.util.Map;

public class ARouter$$Group$$camera_scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/camera_scan/CameraScanService", RouteMeta.build(RouteType.PROVIDER, CameraScanServiceImpl.class, "/camera_scan/camerascanservice", "camera_scan", null, -1, Integer.MIN_VALUE));
  }
}
