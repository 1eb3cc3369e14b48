/*
 * Registers one provider route, "/data_base/DataBaseService", which resolves to
 * DataBaseServiceImpl in group "data_base"; it is the only entry this method adds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gallanor.data_base.DataBaseServiceImpl;

import java.util.Map;

public class ARouter$$Group$$data_base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/data_base/DataBaseService", RouteMeta.build(RouteType.PROVIDER, DataBaseServiceImpl.class, "/data_base/databaseservice", "data_base", null, -1, Integer.MIN_VALUE));
  }
}
