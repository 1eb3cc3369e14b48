/*
 * Registers one activity route, "/mi_rn/activity/RnActivity", in group mi_rn when ARouter first
 * needs that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.rn.RnActivity;

import java.util.Map;

/**
 * The React Native module's group: the device page screen.
 */
public class ARouter$$Group$$mi_rn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "mi_rn" comes from the first path segment and matches the name ARouter$$Root$$rn maps
    // to this class.
    atlas.put("/mi_rn/activity/RnActivity", RouteMeta.build(RouteType.ACTIVITY, RnActivity.class, "/mi_rn/activity/rnactivity", "mi_rn", null, -1, Integer.MIN_VALUE));
  }
}
