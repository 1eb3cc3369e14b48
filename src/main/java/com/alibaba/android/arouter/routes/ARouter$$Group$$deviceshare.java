/*
 * Registers three activity routes in the deviceshare group, each key carrying an "activity"
 * segment after the group name. For example, "/deviceshare/activity/ShareManagerActivity" leads to
 * ShareManagerActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.deviceshare.activity.DeviceShareActivity;
import com.gallanor.deviceshare.activity.ShareDeviceListActivity;
import com.gallanor.deviceshare.activity.ShareManagerActivity;

import java.util.Map;

public class ARouter$$Group$$deviceshare implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta here records group "deviceshare" and the key in lower case as its path; the
    // map key itself keeps its capitals, so lookups go by the mixed-case form.
    atlas.put("/deviceshare/activity/DeviceShareActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceShareActivity.class, "/deviceshare/activity/deviceshareactivity", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceshare/activity/ShareDeviceListActivity", RouteMeta.build(RouteType.ACTIVITY, ShareDeviceListActivity.class, "/deviceshare/activity/sharedevicelistactivity", "deviceshare", null, -1, Integer.MIN_VALUE));
    atlas.put("/deviceshare/activity/ShareManagerActivity", RouteMeta.build(RouteType.ACTIVITY, ShareManagerActivity.class, "/deviceshare/activity/sharemanageractivity", "deviceshare", null, -1, Integer.MIN_VALUE));
  }
}
