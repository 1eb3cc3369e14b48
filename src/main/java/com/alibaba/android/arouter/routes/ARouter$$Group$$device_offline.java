/*
 * Fills the device_offline group with one provider, DeviceOfflineServiceImpl, and two activity
 * routes for offline screens, one each for the Ginger and Miot activity classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.device_offline.DeviceOfflineServiceImpl;
import com.gallanor.device_offline.activity.GingerOfflineActivity;
import com.gallanor.device_offline.activity.MiotDeviceOfflineActivity;

import java.util.Map;

public class ARouter$$Group$$device_offline implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device_offline/DeviceOfflineService", RouteMeta.build(RouteType.PROVIDER, DeviceOfflineServiceImpl.class, "/device_offline/deviceofflineservice", "device_offline", null, -1, Integer.MIN_VALUE));
    // The key reads GingerDeviceOfflineActivity, while the class is GingerOfflineActivity.
    // Navigation must use the key as written, and the stored path is its lower-cased form
    // "/device_offline/gingerdeviceofflineactivity".
    atlas.put("/device_offline/GingerDeviceOfflineActivity", RouteMeta.build(RouteType.ACTIVITY, GingerOfflineActivity.class, "/device_offline/gingerdeviceofflineactivity", "device_offline", null, -1, Integer.MIN_VALUE));
    atlas.put("/device_offline/MiotDeviceOfflineActivity", RouteMeta.build(RouteType.ACTIVITY, MiotDeviceOfflineActivity.class, "/device_offline/miotdeviceofflineactivity", "device_offline", null, -1, Integer.MIN_VALUE));
  }
}
