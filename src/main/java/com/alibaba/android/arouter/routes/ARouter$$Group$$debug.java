/*
 * Maps the two debug-group paths to their activity classes when ARouter loads group debug, the
 * first path segment of each.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.debug.activity.test.ScanResultDisplayActivity;
import com.gallanor.debug.activity.test.TestImageDisplayActivity;

import java.util.Map;

/**
 * The debug routes of module debug, written from its @Route annotations in the form ARouter's
 * compiler gives them.
 */
public class ARouter$$Group$$debug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the declared case, while the path inside the RouteMeta is lower case; lookups
    // go by the key.
    atlas.put("/debug/activity/test/ScanResultDisplayActivity", RouteMeta.build(RouteType.ACTIVITY, ScanResultDisplayActivity.class, "/debug/activity/test/scanresultdisplayactivity", "debug", null, -1, Integer.MIN_VALUE));
    // Same form as the route above: no parameter map, priority -1, extras Integer.MIN_VALUE.
    atlas.put("/debug/activity/test/TestImageDisplayActivity", RouteMeta.build(RouteType.ACTIVITY, TestImageDisplayActivity.class, "/debug/activity/test/testimagedisplayactivity", "debug", null, -1, Integer.MIN_VALUE));
  }
}
