/*
 * Maps two activity paths of group midebug, which ARouter$$Root$$debug lists beside group debug,
 * so one module supplies both groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.debug.activity.DebugActivity;
import com.gallanor.debug.activity.LagerDebugActivity;

import java.util.Map;

/**
 * The midebug routes of module debug, written from its @Route annotations in the form ARouter's
 * compiler gives them.
 */
public class ARouter$$Group$$midebug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries share group "midebug", the first segment of their paths; keys keep the declared
    // case while the stored paths are lower case.
    atlas.put("/midebug/activity/DebugActivity", RouteMeta.build(RouteType.ACTIVITY, DebugActivity.class, "/midebug/activity/debugactivity", "midebug", null, -1, Integer.MIN_VALUE));
    atlas.put("/midebug/activity/LagerDebugActivity", RouteMeta.build(RouteType.ACTIVITY, LagerDebugActivity.class, "/midebug/activity/lagerdebugactivity", "midebug", null, -1, Integer.MIN_VALUE));
  }
}
