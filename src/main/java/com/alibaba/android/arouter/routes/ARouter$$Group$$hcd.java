/*
 * Maps hcd paths to classes: "/hcd/HcdService" resolves to HcdServiceImpl, and the other keys, all
 * under "/hcd/activity/", resolve to the hcd module's activity classes. Every key except one
 * mirrors its class name, so a caller can usually derive the path from the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.hcd.HcdServiceImpl;
import com.gallanor.hcd.activity.AddPrinterActivity;
import com.gallanor.hcd.activity.ConnectWifiActivity;
import com.gallanor.hcd.activity.DeviceResetActivity;
import com.gallanor.hcd.activity.WifiConfigurationActivity;
import com.gallanor.hcd.activity.oobe.Oobe1Activity;

import java.util.Map;

/**
 * One provider and five activities. AddPrinterActivity and DeviceResetActivity here are the
 * com.gallanor.hcd classes; same-named classes are registered under ginger_awc and connect_device
 * with other keys.
 */
public class ARouter$$Group$$hcd implements IRouteGroup {
  /**
   * Each put writes a distinct key, so none of the six entries replaces another within this call.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hcd/HcdService", RouteMeta.build(RouteType.PROVIDER, HcdServiceImpl.class, "/hcd/hcdservice", "hcd", null, -1, Integer.MIN_VALUE));
    atlas.put("/hcd/activity/AddPrinterActivity", RouteMeta.build(RouteType.ACTIVITY, AddPrinterActivity.class, "/hcd/activity/addprinteractivity", "hcd", null, -1, Integer.MIN_VALUE));
    atlas.put("/hcd/activity/ConnectWifiActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectWifiActivity.class, "/hcd/activity/connectwifiactivity", "hcd", null, -1, Integer.MIN_VALUE));
    atlas.put("/hcd/activity/DeviceResetActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceResetActivity.class, "/hcd/activity/deviceresetactivity", "hcd", null, -1, Integer.MIN_VALUE));
    atlas.put("/hcd/activity/WifiConfigurationActivity", RouteMeta.build(RouteType.ACTIVITY, WifiConfigurationActivity.class, "/hcd/activity/wificonfigurationactivity", "hcd", null, -1, Integer.MIN_VALUE));
    // This key does not follow the class name: "/hcd/activity/oobe/oobeStart" leads to
    // Oobe1Activity and is stored as "/hcd/activity/oobe/oobestart", so callers cannot derive the
    // path from the class.
    atlas.put("/hcd/activity/oobe/oobeStart", RouteMeta.build(RouteType.ACTIVITY, Oobe1Activity.class, "/hcd/activity/oobe/oobestart", "hcd", null, -1, Integer.MIN_VALUE));
  }
}
