/*
 * Maps four ginger paths to activity classes when ARouter first needs group ginger; each path's
 * first segment, "ginger" in "/ginger/iccard/ICScanningActivity", names the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.ginger.GingerMainActivity;
import com.gallanor.ginger.activity.iccard.ICScanningActivity;
import com.gallanor.ginger.activity.user.FeedBackActivity;
import com.gallanor.ginger.test.TestActivity;

import java.util.Map;

/**
 * The ginger routes of module ginger (the old Ginger app), written from its @Route annotations in
 * the form ARouter's compiler gives them.
 */
public class ARouter$$Group$$ginger implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null leaves the route without a parameter-type map; -1 and Integer.MIN_VALUE fill the
    // priority and extras slots, as in every entry here.
    atlas.put("/ginger/GingerMainActivity", RouteMeta.build(RouteType.ACTIVITY, GingerMainActivity.class, "/ginger/gingermainactivity", "ginger", null, -1, Integer.MIN_VALUE));
    // The key keeps "ICScanningActivity" in mixed case while the stored path is
    // "/ginger/iccard/icscanningactivity"; navigation must use the key's spelling.
    atlas.put("/ginger/iccard/ICScanningActivity", RouteMeta.build(RouteType.ACTIVITY, ICScanningActivity.class, "/ginger/iccard/icscanningactivity", "ginger", null, -1, Integer.MIN_VALUE));
    atlas.put("/ginger/test/TestActivity", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/ginger/test/testactivity", "ginger", null, -1, Integer.MIN_VALUE));
    atlas.put("/ginger/user/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/ginger/user/feedbackactivity", "ginger", null, -1, Integer.MIN_VALUE));
  }
}
