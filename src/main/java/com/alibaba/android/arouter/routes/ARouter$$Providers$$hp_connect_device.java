/*
 * Maps one provider interface name to its implementation, path and group, so ARouter can build the
 * service when that interface is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.hcd.HcdServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$hp_connect_device implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group and the first path segment are both the short form "hcd", not this class's suffix.
    providers.put("com.gallanor.common_config.service.xiaomi.HcdService", RouteMeta.build(RouteType.PROVIDER, HcdServiceImpl.class, "/hcd/HcdService", "hcd", null, -1, -2147483648));
  }
}
