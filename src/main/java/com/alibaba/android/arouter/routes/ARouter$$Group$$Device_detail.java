/*
 * Registers eight activity routes in the Device_detail group into the map ARouter passes in. Each
 * key is a path to one activity class from the device detail module, and four of those classes
 * come from its quality subpackage. Every entry is built the same way, so each path resolves to
 * its activity class with nothing else attached.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.device_detail_module.activity.DeviceAboutActivity;
import com.gallanor.device_detail_module.activity.DeviceDetailActivity;
import com.gallanor.device_detail_module.activity.HpDeviceOtaActivity;
import com.gallanor.device_detail_module.activity.WifiDirectPassWordActivity;
import com.gallanor.device_detail_module.activity.quality.CalibrateIntroduceActivity;
import com.gallanor.device_detail_module.activity.quality.CalibratePrintHeadActivity;
import com.gallanor.device_detail_module.activity.quality.CleanPrinterHeadActivity;
import com.gallanor.device_detail_module.activity.quality.OptimizationToolSelectActivity;

import java.util.Map;

/**
 * Holds no fields, so one instance can fill any number of maps; calling it twice on one map leaves
 * the same eight entries, because each put overwrites by key.
 */
public class ARouter$$Group$$Device_detail implements IRouteGroup {
  /**
   * Keys keep the mixed-case "/Device_detail" prefix, while each RouteMeta stores a lower-cased
   * path and group. A map lookup must therefore use the exact key, e.g.
   * "/Device_detail/DeviceAboutActivity", not "/device_detail/deviceaboutactivity".
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every line passes the same last three arguments: null for the parameter-type map, -1 for
    // priority and Integer.MIN_VALUE for extra. No route here gets its own values for these.
    atlas.put("/Device_detail/CalibrateIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, CalibrateIntroduceActivity.class, "/device_detail/calibrateintroduceactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/CalibratePrintHeadActivity", RouteMeta.build(RouteType.ACTIVITY, CalibratePrintHeadActivity.class, "/device_detail/calibrateprintheadactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/CleanPrinterHeadActivity", RouteMeta.build(RouteType.ACTIVITY, CleanPrinterHeadActivity.class, "/device_detail/cleanprinterheadactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/DeviceAboutActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAboutActivity.class, "/device_detail/deviceaboutactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/DeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/device_detail/devicedetailactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/HpDeviceOtaActivity", RouteMeta.build(RouteType.ACTIVITY, HpDeviceOtaActivity.class, "/device_detail/hpdeviceotaactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/OptimizationToolSelectActivity", RouteMeta.build(RouteType.ACTIVITY, OptimizationToolSelectActivity.class, "/device_detail/optimizationtoolselectactivity", "device_detail", null, -1, Integer.MIN_VALUE));
    atlas.put("/Device_detail/WifiDirectPassWordActivity", RouteMeta.build(RouteType.ACTIVITY, WifiDirectPassWordActivity.class, "/device_detail/wifidirectpasswordactivity", "device_detail", null, -1, Integer.MIN_VALUE));
  }
}
