/*
 * Fills the connect_device group with one provider route and three activity routes.
 * ConnectDeviceImpl is reached through "/connect_device/ConnectDeviceService", and the three
 * activities are imported from the module's xiaomi activity package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.connectdevice.ConnectDeviceImpl;
import com.gallanor.connectdevice.xiaomi.activity.DeviceOtaActivity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.DiscoverDeviceActivity;

import java.util.Map;

public class ARouter$$Group$$connect_device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/connect_device/ConnectDeviceService", RouteMeta.build(RouteType.PROVIDER, ConnectDeviceImpl.class, "/connect_device/connectdeviceservice", "connect_device", null, -1, Integer.MIN_VALUE));
    // This DeviceResetActivity is the class from the xiaomi package; the hcd group registers a
    // different class with the same simple name under its own key.
    atlas.put("/connect_device/DeviceResetActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceResetActivity.class, "/connect_device/deviceresetactivity", "connect_device", null, -1, Integer.MIN_VALUE));
    atlas.put("/connect_device/DiscoverDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, DiscoverDeviceActivity.class, "/connect_device/discoverdeviceactivity", "connect_device", null, -1, Integer.MIN_VALUE));
    // Unlike the other keys in this group, this one has an extra "activity" segment, so callers
    // must use "/connect_device/activity/DeviceOtaActivity" in full.
    atlas.put("/connect_device/activity/DeviceOtaActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceOtaActivity.class, "/connect_device/activity/deviceotaactivity", "connect_device", null, -1, Integer.MIN_VALUE));
  }
}
