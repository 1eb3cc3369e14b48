/*
 * Adds one ARouter provider entry that links an interface name to its implementation class, path
 * and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.qualityoptimization.QoptImpl;

import java.util.Map;

public class ARouter$$Providers$$quality_optimization implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "qopt" is shorter than this class's suffix; it is taken from the path's first
    // segment, not from the class name.
    providers.put("com.gallanor.common_config.service.xiaomi.QoptService", RouteMeta.build(RouteType.PROVIDER, QoptImpl.class, "/qopt/QoptService", "qopt", null, -1, -2147483648));
  }
}
