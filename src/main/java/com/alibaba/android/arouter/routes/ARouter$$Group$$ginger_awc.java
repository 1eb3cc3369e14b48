package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.awc.GingerAwcServiceImpl;
import com.gallanor.awc.activity.AddPrinterActivity;

import java.util.Map;

/**
 * Pairs an AddPrinterActivity with the GingerAwcServiceImpl provider. This is the com.gallanor.awc
 * class; the hcd group registers a different class with the same simple name.
 */
public class ARouter$$Group$$ginger_awc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ginger_awc/AddPrinterActivity", RouteMeta.build(RouteType.ACTIVITY, AddPrinterActivity.class, "/ginger_awc/addprinteractivity", "ginger_awc", null, -1, Integer.MIN_VALUE));
    atlas.put("/ginger_awc/GingerAwcService", RouteMeta.build(RouteType.PROVIDER, GingerAwcServiceImpl.class, "/ginger_awc/gingerawcservice", "ginger_awc", null, -1, Integer.MIN_VALUE));
  }
}
