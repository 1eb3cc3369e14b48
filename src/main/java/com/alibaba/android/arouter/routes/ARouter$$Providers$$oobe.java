/*
 * Adds one provider route, so ARouter resolves the interface named by the key to the given
 * implementation class, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.oobe.OobeImpl;

import java.util.Map;

public class ARouter$$Providers$$oobe implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Map.put overwrites on a repeated key, so if two groups register the same interface name,
    // only the last registration stays.
    providers.put("com.gallanor.common_config.service.xiaomi.OobeService", RouteMeta.build(RouteType.PROVIDER, OobeImpl.class, "/oobe/OobeService", "oobe", null, -1, -2147483648));
  }
}
