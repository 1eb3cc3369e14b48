/*
 * One provider registration, mapping an interface name to a RouteMeta for its implementation
 * class, path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.usercenter.service.impl.UserCenterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$user_center implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "usercenter" drops the underscore in this class's suffix; it matches the path's
    // first segment instead.
    providers.put("com.gallanor.common_config.service.xiaomi.IUserCenterService", RouteMeta.build(RouteType.PROVIDER, UserCenterServiceImpl.class, "/usercenter/IUserCenterService", "usercenter", null, -1, -2147483648));
  }
}
