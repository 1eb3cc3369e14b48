/*
 * Adds a single activity route to the map ARouter passes in: the key "/Function/FunctionActivity"
 * leads to FunctionActivity, stored with the lower-cased path "/function/functionactivity" and
 * group "function".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.functioncore.activity.FunctionActivity;

import java.util.Map;

public class ARouter$$Group$$Function implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Function/FunctionActivity", RouteMeta.build(RouteType.ACTIVITY, FunctionActivity.class, "/function/functionactivity", "function", null, -1, Integer.MIN_VALUE));
  }
}
