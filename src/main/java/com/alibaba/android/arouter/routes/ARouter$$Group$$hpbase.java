/*
 * Registers two activity routes in the hpbase group, both keyed with an "activity" segment: one to
 * HpDirectPasswordHelpActivity and one to HpOfflineHelpActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.hpbase.activity.HpDirectPasswordHelpActivity;
import com.gallanor.hpbase.activity.HpOfflineHelpActivity;

import java.util.Map;

public class ARouter$$Group$$hpbase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals, while the RouteMeta stores the lower-cased path, here
    // "/hpbase/activity/hpdirectpasswordhelpactivity".
    atlas.put("/hpbase/activity/HpDirectPasswordHelpActivity", RouteMeta.build(RouteType.ACTIVITY, HpDirectPasswordHelpActivity.class, "/hpbase/activity/hpdirectpasswordhelpactivity", "hpbase", null, -1, Integer.MIN_VALUE));
    atlas.put("/hpbase/activity/HpOfflineHelpActivity", RouteMeta.build(RouteType.ACTIVITY, HpOfflineHelpActivity.class, "/hpbase/activity/hpofflinehelpactivity", "hpbase", null, -1, Integer.MIN_VALUE));
  }
}
