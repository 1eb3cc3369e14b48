/*
 * Registers one provider route, mapping "/ginger_report/GingerReportService" to
 * GingerReportServiceImpl from the gdr package, with group "ginger_report" and the key's
 * lower-cased form as the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.gdr.GingerReportServiceImpl;

import java.util.Map;

public class ARouter$$Group$$ginger_report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ginger_report/GingerReportService", RouteMeta.build(RouteType.PROVIDER, GingerReportServiceImpl.class, "/ginger_report/gingerreportservice", "ginger_report", null, -1, Integer.MIN_VALUE));
  }
}
