/*
 * One provider registration: ARouter maps the interface name in the key to the implementation
 * class given in the RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.gallanor.print_error.PrintErrorImpl;

import java.util.Map;

public class ARouter$$Providers$$print_error implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path "/print_error/PrintErrorService" splits into the group "print_error" and the
    // service name, which matches the group argument.
    providers.put("com.gallanor.common_config.service.component.PrintErrorService", RouteMeta.build(RouteType.PROVIDER, PrintErrorImpl.class, "/print_error/PrintErrorService", "print_error", null, -1, -2147483648));
  }
}
