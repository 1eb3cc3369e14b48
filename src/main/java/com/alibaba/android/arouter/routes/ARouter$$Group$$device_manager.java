/*
 * Registers one activity route: "/device_manager/DeviceListActivity" maps to DeviceListActivity,
 * stored with group "device_manager" and the path "/device_manager/devicelistactivity", which
 * differs from the key only in case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.devicemanager.activity.DeviceListActivity;

import java.util.Map;

public class ARouter$$Group$$device_manager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device_manager/DeviceListActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/device_manager/devicelistactivity", "device_manager", null, -1, Integer.MIN_VALUE));
  }
}
