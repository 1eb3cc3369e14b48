/*
 * Registers one provider: the interface-name key maps to a RouteMeta naming the implementation,
 * its route path and the group it is loaded with.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.learn.LearnDataImpl;

import java.util.Map;

public class ARouter$$Providers$$learn implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path has three segments, and only the first one, "learn", matches the group.
    providers.put("com.gallanor.common_config.service.xiaomi.ILearnService", RouteMeta.build(RouteType.PROVIDER, LearnDataImpl.class, "/learn/service/LearnServie", "learn", null, -1, -2147483648));
  }
}
